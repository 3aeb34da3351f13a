package app.listeners;

import androidx.lifecycle.Observer;

import com.zenmevex.homegardeningapp.activities.MainActivity;
import app.model.Plant2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Copies each new recent list into MainActivity and redraws.
 */
public final class RecentListObserver implements Observer {
    public final MainActivity activity;

    @Override
    public final void onChanged(Object obj) {
        MainActivity activity = this.activity;
        Collection collection = (List) obj;
        // While pauseListUpdates is set, emissions are dropped and the old list stays.
        if (!activity.pauseListUpdates) {
            ArrayList<Plant2> list = activity.recentList;
            // Cleared first, so null or empty input empties the list.
            list.clear();
            if (collection != null && !collection.isEmpty()) {
                activity.recentList.addAll(collection);
            }
            activity.refreshViews(false);
        }
    }

    public RecentListObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
