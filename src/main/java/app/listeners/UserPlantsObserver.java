/*
 * Observer that refills the main activity's user plant list from each emitted list and then calls
 * refreshViews(false), but only while pauseListUpdates is off.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.zenmevex.homegardeningapp.activities.MainActivity;

import java.util.Collection;
import java.util.List;

public final class UserPlantsObserver implements Observer {
    public final MainActivity activity;

    @Override
    public final void onChanged(Object value) {
        Collection userPlants = (List) value;
        // While paused the emission is dropped, not queued. The list keeps its old contents and no
        // refresh runs until a later emission arrives unpaused.
        if (!activity.pauseListUpdates) {
            activity.userPlantsList.clear();
            if (userPlants != null && !userPlants.isEmpty()) {
                activity.userPlantsList.addAll(userPlants);
            }
            activity.refreshViews(false);
        }
    }

    public UserPlantsObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
