/*
 * Copies each emitted item count into the plant detail activity's itemCount, turning a null
 * emission into 0. Nothing is redrawn here, so the value is only used when other code next reads
 * it.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.zenmevex.homegardeningapp.activities.PlantDetailActivity;

public final class PlantItemCountObserver implements Observer {
    public final PlantDetailActivity plantDetailActivity;

    @Override
    public final void onChanged(Object value) {
        Integer noItems = (Integer) value;
        int count = 0;
        if (noItems != null && noItems.intValue() != 0) {
            count = noItems;
        }
        plantDetailActivity.itemCount = count;
    }

    public PlantItemCountObserver(PlantDetailActivity plantDetailActivity) {
        this.plantDetailActivity = plantDetailActivity;
    }
}
