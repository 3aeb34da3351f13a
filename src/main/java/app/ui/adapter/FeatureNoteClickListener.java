/*
 * Reports a click on a note row of DetailListAdapter to the ValueListener, passing the row's root
 * view and only the note's id rather than the Note itself.
 */
package app.ui.adapter;

import android.view.View;

import app.model.Note;
import app.ui.listener.ValueListener;

public final class FeatureNoteClickListener implements View.OnClickListener {
    public final ValueListener callbacks;
    public final DetailListAdapter.NoteViewHolder holder;
    public final Note noteModel;

    public FeatureNoteClickListener(ValueListener callbacks, DetailListAdapter.NoteViewHolder holder, Note noteModel){
        this.callbacks = callbacks;
        this.holder = holder;
        this.noteModel = noteModel;
    }

    @Override
    public final void onClick(View view) {

        View itemView = this.holder.itemView;
        this.callbacks.onNoteClicked(itemView, this.noteModel.getId());

    }
}
