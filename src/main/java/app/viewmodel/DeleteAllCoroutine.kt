/*
 * Deletes every tag as a resumable state machine. invoke builds a new instance for the caller's
 * completion and runs invokeSuspend, which starts the delete with that instance as its
 * continuation. If the delete suspends, its outcome resumes the instance at label 1, which
 * rethrows a failure; otherwise Unit is returned straight away.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.viewmodel

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

// Suspend body of TagViewModel.deleteAll: removes every tag through the repository.
internal class DeleteAllCoroutine(
	private val viewModel: TagViewModel, completion: Continuation<Any?>?
) : SuspendLambda(
	2, completion
), Function2<CoroutineScope, Continuation<Unit>, Any?> {

	/**
	 * Resume point: 0 before the delete, 1 once the delete has started.
	 */
	private var label = 0

	override operator fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
		return DeleteAllCoroutine(viewModel, completion as Continuation<Any?>).invokeSuspend(Result.success(Unit))
	}

	override fun invokeSuspend(result: Result<Any?>): Any? {
		when (label) {
			0 -> {
				result.getOrThrow()
				val repository = viewModel.repository
				label = 1
				// label is set to 1 beforehand so a resumed call skips to branch 1 rather than
				// deleting again.
				if ((suspend { repository.tagDao.deleteAll() }).startCoroutineUninterceptedOrReturn(this as Continuation<Unit>) == COROUTINE_SUSPENDED) {
					return COROUTINE_SUSPENDED
				}
				return Unit
			}

			1 -> {
				result.getOrThrow()
				return Unit
			}

			else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
		}
	}

	override fun create(value: Any?, completion: Continuation<*>): Continuation<Any?> {
		return DeleteAllCoroutine(viewModel, completion as Continuation<Any?>)
	}
}
