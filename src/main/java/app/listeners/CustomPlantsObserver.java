/*
 * Observer that mirrors each emitted list of custom plants into the settings activity's list. The
 * list is cleared first, so a null or empty emission leaves it empty.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.zenmevex.homegardeningapp.activities.SettingsActivity;

import java.util.Collection;
import java.util.List;

public final class CustomPlantsObserver implements Observer {
    public final SettingsActivity activity;

    @Override
    public final void onChanged(Object value) {
        Collection plants = (List) value;
        activity.customPlantsList.clear();
        if (plants != null && !plants.isEmpty()) {
            activity.customPlantsList.addAll(plants);
        }
    }

    public CustomPlantsObserver(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }
}
