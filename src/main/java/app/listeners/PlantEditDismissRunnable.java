package app.listeners;

import com.zenmevex.homegardeningapp.activities.PlantEditActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * End action of PlantEditAnimationRunnable's animation; offers camera or gallery once the view is
 * back to full size.
 */
public final class PlantEditDismissRunnable implements Runnable {
    public final PlantEditActivity activity;

    public PlantEditDismissRunnable(PlantEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.showPhotoSourceDialog();
    }
}
