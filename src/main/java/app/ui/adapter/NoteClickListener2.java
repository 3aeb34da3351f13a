/*
 * Passes a click on a NoteAdapter note row to the EnabledListener as onNoteClicked, with the row's
 * root view and the whole Note object.
 */
package app.ui.adapter;

import android.view.View;

import app.model.Note;
import app.ui.listener.EnabledListener;

public final class NoteClickListener2 implements View.OnClickListener {
    public final EnabledListener callbacks;
    public final NoteAdapter.NoteViewHolder holder;
    public final Note noteModel;

    public NoteClickListener2(EnabledListener callbacks, NoteAdapter.NoteViewHolder holder, Note noteModel){
        this.callbacks = callbacks;
        this.holder = holder;
        this.noteModel = noteModel;
    }

    @Override
    public final void onClick(View view) {

        View itemView = this.holder.itemView;
        this.callbacks.onNoteClicked(itemView, this.noteModel);

    }
}
