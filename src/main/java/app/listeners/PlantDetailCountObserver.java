package app.listeners;

import com.zenmevex.homegardeningapp.activities.PlantDetailActivity;

import g.j.b.j_2;

// Observer - store the item count (0 when missing)
public final class PlantDetailCountObserver implements d.q.b0 {
    public final PlantDetailActivity activity;

    public PlantDetailCountObserver(PlantDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object o) {
        PlantDetailActivity activity = this.activity;
        Integer num = (Integer) o;
        int noResult = PlantDetailActivity.NO_RESULT;
        j_2.e(activity, "this$0");

        // Null is checked first so the comparison with 0 never unboxes null. Both null and 0 store
        // 0.
        activity.itemCount = num == null || num == 0 ? 0 : num;
    }
}
