/*
 * Forwards a click on an info row of SearchAdapter to the LoadListener as onInfoClicked, with the
 * row's root view and the captured InfoModel.
 */
package app.ui.adapter;

import android.view.View;

import app.model.InfoModel;
import app.ui.listener.LoadListener;

public final class SettingHolderClickListener implements View.OnClickListener {
    public final LoadListener callbacks;
    public final SearchAdapter.InfoViewHolder holder;
    public final InfoModel infoModel;

    public SettingHolderClickListener(LoadListener callbacks, SearchAdapter.InfoViewHolder holder, InfoModel infoModel){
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
