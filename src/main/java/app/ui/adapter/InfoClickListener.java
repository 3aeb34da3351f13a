package app.ui.adapter;

import android.view.View;

import app.model.InfoModel;
import app.ui.listener.PressListener;

/**
 * Click handler made for one info row in CategoryListAdapter. It keeps the holder so the callback
 * gets that row's whole item view.
 */
public final class InfoClickListener implements View.OnClickListener {

    public final PressListener callbacks;
    public final CategoryListAdapter.InfoViewHolder holder;
    public final InfoModel infoModel;

    public InfoClickListener(final PressListener callbacks, final CategoryListAdapter.InfoViewHolder holder, final InfoModel infoModel) {
        this.callbacks = callbacks;
        this.holder = holder;
        this.infoModel = infoModel;
    }

    /**
     * Passes the holder's item view and its info item to the callbacks.
     */
    @Override
    public final void onClick(final View view) {
        final View itemView = holder.itemView;
        // Info rows report through onInfoClicked. Category rows use onCategoryClicked instead.
        callbacks.onInfoClicked(itemView, infoModel);
    }
}
