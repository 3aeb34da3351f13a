package app.listeners;

import android.view.View;

import app.databinding.MainBinding;
import com.zenmevex.homegardeningapp.activities.PlantEditActivity;
import g.j.b.j_2;

/**
 * Listener on the plant edit screen that shows or hides the FAB depending on the scroll direction.
 */
public final class PlantEditScrollListener implements View.OnScrollChangeListener {
    public final PlantEditActivity activity;

    public PlantEditScrollListener(PlantEditActivity activity) {
        this.activity = activity;
    }

    /**
     * Hides the FAB while scrolling down and shows it again while scrolling up.
     **/
    @Override
    public final void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        PlantEditActivity activity = PlantEditScrollListener.this.activity;
        int noId = PlantEditActivity.NO_ID;
        j_2.e(activity, "this$0");
        boolean visible;
        // Only a growing scrollY counts as scrolling down. An unchanged position goes to the show
        // branch.
        if (scrollY > oldScrollY) {
            MainBinding binding = activity.binding;
            if (binding == null) {
                j_2.j("binding");
                throw null;
            }

            View fab = binding.fab;
            j_2.d(fab, "binding.fab");
            // Visibility 0 is View.VISIBLE. The check skips the call when the FAB is already in
            // the wanted state, because this runs on every scroll step.
            visible = fab.getVisibility() == 0;
            if (visible) {
                binding = activity.binding;
                if (binding == null) {
                    j_2.j("binding");
                    throw null;
                }

                binding.fab.i();
            }
        } else {
            MainBinding binding = activity.binding;
            if (binding == null) {
                j_2.j("binding");
                throw null;
            }

            View fab = binding.fab;
            j_2.d(fab, "binding.fab");
            visible = fab.getVisibility() == 0;
            if (!visible) {
                binding = activity.binding;
                if (binding == null) {
                    j_2.j("binding");
                    throw null;
                }

                binding.fab.p();
            }

        }

    }
}
