/*
 * Takes one note result for NoteDetailActivity, stores it as noteModel and redraws through
 * updateView.
 */
package app.listeners;

import androidx.lifecycle.LiveData;

import app.model.Note;
import com.zenmevex.homegardeningapp.activities.NoteDetailActivity;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class NoteObserver implements Observer<Note> {
    public final LiveData noteData;
    public final NoteDetailActivity activity;

    @Override
    public final void onChanged(Note note) {
        Intrinsics.checkNotNullParameter(noteData, "$noteObserver");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Removing every observer this activity has on noteData first makes the handler one-shot:
        // later emissions no longer reach it.
        noteData.removeObservers(activity);
        // Only a note with an id of at least 1 counts as stored; null or id 0 becomes an empty
        // Note.
        Note newNote = (note != null && note.getId() >= 1) ? note : new Note();
        if (note != null && note.getId() >= 1) {
            int plantId = activity.plantId;
            // The plant is loaded from the note only when the activity has none yet; for example,
            // note id 4 with plantId 0 calls loadPlant(note.getPlantId()).
            if (plantId < 1) {
                activity.loadPlant(note.getPlantId());
            }
        }
        activity.noteModel = newNote;
        activity.updateView();
    }

    public NoteObserver(LiveData noteData, NoteDetailActivity activity) {
        this.noteData = noteData;
        this.activity = activity;
    }
}
