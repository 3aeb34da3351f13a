/*
 * Sends a click on a PlantListAdapter plant row to the SwipeListener's onPlantClicked, with the
 * row's root view and the Plant2 captured at construction.
 */
package app.ui.adapter;

import android.view.View;

import app.model.Plant2;
import app.ui.listener.SwipeListener;

public final class PlantClickListener2 implements View.OnClickListener {
    public final SwipeListener callbacks;
    public final PlantListAdapter.PlantViewHolder holder;
    public final Plant2 plantModel;

    public PlantClickListener2(SwipeListener callbacks, PlantListAdapter.PlantViewHolder holder, Plant2 plantModel){
        this.callbacks = callbacks;
        this.holder = holder;
        this.plantModel = plantModel;
    }

    @Override
    public final void onClick(View view) {

        View itemView = this.holder.itemView;
        this.callbacks.onPlantClicked(itemView, this.plantModel);

    }
}
