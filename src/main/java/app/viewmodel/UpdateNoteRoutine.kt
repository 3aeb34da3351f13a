/*
 * Runs one suspend step that passes the note to the repository's noteDao.update and finishes with
 * Unit. The label field records how far the step has run. Branch 0 starts the update; if the
 * update suspends, the later resume comes back with label 1.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.viewmodel

import app.model.Note
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

// Suspend body that NoteUpdateObserver launches: updates the note through the repository.
internal class UpdateNoteRoutine(
	private val viewModel: NoteViewModel, private val note: Note, completion: Continuation<Any?>?
) : SuspendLambda(
	2, completion
), Function2<CoroutineScope, Continuation<Unit>, Any?> {

	/**
	 * Value 0 means the update has not started yet, and 1 means it is waiting to resume.
	 */
	private var label = 0

	override operator fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
		// Each call builds a fresh instance, so a shared lambda never reuses a label that has
		// already moved.
		return UpdateNoteRoutine(viewModel, note, completion as Continuation<Any?>).invokeSuspend(Result.success(Unit))
	}

	override fun invokeSuspend(result: Result<Any?>): Any? {
		when (label) {
			0 -> {
				result.getOrThrow()
				val repository = viewModel.repository
				label = 1
				// The label is set before starting the update, so a resume after suspension goes
				// to branch 1 and not back to 0.
				if ((suspend { repository.noteDao.update(note) }).startCoroutineUninterceptedOrReturn(this as Continuation<Unit>) == COROUTINE_SUSPENDED) {
					return COROUTINE_SUSPENDED
				}
				return Unit
			}

			1 -> {
				// This rethrows any failure from the update to the coroutine that launched it.
				result.getOrThrow()
				return Unit
			}

			else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
		}
	}

	/**
	 * Coroutine builders call this to get a new instance bound to their completion.
	 */
	override fun create(value: Any?, completion: Continuation<*>): Continuation<Any?> {
		return UpdateNoteRoutine(viewModel, note, completion as Continuation<Any?>)
	}
}
