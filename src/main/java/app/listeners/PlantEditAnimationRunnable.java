/*
 * End action for a press animation on the plant edit screen: shrinks the view back to scale 1.0
 * over 100 ms. When that finishes, it runs PlantEditDismissRunnable, which opens the photo source
 * dialog.
 */
package app.listeners;

import android.view.View;

import com.zenmevex.homegardeningapp.activities.PlantEditActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PlantEditAnimationRunnable implements Runnable {
    public final View view;
    public final PlantEditActivity activity;

    public PlantEditAnimationRunnable(View view, PlantEditActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        view.animate().setDuration(100L).scaleX(1.0f).scaleY(1.0f).withEndAction(new
                PlantEditDismissRunnable(activity)).start();
    }
}
