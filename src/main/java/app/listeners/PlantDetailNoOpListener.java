package app.listeners;

import com.zenmevex.homegardeningapp.activities.PlantDetailActivity;

/**
 * Completion callback that ignores the outcome, including errors; it is one stateless shared
 * instance.
 */
public final class PlantDetailNoOpListener implements e.h.b.s.d_2.b_2 {
    public static final PlantDetailNoOpListener instance = new PlantDetailNoOpListener();

    @Override
    public final void a(e.h.b.s.b_2 error, e.h.b.s.d_2 reference) {
        int defaultFlag = PlantDetailActivity.DEFAULT_FLAG;
        g.j.b.j_2.e(reference, "$noName_1");
    }
}
