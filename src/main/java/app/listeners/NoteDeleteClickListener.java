package app.listeners;

import android.content.DialogInterface;

import com.zenmevex.homegardeningapp.activities.NoteListActivity;
import app.viewmodel.NoteViewModel;

/**
 * Confirm handler that deletes whatever note selectedNote holds at click time.
 */
public final class NoteDeleteClickListener implements DialogInterface.OnClickListener {
    public final NoteListActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        NoteListActivity activity = this.activity;
        NoteViewModel noteViewModel = activity.noteViewModel;
        // selectedNote must be set before the dialog is confirmed.
        noteViewModel.delete(activity.selectedNote);
        activity.showToast("Removed Successfully!!");
    }

    public NoteDeleteClickListener(NoteListActivity noteListActivity) {
        this.activity = noteListActivity;
    }
}
