package app.listeners;

import androidx.lifecycle.LiveData;

import app.model.PlantInfo;
import com.zenmevex.homegardeningapp.activities.SearchActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Replaces the activity's plantsList with the delivered list, then refreshes the screen.
 */
public final class PlantsObserver implements d.q.b0 {

    public final LiveData liveData;
    public final SearchActivity activity;

    @Override
    public final void a(Object value) {
        LiveData plantObserver = this.liveData;
        SearchActivity activity = this.activity;
        List<PlantInfo> plantList = (List<PlantInfo>) value;
        int unused = SearchActivity.initMarker;
        g.j.b.j_2.e(plantObserver, "$plantObserver");
        g.j.b.j_2.e(activity, "this$0");
        plantObserver.j(activity);
        ArrayList<PlantInfo> currentPlants = activity.plantsList;
        if (currentPlants != null) {
            // Clearing before addAll makes the list mirror the latest delivery instead of
            // accumulating repeated deliveries.
            currentPlants.clear();
            ArrayList<PlantInfo> targetPlants = activity.plantsList;
            Boolean added = null;
            if (targetPlants != null) {
                Boolean addResult = Boolean.valueOf(targetPlants.addAll(plantList));
                if (plantList != null) {
                    added = addResult;
                }
            } else {
                g.j.b.j_2.j("plantsList");
                throw null;
            }
            if (added == null) {
                ArrayList<PlantInfo> plantsToClear = activity.plantsList;
                if (plantsToClear != null) {
                    plantsToClear.clear();
                } else {
                    g.j.b.j_2.j("plantsList");
                    throw null;
                }
            }
            // The refresh runs only after the list holds the new contents.
            activity.refreshPlantsList();
            return;
        }
        // A null plantsList ends in an exception before anything is refreshed.
        g.j.b.j_2.j("plantsList");
        throw null;
    }

    public PlantsObserver(LiveData liveData, SearchActivity searchActivity) {
        this.liveData = liveData;
        this.activity = searchActivity;
    }
}
