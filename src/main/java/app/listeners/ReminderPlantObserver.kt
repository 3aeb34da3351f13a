/*
 * Loads the plant for the reminder screen once, because observers are removed on the first
 * emission. A plant with id 1 or more is kept and its category is observed through
 * ReminderCategoryObserver. Otherwise a blank Plant2 is used, and showPlant displays the result.
 */
package app.listeners;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.zenmevex.homegardeningapp.activities.ReminderDetailActivity;

import app.model.Plant2;

public final class ReminderPlantObserver(private val plantLiveData: LiveData<Plant2>,
                                         private val activity: ReminderDetailActivity)
    : Observer<Plant2> {

    override fun onChanged(plantItem: Plant2?) = with(activity) {
        plantLiveData.removeObservers(this)
        plant = if (plantItem != null && plantItem.id >= 1) {
            val liveData = categoryViewModel.findCategoryById(plantItem.categoryId)
            liveData.observe(this, ReminderCategoryObserver(liveData, this))
            plantItem
        } else {
            Plant2()
        }
        showPlant()
    }
}
