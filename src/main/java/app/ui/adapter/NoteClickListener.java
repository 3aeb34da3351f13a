/*
 * Forwards a click on a note row to the tap listener, passing the row holder's root view and the
 * Note captured when the listener was built.
 */
package app.ui.adapter;

import android.view.View;

import app.model.Note;
import app.ui.listener.TapListener;

public final class NoteClickListener implements View.OnClickListener {
    public final TapListener callBacks;
    public final HomeAdapter.NoteViewHolder holder;
    public final Note noteModel;

    public NoteClickListener(TapListener tapListener, HomeAdapter.NoteViewHolder noteViewHolder, Note note) {
        this.callBacks = tapListener;
        this.holder = noteViewHolder;
        this.noteModel = note;
    }

    @Override
    public final void onClick(View view) {
        // The root view is reported, not the clicked child passed to onClick.
        View itemView = this.holder.itemView;
        this.callBacks.onNoteClicked(itemView, this.noteModel);
    }
}
