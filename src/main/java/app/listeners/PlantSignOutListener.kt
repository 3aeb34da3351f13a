/*
 * Completion handler for a sign-out task on the plant detail screen. It opens LoginActivity and
 * finishes the current activity; task.isSuccessful is not read, so a failure takes the same path.
 */
package app.listeners;

import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.zenmevex.homegardeningapp.activities.LoginActivity;
import com.zenmevex.homegardeningapp.activities.PlantDetailActivity;

public final class PlantSignOutListener(val activity: PlantDetailActivity) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        with(activity) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
    }
}
