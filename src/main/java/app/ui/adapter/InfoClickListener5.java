/*
 * Forwards a click on an info row of NoteAdapter to the EnabledListener, together with the row's
 * root view and the InfoModel fixed at construction.
 */
package app.ui.adapter;

import android.view.View;

import app.model.InfoModel;
import app.ui.listener.EnabledListener;

public final class InfoClickListener5 implements View.OnClickListener {
    public final EnabledListener callbacks;
    public final NoteAdapter.InfoViewHolder holder;
    public final InfoModel infoModel;

    public InfoClickListener5(EnabledListener callbacks, NoteAdapter.InfoViewHolder holder, InfoModel infoModel){
        this.callbacks = callbacks;
        this.holder = holder;
        this.infoModel = infoModel;
    }

    @Override
    public final void onClick(View view) {

        View itemView = this.holder.itemView;
        this.callbacks.onInfoClicked(itemView, this.infoModel);

    }
}
