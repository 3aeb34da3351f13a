/*
 * When a task with no result completes, it opens the login screen from the about screen and closes
 * the about screen, whether the task succeeded or failed.
 */
package app.listeners;

import android.content.Intent;

import com.zenmevex.homegardeningapp.activities.AboutActivity;
import com.zenmevex.homegardeningapp.activities.LoginActivity;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class AboutLoginRedirectListener implements OnCompleteListener<Void> {

    public final AboutActivity activity;

    @Override
    public final void onComplete(Task<Void> task) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "it");
        activity.startActivity(new Intent(activity, LoginActivity.class));
        // The about screen is finished after the login screen starts, so Back from login does not
        // return to it.
        activity.finish();
    }

    public AboutLoginRedirectListener(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }
}
