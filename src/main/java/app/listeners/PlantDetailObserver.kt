/*
 * Applies an emitted plant to the detail screen. A plant with id 1 or more sets the title and
 * starts observing its category. Null or lower ids become a blank Plant2 under the app name. Then
 * the model, the edit item and the view are updated.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.zenmevex.homegardeningapp.R;
import com.zenmevex.homegardeningapp.activities.PlantDetailActivity;

import app.model.Plant2;

public final class PlantDetailObserver(val activity: PlantDetailActivity) : Observer<Plant2> {

    override fun onChanged(plantItem: Plant2?) = with(activity) {
        val plant = if (plantItem != null && plantItem.id >= 1) {
            title = plantItem.title
            categoryViewModel.findCategoryById(plantItem.categoryId).observe(
                    this, PlantDetailCategoryObserver(this))
            plantItem
        } else {
            title = getString(R.string.app_name)
            Plant2() }
        plantModel = plant
        // Edit is hidden for plants whose userId is "user_id_all". The line does nothing while
        // editMenuItem is null.
        editMenuItem?.isVisible = plant.userId != "user_id_all"
        refreshView(false)
    }
}
