/*
 * Stores each emitted count on the plant detail activity, mapping a null value to 0.
 */
package app.listeners;

import com.zenmevex.homegardeningapp.activities.PlantDetailActivity;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;


// Observer - store the item count (0 when missing)
public final class PlantDetailCountObserver implements Observer<Integer> {
    public final PlantDetailActivity activity;

    public PlantDetailCountObserver(PlantDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Integer count) {
        Intrinsics.checkNotNullParameter(activity, "this$0");

        // The null test comes before unboxing, so a null count never throws; the 0 test yields 0
        // either way, so any non-null value is stored unchanged.
        activity.itemCount = count == null || count == 0 ? 0 : count;
    }
}
