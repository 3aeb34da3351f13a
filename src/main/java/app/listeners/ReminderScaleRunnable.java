/*
 * Returns the given view to its normal 1.0 scale over 100 ms and, when that animation ends, runs
 * ReminderSaveRunnable for ReminderDetailActivity.
 */
package app.listeners;

import android.view.View;

import com.zenmevex.homegardeningapp.activities.ReminderDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ReminderScaleRunnable implements Runnable {
    public final View view;
    public final ReminderDetailActivity activity;

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The save step is chained through withEndAction, so it waits for the scale-down to
        // finish.
        view.animate().setDuration(100L).scaleX(1.0F).scaleY(1.0F).withEndAction(new ReminderSaveRunnable(activity)).start();
    }

    public ReminderScaleRunnable(View view, ReminderDetailActivity activity) {
        this.view = view;
        this.activity = activity;
    }
}
