/*
 * Refills the main screen's random plant list from each emission and redraws it, unless the
 * activity has paused list updates.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.zenmevex.homegardeningapp.activities.MainActivity;

import app.model.Plant2;

public final class MainRandomObserver(val activity: MainActivity) : Observer<List<Plant2>> {

    override fun onChanged(models: List<Plant2>?) = with(activity) {
        // Emissions that arrive while updates are paused are dropped, not queued. Null or empty
        // input leaves the list empty.
        if (!pauseListUpdates) {
            randomList.clear()
            if (!models.isNullOrEmpty()) {
                randomList.addAll(models)
            }
            refreshViews(false)
        }
    }
}
