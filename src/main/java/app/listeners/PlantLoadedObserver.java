/*
 * Observer for the plant on the plant edit screen. A stored plant (id 1 or more) sets the title
 * and looks up its category by categoryId, which PlantEditCategoryObserver watches. Null or an id
 * below 1 uses the app name and a new default Plant2.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.zenmevex.homegardeningapp.R;
import com.zenmevex.homegardeningapp.activities.PlantEditActivity;
import app.model.Plant2;

public final class PlantLoadedObserver implements Observer {
    public final PlantEditActivity activity;

    @Override
    public final void onChanged(Object value) {
        Plant2 plant = (Plant2) value;
        if (plant != null && plant.getId() >= 1) {
            activity.setTitle(plant.getTitle());
            activity.categoryViewModel.findCategoryById(plant.getCategoryId()).observe(activity, new PlantEditCategoryObserver(activity));
        } else {
            activity.setTitle(activity.getString(R.string.app_name));
            // New plant with default values
            plant = new Plant2();
        }
        // Stored and drawn on both paths, so showForm always gets a model.
        activity.plantModel = plant;
        activity.showForm(false);
    }

    public PlantLoadedObserver(PlantEditActivity plantEditActivity) {
        this.activity = plantEditActivity;
    }
}
