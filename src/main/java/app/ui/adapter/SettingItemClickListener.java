/*
 * Turns a click on a SettingsAdapter setting row into an onSwitchChanged call on the
 * ToggleListener, passing the row's root view, the captured SettingModel and the row's
 * SwitchCompat.
 */
package app.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import app.model.SettingModel;
import app.ui.listener.ToggleListener;

public final class SettingItemClickListener implements View.OnClickListener {
    public final ToggleListener callbacks;
    public final SettingsAdapter.SettingViewHolder holder;
    public final SettingModel settingModel;

    public SettingItemClickListener(ToggleListener callbacks, SettingsAdapter.SettingViewHolder holder, SettingModel settingModel){
        this.callbacks = callbacks;
        this.holder = holder;
        this.settingModel = settingModel;
    }

    @Override
    public final void onClick(View view) {

        View itemView = this.holder.itemView;
        SwitchCompat switchSetting = this.holder.binding.toggle;
        this.callbacks.onSwitchChanged(itemView, this.settingModel, switchSetting);

    }
}
