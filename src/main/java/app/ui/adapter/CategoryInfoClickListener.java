/*
 * Relays a row click to the SwipeListener as an info click, handing over the row's root view and
 * the InfoModel captured when the listener was made.
 */
package app.ui.adapter;

import android.view.View;

import app.model.InfoModel;
import app.ui.listener.SwipeListener;

public final class CategoryInfoClickListener implements View.OnClickListener {
    public final SwipeListener callbacks;
    public final PlantListAdapter.InfoViewHolder holder;
    public final InfoModel infoModel;

    public CategoryInfoClickListener(SwipeListener callbacks, PlantListAdapter.InfoViewHolder holder, InfoModel infoModel){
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
