/*
 * Forwards a click on an info row of ReminderAdapter to the HoverListener, with the row's root
 * view and the InfoModel captured when the listener was built.
 */
package app.ui.adapter;

import android.view.View;

import app.model.InfoModel;
import app.ui.listener.HoverListener;

public final class InfoHolderClickListener implements View.OnClickListener {
    public final HoverListener callbacks;
    public final ReminderAdapter.InfoViewHolder holder;
    public final InfoModel infoModel;

    public InfoHolderClickListener(HoverListener callbacks, ReminderAdapter.InfoViewHolder holder, InfoModel infoModel){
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
