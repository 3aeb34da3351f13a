/*
 * When a task tied to the plant edit screen completes, opens the login screen and finishes the
 * plant edit activity, whatever the task's outcome.
 */
package app.listeners;

import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.zenmevex.homegardeningapp.activities.LoginActivity;
import com.zenmevex.homegardeningapp.activities.PlantEditActivity;

public final class PlantEditLoginListener implements OnCompleteListener<Void> {

    public final PlantEditActivity activity;

    public PlantEditLoginListener(final PlantEditActivity plantEditActivity) {
        this.activity = plantEditActivity;
    }

    @Override
    public final void onComplete(final Task<Void> task) {
        // The login screen is started before finish(), so the edit screen leaves the back stack
        // once login is shown.
        this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
        this.activity.finish();
    }

}
