/*
 * Confirms that a newly added plant was stored. When the emitted plant has the same creation time
 * as the plant being edited, it puts the stored copy in the activity's plantModel, marks it saved,
 * shows a message and navigates back.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.zenmevex.homegardeningapp.activities.PlantEditActivity;

import app.model.Plant2;

public final class PlantSaveObserver implements Observer<Plant2> {

    public final PlantEditActivity activity;

    public PlantSaveObserver(final PlantEditActivity plantEditActivity) {
        this.activity = plantEditActivity;

    }

    @Override
    public final void onChanged(final Plant2 savedPlant) {
        // Null emissions and plants with any other creation time are ignored, so only the plant
        // created on this screen triggers the exit.
        if (savedPlant != null) {
            long createdOn = savedPlant.getCreatedOn();
            if (createdOn == this.activity.plantModel.getCreatedOn()) {
                this.activity.plantModel = savedPlant;
                this.activity.saved = true;
                this.activity.showMessage("Added successfully!");
                if (this.activity.saved) {
                    this.activity.onBackPressed();
                }
            }
        }
    }

}
