/*
 * Inserts one version as a resumable state machine. invoke makes a new instance bound to the
 * caller's completion and runs invokeSuspend, which starts the insert with that instance as the
 * continuation to resume. A suspended insert resumes it at label 1, which only rethrows a failure;
 * an insert that finishes without suspending makes invokeSuspend return Unit directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.viewmodel

import app.model.Version
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

// Suspend body of VersionViewModel.addVersion: inserts the version through the repository.
internal class AddVersionCoroutine(
	private val viewModel: VersionViewModel, private val version: Version, completion: Continuation<Any?>?
) : SuspendLambda(
	2, completion
), Function2<CoroutineScope, Continuation<Unit>, Any?> {

	/**
	 * Resume point: 0 before the insert, 1 after the insert has been started.
	 */
	private var label = 0

	override operator fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
		return AddVersionCoroutine(viewModel, version, completion as Continuation<Any?>).invokeSuspend(Result.success(Unit))
	}

	override fun invokeSuspend(result: Result<Any?>): Any? {
		when (label) {
			0 -> {
				result.getOrThrow()
				val repository = viewModel.repository
				label = 1
				// Setting label to 1 first means a later resume lands in branch 1 and never
				// repeats the insert.
				if ((suspend { repository.versionDao.insert(version) }).startCoroutineUninterceptedOrReturn(this as Continuation<Unit>) == COROUTINE_SUSPENDED) {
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
		return AddVersionCoroutine(viewModel, version, completion as Continuation<Any?>)
	}
}
