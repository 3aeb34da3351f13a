/*
 * Runs when a Play services task completes on the plants list screen. It opens the login screen
 * and finishes the plants list so back navigation does not return to it. The task's success or
 * failure is not checked.
 */
package app.listeners;

import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.zenmevex.homegardeningapp.activities.LoginActivity;
import com.zenmevex.homegardeningapp.activities.PlantsListActivity;

public final class PlantsListLoginRedirect implements OnCompleteListener {
    public final PlantsListActivity plantsListActivity;

    @Override
    public final void onComplete(Task task) {
        plantsListActivity.startActivity(new Intent(plantsListActivity, LoginActivity.class));
        plantsListActivity.finish();
    }

    public PlantsListLoginRedirect(PlantsListActivity plantsListActivity) {
        this.plantsListActivity = plantsListActivity;
    }
}
