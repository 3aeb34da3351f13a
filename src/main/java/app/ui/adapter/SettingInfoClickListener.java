/*
 * Forwards a click on an info row of SettingsAdapter to the ToggleListener's onInfoClicked,
 * passing the row's root view and the InfoModel captured at construction.
 */
package app.ui.adapter;

import android.view.View;

import app.model.InfoModel;
import app.ui.listener.ToggleListener;

public final class SettingInfoClickListener implements View.OnClickListener {
    public final ToggleListener callbacks;
    public final SettingsAdapter.InfoViewHolder holder;
    public final InfoModel infoModel;

    public SettingInfoClickListener(ToggleListener callbacks, SettingsAdapter.InfoViewHolder holder, InfoModel infoModel){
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
