/*
 * Reports an info row click and a setting switch change; the switch change also passes the
 * SwitchCompat widget itself.
 */
package app.ui.listener;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import app.model.InfoModel;
import app.model.SettingModel;

public interface ToggleListener {

    void onInfoClicked(View view, InfoModel info);

    void onSwitchChanged(View view, SettingModel setting, SwitchCompat switchView);
}
