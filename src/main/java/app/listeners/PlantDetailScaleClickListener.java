/*
 * Starts the first half of a tap animation: the clicked view grows to 125% over 100 ms, and then
 * PlantDetailScaleResetRunnable shrinks it back.
 */
package app.listeners;

import android.view.View;

import com.zenmevex.homegardeningapp.activities.PlantDetailActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PlantDetailScaleClickListener implements View.OnClickListener {
    public final PlantDetailActivity activity;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The end action runs only when the animation finishes normally, not when it is cancelled.
        view.animate().setDuration(100).scaleX(1.25f).scaleY(1.25f).withEndAction(new PlantDetailScaleResetRunnable(view, activity)).start();
    }

    public PlantDetailScaleClickListener( PlantDetailActivity plantDetailActivity) {
        this.activity = plantDetailActivity;
    }
}
