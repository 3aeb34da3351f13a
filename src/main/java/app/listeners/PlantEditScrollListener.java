/*
 * Scroll listener for PlantEditActivity that shows or hides the floating action button in the
 * activity's MainBinding. On each scroll step it compares the new vertical offset with the
 * previous one.
 */
package app.listeners;

import android.view.View;

import app.databinding.MainBinding;
import com.zenmevex.homegardeningapp.activities.PlantEditActivity;
import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(activity, "this$0");
        boolean visible;
        // For example, scrollY 300 after oldScrollY 250 is a downward move and hides the button,
        // while 200 after 250 shows it. Equal offsets, such as a horizontal-only scroll, take the
        // else branch and show it.
        if (scrollY > oldScrollY) {
            // binding must be set before any scroll event arrives, or an uninitialized-property
            // error is thrown.
            MainBinding binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            View fab = binding.fab;
            Intrinsics.checkNotNullExpressionValue(fab, "binding.fab");
            // The check skips the call when the FAB is already in the wanted state, because this
            // runs on every scroll step.
            visible = fab.getVisibility() == View.VISIBLE;
            if (visible) {
                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // hide() and show() are the FloatingActionButton calls, which animate the change
                // rather than only setting the visibility.
                binding.fab.hide();
            }
        } else {
            MainBinding binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            View fab = binding.fab;
            Intrinsics.checkNotNullExpressionValue(fab, "binding.fab");
            visible = fab.getVisibility() == View.VISIBLE;
            // Only VISIBLE counts as shown, so a button that is INVISIBLE or GONE is shown again.
            if (!visible) {
                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                binding.fab.show();
            }

        }

    }
}
