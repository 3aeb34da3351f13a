/*
 * Declares operations on Tag records: writes and lookups take a Continuation and return Object in
 * the suspend style, while getAll exposes the list as a Flow.
 */
package app.api;

import app.model.Tag;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface ReminderRepository {
    Object deleteAll(Continuation<? super Unit> continuation);

    Flow<List<Tag>> getAll();

    Object insert(Tag tag, Continuation<? super Unit> continuation);

    Object findByText(String text, Continuation<? super Tag> continuation);

    Object update(Tag tag, Continuation<? super Unit> continuation);
}
