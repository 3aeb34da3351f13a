/*
 * Forwards a click on a plant row to the tap listener, passing the row holder's root view and the
 * Plant2 captured when the listener was built.
 */
package app.ui.adapter;

import android.view.View;

import app.model.Plant2;
import app.ui.listener.TapListener;

public final class PlantClickListener implements View.OnClickListener {
    public final TapListener callBacks;
    public final HomeAdapter.PlantViewHolder holder;
    public final Plant2 plantModel;

    public PlantClickListener(TapListener tapListener, HomeAdapter.PlantViewHolder plantViewHolder, Plant2 plant2) {
        this.callBacks = tapListener;
        this.holder = plantViewHolder;
        this.plantModel = plant2;
    }

    @Override
    public final void onClick(View view) {
        // itemView is taken from the holder at click time, so whichever child received the click,
        // the row's root is reported.
        View itemView = this.holder.itemView;
        this.callBacks.onPlantClicked(itemView, this.plantModel);
    }
}
