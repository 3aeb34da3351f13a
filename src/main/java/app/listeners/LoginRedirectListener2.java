/*
 * Once a task finishes, opens the login screen from the category editor and finishes the editor.
 * The task's result is never read, so success and failure both lead to login.
 */
package app.listeners;

import android.content.Intent;

import com.zenmevex.homegardeningapp.activities.CategoryEditActivity;
import com.zenmevex.homegardeningapp.activities.LoginActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;

// Go to LoginActivity
public final class LoginRedirectListener2 implements OnCompleteListener<Void> {
    public final CategoryEditActivity activity;

    public LoginRedirectListener2(CategoryEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "it");

        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        // Finishing after starting the login screen removes the editor from the back stack, so
        // Back from login does not return to it.
        activity.finish();
    }
}
