/*
 * Dialog click handler for the note list. Whichever button it is attached to, it passes the
 * activity's userId to the note view model's deleteAllNotes and then shows a success toast.
 */
package app.listeners;

import android.content.DialogInterface;

import com.zenmevex.homegardeningapp.activities.NoteListActivity;
import app.viewmodel.NoteViewModel;

/**
 * Confirm handler that deletes all notes of the signed-in user.
 */
public final class NoteDeleteClickListener implements DialogInterface.OnClickListener {
    public final NoteListActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        NoteViewModel noteViewModel = activity.noteViewModel;
        noteViewModel.deleteAllNotes(activity.userId);
        activity.showToast("Removed Successfully!!");
    }

    public NoteDeleteClickListener(NoteListActivity noteListActivity) {
        this.activity = noteListActivity;
    }
}
