package app.listeners;

import androidx.lifecycle.LiveData;

import app.model.Plant2;
import app.viewmodel.CategoryViewModel;
import com.zenmevex.homegardeningapp.activities.NoteDetailActivity;
import g.j.b.j_2;

public final class PlantObserver implements d.q.b0 {
    public final LiveData plantObserver;
    public final NoteDetailActivity activity;

    public PlantObserver(LiveData plantObserver, NoteDetailActivity activity) {
        this.plantObserver = plantObserver;
        this.activity = activity;
    }

    /**
     * Stores the loaded plant (or an empty one) and starts loading its category.
     **/
    @Override
    public final void a(Object o) {
        LiveData plantObserver = this.plantObserver;
        NoteDetailActivity activity = PlantObserver.this.activity;
        Plant2 plant = (Plant2)o;
        int noId = NoteDetailActivity.NO_ID;
        j_2.e(plantObserver, "$plantObserver");
        j_2.e(activity, "this$0");
        plantObserver.j(activity);
        // A null plant or an id below 1 counts as "not found". Only a real plant triggers the
        // category lookup.
        if (plant != null && plant.getId() >= 1) {
            int categoryId = plant.getCategoryId();
            CategoryViewModel categoryViewModel = activity.categoryViewModel;
            if (categoryViewModel == null) {
                j_2.j("categoryViewModel");
                throw null;
            }

            LiveData category = categoryViewModel.findCategoryById(categoryId);
            // The category arrives later through CategoryObserver, which calls updateUi again.
            category.e(activity, new CategoryObserver(category, activity));
        } else {
            // Placeholder plant so that activity.plant is never null when updateUi runs.
            plant = new Plant2(0, null, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, 0L, null, null, 524287, null);
        }

        // Set after the category lookup starts but before updateUi, so the first refresh already
        // shows the plant.
        activity.plant = plant;
        activity.updateUi();
    }
}
