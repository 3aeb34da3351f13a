/*
 * Task completion handler for the profile screen. When the task ends, whether it succeeded or
 * failed, it opens LoginActivity and finishes the profile screen, without reading the task's
 * result.
 */
package app.listeners;

import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.zenmevex.homegardeningapp.activities.LoginActivity;
import com.zenmevex.homegardeningapp.activities.ProfileActivity;

public final class ProfileLoginRedirectListener implements OnCompleteListener {
    public final ProfileActivity activity;

    @Override
    public final void onComplete(Task task) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }

    public ProfileLoginRedirectListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }
}
