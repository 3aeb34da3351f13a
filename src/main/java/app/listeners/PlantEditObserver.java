package app.listeners;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.zenmevex.homegardeningapp.activities.PlantEditActivity;

import app.model.Plant2;
import app.viewmodel.PlantViewModel;
import kotlin.jvm.internal.Intrinsics;

/**
 * Receives the stored plant and saves the activity's edited plant only when the two differ.
 */
public final class PlantEditObserver implements Observer<Plant2> {
    public final LiveData plantObserver;
    public final PlantEditActivity activity;

    public PlantEditObserver(LiveData plantObserver, PlantEditActivity activity) {
        this.plantObserver = plantObserver;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Plant2 value) {
        LiveData observerData = plantObserver;
        final PlantEditActivity owner = activity;
        Plant2 newPlant = (Plant2) value;

        int defaultFlag = PlantEditActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(observerData, "$plantObserver");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // Done before any check, so it also happens on the no-change and invalid-photo paths.
        observerData.removeObservers(owner);

        Plant2 currentPlant = owner.plantModel;
        if (currentPlant == null) {
            Intrinsics.throwUninitializedPropertyAccessException("plantModel");
            throw null;
        }

        // Equal plants end here without validating the photo or writing anything.
        if (Intrinsics.areEqual(newPlant, currentPlant)) {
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
                Intrinsics.throwUninitializedPropertyAccessException("plantModel");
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
            Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
            throw null;
        }

        Plant2 plantModel = owner.plantModel;
        if (plantModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("plantModel");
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
