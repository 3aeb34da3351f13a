/*
 * Returns the view to its normal size over 100 ms after the grow step, then passes it with the
 * detail screen to ScrollToViewRunnable.
 */
package app.listeners;

import android.view.View;

import com.zenmevex.homegardeningapp.activities.PlantDetailActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PlantDetailScaleResetRunnable implements Runnable {
    public final View view;
    public final PlantDetailActivity activity;

    public PlantDetailScaleResetRunnable(View view,PlantDetailActivity plantDetailActivity) {
        this.view=view;
        this.activity=plantDetailActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A scale of 1.0 restores the original size and undoes the 1.25 set by
        // PlantDetailScaleClickListener.
        view.animate().setDuration(100).scaleX(1.0f).scaleY(1.0f).withEndAction(new ScrollToViewRunnable(activity, view)).start();
    }
}
