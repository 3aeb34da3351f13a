/*
 * Stores each emitted item count on PlantDetailActivity.itemCount and turns a null emission into
 * 0.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.zenmevex.homegardeningapp.activities.PlantDetailActivity;

public final class PlantDetailItemCountObserver implements Observer<Integer> {

    public final PlantDetailActivity activity;

    public PlantDetailItemCountObserver(final PlantDetailActivity plantDetailActivity) {
        this.activity = plantDetailActivity;
    }

    @Override
    public final void onChanged(final Integer noItems) {
        int count = 0;
        // Null and zero both end as 0. Any other value, including a negative one, is copied
        // unchanged; for example, 7 stays 7.
        if (!(noItems == null || noItems.intValue() == 0)) {
            count = noItems;
        }
        this.activity.itemCount = count;
    }

}
