/*
 * Scales the clicked view on the plant detail screen up to 125% over 100 ms. When that animation
 * ends, PlantDetailAnimator2 runs with the view and the activity.
 */
package app.listeners;

import android.view.View;

import com.zenmevex.homegardeningapp.activities.PlantDetailActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PlantAnimateClickListener implements View.OnClickListener {
    public final PlantDetailActivity activity;

    public PlantAnimateClickListener(PlantDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The view that was clicked is animated, not a fixed view taken from a binding.
        view.animate().setDuration(100L).scaleX(1.25F).scaleY(1.25F).withEndAction(new PlantDetailAnimator2(view, activity)).start();
    }
}
