/*
 * Runs when a Play services task completes on the reminder detail screen. It opens the login
 * screen and finishes the reminder detail so back navigation does not return to it. Neither the
 * task's result nor its failure is examined.
 */
package app.listeners;

import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.zenmevex.homegardeningapp.activities.LoginActivity;
import com.zenmevex.homegardeningapp.activities.ReminderDetailActivity;

public final class ReminderDetailLoginRedirect implements OnCompleteListener {
    public final ReminderDetailActivity reminderDetailActivity;

    @Override
    public final void onComplete(Task task) {
        reminderDetailActivity.startActivity(new Intent(reminderDetailActivity, LoginActivity.class));
        reminderDetailActivity.finish();
    }

    public ReminderDetailLoginRedirect(ReminderDetailActivity reminderDetailActivity) {
        this.reminderDetailActivity = reminderDetailActivity;
    }
}
