/*
 * Replaces the activity's plant list with each emission, with null or empty input giving an empty
 * list, then redraws through updateList(false).
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.zenmevex.homegardeningapp.activities.PlantsListActivity;

import app.model.Plant2;

public final class PlantsListObserver(val activity: PlantsListActivity) : Observer<List<Plant2>> {

    override fun onChanged(plants: List<Plant2>?) = with(activity) {
        plantsList.clear()
        if (plants.isNullOrEmpty()) {
            plantsList.clear()
        } else {
            plantsList.addAll(plants)
        }
        updateList(false)
    }
}
