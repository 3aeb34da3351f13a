/*
 * Scales the clicked view on the reminder detail screen up to 125% over 100 ms. When that
 * animation ends, ReminderScaleRunnable runs with the view and the activity.
 */
package app.listeners;

import android.view.View;

import com.zenmevex.homegardeningapp.activities.ReminderDetailActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ReminderAnimateClickListener implements View.OnClickListener {
    public final ReminderDetailActivity activity;

    public ReminderAnimateClickListener(ReminderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The view that was clicked is animated, not a fixed view taken from a binding.
        v.animate().setDuration(100L).scaleX(1.25F).scaleY(1.25F).withEndAction(new ReminderScaleRunnable(v, activity)).start();
    }
}
