/*
 * Inserts one tag as a resumable state machine. invoke builds a new instance tied to the caller's
 * completion and runs invokeSuspend, which starts the insert with that instance as its
 * continuation. If the insert suspends, its outcome later resumes the instance at label 1, where a
 * failure is rethrown; otherwise invokeSuspend returns Unit at once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.viewmodel

import app.model.Tag
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

// Suspend body of TagViewModel.addTag: inserts the tag through the repository.
internal class AddTagCoroutine(
	private val viewModel: TagViewModel, private val tag: Tag, completion: Continuation<Any?>?
) : SuspendLambda(
	2, completion
), Function2<CoroutineScope, Continuation<Unit>, Any?> {

	/**
	 * Resume point: 0 before the insert, 1 once it has been started.
	 */
	private var label = 0

	override operator fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
		return AddTagCoroutine(viewModel, tag, completion as Continuation<Any?>).invokeSuspend(Result.success(Unit))
	}

	override fun invokeSuspend(result: Result<Any?>): Any? {
		when (label) {
			0 -> {
				result.getOrThrow()
				val repository = viewModel.repository
				label = 1
				// label is already 1, so a resume after suspension enters branch 1 instead of
				// inserting the tag twice.
				if ((suspend { repository.tagDao.insert(tag) }).startCoroutineUninterceptedOrReturn(this as Continuation<Unit>) == COROUTINE_SUSPENDED) {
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
		return AddTagCoroutine(viewModel, tag, completion as Continuation<Any?>)
	}
}
