package app.listeners;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.model.Plant2;
import app.viewmodel.CategoryViewModel;
import com.zenmevex.homegardeningapp.activities.NoteDetailActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PlantObserver implements Observer<Plant2> {
    public final LiveData plantData;
    public final NoteDetailActivity activity;

    public PlantObserver(LiveData plantData, NoteDetailActivity activity) {
        this.plantData = plantData;
        this.activity = activity;
    }

    /**
     * Stores the loaded plant (or an empty one) and starts loading its category.
     **/
    @Override
    public final void onChanged(Plant2 plant) {
        Intrinsics.checkNotNullParameter(plantData, "$plantObserver");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        plantData.removeObservers(activity);
        // A null plant or an id below 1 counts as "not found". Only a real plant triggers the
        // category lookup.
        if (plant != null && plant.getId() >= 1) {
            int categoryId = plant.getCategoryId();
            CategoryViewModel categoryViewModel = activity.categoryViewModel;
            if (categoryViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("categoryViewModel");
                throw null;
            }

            LiveData category = categoryViewModel.findCategoryById(categoryId);
            // The category arrives later through CategoryObserver, which calls showPlantAndCategory
            // again.
            category.observe(activity, new CategoryObserver(category, activity));
        } else {
            // Placeholder plant so that activity.plant is never null when showPlantAndCategory
            // runs.
            plant = new Plant2();
        }

        // Set after the category lookup starts but before showPlantAndCategory, so the first
        // refresh already shows the plant.
        activity.plant = plant;
        activity.showPlantAndCategory();
    }
}
