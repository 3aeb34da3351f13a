/*
 * Observer that refills the main activity's recent list from each emitted list and then calls
 * refreshViews(false), but only while pauseListUpdates is off.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.zenmevex.homegardeningapp.activities.MainActivity;

import java.util.Collection;
import java.util.List;

public final class RecentListObserver implements Observer {
    public final MainActivity activity;

    @Override
    public final void onChanged(Object value) {
        Collection recentPlants = (List) value;
        // While paused the emission is dropped, not queued. The list keeps its old contents and no
        // refresh runs until a later emission arrives unpaused.
        if (!activity.pauseListUpdates) {
            activity.recentList.clear();
            if (recentPlants != null && !recentPlants.isEmpty()) {
                activity.recentList.addAll(recentPlants);
            }
            activity.refreshViews(false);
        }
    }

    public RecentListObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
