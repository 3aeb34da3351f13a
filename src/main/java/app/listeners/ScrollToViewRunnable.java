/*
 * Deferred task that scrolls PlantDetailActivity to a given view with an offset of 0. It captures
 * both at construction so it can be posted and run later.
 */
package app.listeners;

import android.view.View;

import com.zenmevex.homegardeningapp.activities.PlantDetailActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ScrollToViewRunnable implements Runnable {
    public final PlantDetailActivity activity;
    public final View view;

    public ScrollToViewRunnable(PlantDetailActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Throws if the captured view is null.
        Intrinsics.checkNotNullExpressionValue(view, "it");
        activity.scrollToView(view, 0);
    }
}
