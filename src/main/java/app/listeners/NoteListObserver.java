/*
 * Keeps the note list activity's notesList in step with the observed LiveData. Each emission
 * clears the list, copies in the new notes when there are any, and then asks the activity to
 * redraw with showNotes(false). Because the list is cleared first, a null or empty emission leaves
 * it empty rather than keeping old notes.
 */
package app.listeners;

import com.zenmevex.homegardeningapp.activities.NoteListActivity;

import app.model.Note;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

public final class NoteListObserver implements Observer<List<? extends Note>> {
    public final NoteListActivity activity;

    public NoteListObserver(NoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(List<? extends Note> notes) {
        Intrinsics.checkNotNullParameter(activity, "this$0");

        ArrayList<Note> notesList = activity.notesList;
        if (notesList != null) {
            notesList.clear();

            // nothingToAdd is true for null or empty input, which also keeps addAll from receiving
            // a null list.
            boolean nothingToAdd = false;
            if (notes != null && !notes.isEmpty()) {
                nothingToAdd = false;
            } else {
                nothingToAdd = true;
            }

            if (!nothingToAdd) {
                notesList = activity.notesList;
                if (notesList != null) {
                    notesList.addAll(notes);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("notesList");
                    throw null;
                }
            }

            activity.showNotes(false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("notesList");
            throw null;
        }
    }
}
