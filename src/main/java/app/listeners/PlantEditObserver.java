/*
 * One-shot observer used when saving an edited plant: it receives the stored plant, compares it
 * with the activity's edited plantModel and saves only when they differ. On a change it first
 * saves any newly selected photo, then updates the plant through the view model, marks the
 * activity as updated and leaves the screen. It removes the activity's observers from the LiveData
 * before anything else, so a later emission cannot trigger a second save.
 */
package app.listeners;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.zenmevex.homegardeningapp.activities.PlantEditActivity;

import app.model.Plant2;
import app.viewmodel.PlantViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class PlantEditObserver implements Observer<Plant2> {
    public final LiveData plantData;
    public final PlantEditActivity activity;

    public PlantEditObserver(LiveData plantData, PlantEditActivity activity) {
        this.plantData = plantData;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Plant2 newPlant) {
        Intrinsics.checkNotNullParameter(plantData, "$plantObserver");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        plantData.removeObservers(activity);

        Plant2 currentPlant = activity.plantModel;
        if (currentPlant == null) {
            Intrinsics.throwUninitializedPropertyAccessException("plantModel");
            throw null;
        }

        // areEqual is a null-safe equals, so the result rests on Plant2's equals; for example, a
        // null stored plant compared with a non-null edit counts as changed.
        if (Intrinsics.areEqual(newPlant, currentPlant)) {
            activity.showMessage("Found no change!");
            return;
        }

        boolean photoValid = false;
        // No selected photo counts as valid; otherwise it is valid when saving it under the
        // plant's creation time works.
        if (activity.selectedPhoto == null) {
            photoValid = true;
        } else {
            Plant2 photoPlant = activity.plantModel;
            if (photoPlant == null) {
                Intrinsics.throwUninitializedPropertyAccessException("plantModel");
                throw null;
            }
            photoValid = activity.savePhoto(photoPlant.getCreatedOn());
        }

        // A failed photo save stops here, before updatePlant, so nothing is written.
        if (!photoValid) {
            activity.showError("Selected photo is invalid!");
            return;
        }

        PlantViewModel viewModel = activity.plantViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
            throw null;
        }

        Plant2 plantModel = activity.plantModel;
        if (plantModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("plantModel");
            throw null;
        }
        viewModel.updatePlant(plantModel);
        activity.updated = true;
        activity.showMessage("Updated successfully!");

        // updated was set to true just above, so this always navigates back.
        if (activity.updated) {
            activity.onBackPressed();
        }
    }
}
