/*
 * Receives plant search results a single time for the search screen. It detaches the screen's
 * observers from the LiveData, replaces the contents of plantsList with the new list and asks the
 * screen to refresh. plantsList must be initialised; otherwise an
 * UninitializedPropertyAccessException is thrown.
 */
package app.listeners;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.model.PlantInfo;
import com.zenmevex.homegardeningapp.activities.SearchActivity;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class PlantsObserver implements Observer<List<PlantInfo>> {

    public final LiveData liveData;
    public final SearchActivity activity;

    @Override
    public final void onChanged(List<PlantInfo> plantList) {
        Intrinsics.checkNotNullParameter(liveData, "$plantObserver");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Removing the observers first makes this a one-time update, so later emissions from the
        // same LiveData no longer reach this screen.
        liveData.removeObservers(activity);
        ArrayList<PlantInfo> currentPlants = activity.plantsList;
        if (currentPlants != null) {
            currentPlants.clear();
            ArrayList<PlantInfo> targetPlants = activity.plantsList;
            Boolean added = null;
            if (targetPlants != null) {
                if (plantList != null) {
                    added = Boolean.valueOf(targetPlants.addAll(plantList));
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("plantsList");
                throw null;
            }
            // added is null only when plantList was null; in that case the list is cleared again
            // and the screen refreshes with no plants.
            if (added == null) {
                ArrayList<PlantInfo> plantsToClear = activity.plantsList;
                if (plantsToClear != null) {
                    plantsToClear.clear();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("plantsList");
                    throw null;
                }
            }
            // The refresh runs whether the incoming list was null or not.
            activity.refreshPlantsList();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("plantsList");
        throw null;
    }

    public PlantsObserver(LiveData liveData, SearchActivity searchActivity) {
        this.liveData = liveData;
        this.activity = searchActivity;
    }
}
