/*
 * Deletes a list of plants and everything tied to them when the observed LiveData first emits. For
 * each plant, its favorites, reminders and notes are removed by plant id through the activity's
 * view models, and then the plant itself is deleted.
 */
package app.listeners;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.zenmevex.homegardeningapp.activities.CategoriesActivity;

import app.model.Plant2;

public final class CategoriesObserver2(private val liveData: LiveData<List<Plant2>>,
                                       private val activity: CategoriesActivity)
    : Observer<List<Plant2>> {

    override fun onChanged(plants: List<Plant2>?) {
        // Every observer the activity holds on this LiveData is detached before any work starts,
        // so later emissions do not run the deletions again.
        liveData.removeObservers(activity)
        plants?.forEach {
            with(activity) {
                favoriteViewModel.deleteByPlantId(it.id)
                reminderViewModel.deleteRemindersByPlantId(it.id)
                noteViewModel.deleteNotesByPlant(it.id)
                plantViewModel.deletePlant(it)
            }}
    }
}
