package app.listeners;

import androidx.lifecycle.LiveData;

import com.zenmevex.homegardeningapp.activities.PlantEditActivity;

import app.model.Plant2;
import app.viewmodel.PlantViewModel;

/**
 * Receives the stored plant and saves the activity's edited plant only when the two differ.
 */
public final class PlantEditObserver implements d.q.b0 {
    public final LiveData plantObserver;
    public final PlantEditActivity activity;

    public PlantEditObserver(LiveData plantObserver, PlantEditActivity activity) {
        this.plantObserver = plantObserver;
        this.activity = activity;
    }

    @Override
    public final void a(Object value) {
        LiveData observerData = plantObserver;
        final PlantEditActivity owner = activity;
        Plant2 newPlant = (Plant2) value;

        int defaultFlag = PlantEditActivity.DEFAULT_FLAG;
        g.j.b.j_2.e(observerData, "$plantObserver");
        g.j.b.j_2.e(owner, "this$0");
        // Done before any check, so it also happens on the no-change and invalid-photo paths.
        observerData.j(owner);

        Plant2 currentPlant = owner.plantModel;
        if (currentPlant == null) {
            g.j.b.j_2.j("plantModel");
            throw null;
        }

        // Equal plants end here without validating the photo or writing anything.
        if (g.j.b.j_2.a(newPlant, currentPlant)) {
            owner.showMessage("Found no change!");
            return;
        }

        boolean flag = false;
        // No selected photo counts as valid; otherwise validity depends on the plant's creation
        // time.
        if (owner.selectedPhoto == null) {
            flag = true;
        } else {
            Plant2 photoPlant = owner.plantModel;
            if (photoPlant == null) {
                g.j.b.j_2.j("plantModel");
                throw null;
            }
            flag = owner.isValidPhoto(photoPlant.getCreatedOn());
        }

        if (!flag) {
            owner.showError("Selected photo is invalid!");
            return;
        }

        PlantViewModel viewModel = owner.plantViewModel;
        if (viewModel == null) {
            g.j.b.j_2.j("plantViewModel");
            throw null;
        }

        Plant2 plantModel = owner.plantModel;
        if (plantModel == null) {
            g.j.b.j_2.j("plantModel");
            throw null;
        }
        viewModel.updatePlant(plantModel);
        owner.updated = true;
        String message = "Updated successfully!";
        owner.showMessage(message);

        // Always true here because it was set just above, so a successful update always goes back.
        if (owner.updated) {
            owner.onBackPressed();
        }
    }
}
