/*
 * When a task tied to the reminder list screen completes, opens the login screen and finishes the
 * reminder list activity.
 */
package app.listeners;

import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.zenmevex.homegardeningapp.activities.LoginActivity;
import com.zenmevex.homegardeningapp.activities.ReminderListActivity;

public final class LoginRedirectListener implements OnCompleteListener<Void> {

    public final ReminderListActivity activity;

    public LoginRedirectListener(final ReminderListActivity reminderListActivity) {
        this.activity = reminderListActivity;

    }

    /**
     * The task's outcome is not checked, so the redirect happens on success and on failure alike.
     * finish() removes the reminder screen, so going back from login does not return to it.
     */
    @Override
    public final void onComplete(final Task<Void> task) {
        this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
        this.activity.finish();
    }

}
