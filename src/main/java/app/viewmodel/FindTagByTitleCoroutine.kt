/*
 * Looks up a tag by its title and emits the result, which may be null, into a LiveData through the
 * LiveDataScope given to invoke. The scope is passed through create into the liveDataScope field,
 * and branch 0 reads it back from there. Branch 1 runs when a suspended lookup resumes and emits
 * the value it resumed with. Branch 2 runs when a suspended emit resumes and only rethrows a
 * failure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.model.Tag
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

// Suspend body of TagViewModel.findTagByTitle: looks the tag up and emits it to the LiveData.
internal class FindTagByTitleCoroutine(
	private val viewModel: TagViewModel,
	private val title: String,
	completion: Continuation<Any?>?
) : SuspendLambda(
	2, completion
), Function2<LiveDataScope<Any?>, Continuation<Unit>, Any?> {

	// Holds the LiveDataScope across the lookup's suspension point.
	private var liveDataScope: Any? = null
	/**
	 * Resume point: 0 before the lookup, 1 while the lookup is pending, 2 while the emit is
	 * pending.
	 */
	private var label = 0

	override operator fun invoke(scope: LiveDataScope<Any?>, completion: Continuation<Unit>): Any? {
		// create stores scope as liveDataScope, which branch 0 reads back as the emitter.
		return (create(
			scope,
			completion as Continuation<Any?>
		) as FindTagByTitleCoroutine).invokeSuspend(Result.success(Unit))
	}

	override fun invokeSuspend(result: Result<Any?>): Any? {
		val emitter: LiveDataScope<Any?>
		when (label) {
			0 -> {
				result.getOrThrow()
				emitter = liveDataScope as LiveDataScope<Any?>
				val repository = viewModel.repository
				// Stored again so that branch 1 can still reach the emitter if the lookup
				// suspends.
				liveDataScope = emitter
				label = 1
				val findByTitle = (suspend { repository.tagDao.findByText(title) }).startCoroutineUninterceptedOrReturn(this as Continuation<Tag?>)
				if (findByTitle == COROUTINE_SUSPENDED) {
					return COROUTINE_SUSPENDED
				}
				// Cleared once the lookup has returned without suspending, because the emitter is
				// already held in a local.
				liveDataScope = null
				label = 2
				if ((suspend { emitter.emit(findByTitle) }).startCoroutineUninterceptedOrReturn(this as Continuation<Unit>) == COROUTINE_SUSPENDED) {
					return COROUTINE_SUSPENDED
				}
				return Unit
			}

			1 -> {
				emitter = liveDataScope as LiveDataScope<Any?>
				result.getOrThrow()
				liveDataScope = null
				label = 2
				// A failed lookup has already been rethrown above, so getOrNull yields the Tag?
				// that the lookup resumed with, possibly null.
				if ((suspend { emitter.emit(result.getOrNull()) }).startCoroutineUninterceptedOrReturn(this as Continuation<Unit>) == COROUTINE_SUSPENDED) {
					return COROUTINE_SUSPENDED
				}
				return Unit
			}

			2 -> {
				// Reached only after a suspended emit resumes; nothing is left to do except
				// surface a failure.
				result.getOrThrow()
				return Unit
			}

			else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
		}
	}

	override fun create(value: Any?, completion: Continuation<*>): Continuation<Any?> {
		val coroutine = FindTagByTitleCoroutine(viewModel, title, completion as Continuation<Any?>)
		// Keeps the scope for branch 0, which casts it back to LiveDataScope.
		coroutine.liveDataScope = value
		return coroutine
	}
}
