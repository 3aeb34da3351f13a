package app.ui.adapter;

import android.view.View;

import app.model.InfoModel;
import app.ui.listener.TapListener;

/**
 * Forwards a click to onInfoClicked. It passes the holder's itemView rather than the clicked view,
 * together with the InfoModel captured at construction.
 */
public final class InfoClickListener3 implements View.OnClickListener {
    public final TapListener callbacks;

    public final HomeAdapter.InfoViewHolder holder;

    public final InfoModel infoModel;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        callbacks.onInfoClicked(holder.itemView, infoModel);
    }

    public InfoClickListener3(TapListener tapListener, HomeAdapter.InfoViewHolder infoViewHolder, InfoModel infoModel) {
        callbacks = tapListener;
        holder = infoViewHolder;
        this.infoModel = infoModel;
    }
}
