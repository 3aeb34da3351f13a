/*
 * Runs when a sign-out task completes: it opens LoginActivity and finishes the categories screen,
 * so that screen is removed from the back stack.
 */
package app.listeners;

import android.content.Intent;

import com.zenmevex.homegardeningapp.activities.CategoriesActivity;
import com.zenmevex.homegardeningapp.activities.LoginActivity;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class CategoriesLogoutCompleteListener implements OnCompleteListener<Void> {
    public final CategoriesActivity activity;

    public CategoriesLogoutCompleteListener(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The task is only null-checked, never inspected, so a failed task leads to the same
        // navigation as a successful one.
        Intrinsics.checkNotNullParameter(task, "it");
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }
}
