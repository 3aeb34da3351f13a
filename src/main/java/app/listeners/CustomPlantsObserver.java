package app.listeners;

import androidx.lifecycle.Observer;

import com.zenmevex.homegardeningapp.activities.SettingsActivity;
import app.model.PlantGuide;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Mirrors the custom plant list into SettingsActivity. No views are refreshed here.
 */
public final class CustomPlantsObserver implements Observer {
    public final SettingsActivity activity;

    @Override
    public final void onChanged(Object obj) {
        SettingsActivity activity = this.activity;
        Collection collection = (List) obj;
        ArrayList<PlantGuide> list = activity.customPlantsList;
        // Cleared first, so null or empty input leaves the list empty rather than stale.
        list.clear();
        if (collection != null && !collection.isEmpty()) {
            activity.customPlantsList.addAll(collection);
        }
    }

    public CustomPlantsObserver(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }
}
