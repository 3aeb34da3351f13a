/*
 * Relays a click on an info row of DetailListAdapter to the ValueListener, passing that row's root
 * view and the InfoModel captured at construction.
 */
package app.ui.adapter;

import android.view.View;

import app.model.InfoModel;
import app.ui.listener.ValueListener;

public final class FeatureInfoClickListener implements View.OnClickListener {
    public final ValueListener callbacks;
    public final DetailListAdapter.InfoViewHolder holder;
    public final InfoModel infoModel;

    public FeatureInfoClickListener(ValueListener callbacks, DetailListAdapter.InfoViewHolder holder, InfoModel infoModel){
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
