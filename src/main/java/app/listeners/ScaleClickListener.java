/*
 * Starts a 100 ms grow of the clicked view to 125% size; when that finishes,
 * PlantEditAnimationRunnable takes over with the same view and activity.
 */
package app.listeners;

import android.view.View;

import com.zenmevex.homegardeningapp.activities.PlantEditActivity;

import kotlin.jvm.internal.Intrinsics;

// Click listener - scales the clicked view up, then runs PlantEditAnimationRunnable
public final class ScaleClickListener implements View.OnClickListener {

    public final PlantEditActivity activity;

    public ScaleClickListener(PlantEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");

        // The scale values are absolute targets, so repeated clicks do not grow the view past
        // 1.25.
        view.animate().setDuration(100L).scaleX(1.25f).scaleY(1.25f).withEndAction(new PlantEditAnimationRunnable(view, activity)).start();
    }
}
