/*
 * Click handler for DonationListAdapter's info rows that reports the tapped InfoModel to a
 * MoveListener as a drag.
 */
package app.ui.adapter;

import android.view.View;

import app.model.InfoModel;
import app.ui.listener.MoveListener;

public final class InfoClickListener2 implements View.OnClickListener {
    public final MoveListener callbacks;
    public final DonationListAdapter.InfoViewHolder holder;
    public final InfoModel infoModel;

    public InfoClickListener2(MoveListener mCallBacks,
                             DonationListAdapter.InfoViewHolder holder, InfoModel infoModel) {
        this.callbacks = mCallBacks;
        this.holder = holder;
        this.infoModel = infoModel;
    }

    @Override
    public final void onClick(View v) {
        // Passes the holder's item view rather than the clicked view v, so the callback gets the
        // whole row.
        callbacks.onDragged(holder.itemView, infoModel);
    }
}
