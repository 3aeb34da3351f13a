/*
 * Observer on the note detail screen that waits for the stored copy of the note being edited. On a
 * match it takes that note as the model, marks it saved, shows a toast and goes back.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.zenmevex.homegardeningapp.activities.NoteDetailActivity;
import app.model.Note;

public final class NoteSavedObserver implements Observer {
    public final NoteDetailActivity activity;

    @Override
    public final void onChanged(Object value) {
        Note note = (Note) value;
        if (note != null) {
            long updatedOn = note.getUpdatedOn();
            // Only react to the note that was just saved
            if (updatedOn == activity.noteModel.getUpdatedOn()) {
                activity.noteModel = note;
                activity.isSaved = true;
                activity.showToast("Added successfully!");
                if (activity.isSaved) {
                    activity.onBackPressed();
                }
            }
        }
    }

    public NoteSavedObserver(NoteDetailActivity noteDetailActivity) {
        this.activity = noteDetailActivity;
    }
}
