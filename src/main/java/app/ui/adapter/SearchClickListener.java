/*
 * Forwards a click on a SearchAdapter result row to the LoadListener's onPlantClicked, with the
 * row's root view and the PlantInfo captured when the listener was created.
 */
package app.ui.adapter;

import android.view.View;

import app.model.PlantInfo;
import app.ui.listener.LoadListener;

public final class SearchClickListener implements View.OnClickListener {
    public final LoadListener callbacks;
    public final SearchAdapter.SearchViewHolder holder;
    public final PlantInfo searchModel;

    public SearchClickListener(LoadListener callbacks, SearchAdapter.SearchViewHolder holder, PlantInfo searchModel){
        this.callbacks = callbacks;
        this.holder = holder;
        this.searchModel = searchModel;
    }

    @Override
    public final void onClick(View view) {

        View itemView = this.holder.itemView;
        this.callbacks.onPlantClicked(itemView, this.searchModel);

    }
}
