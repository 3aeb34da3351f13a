/*
 * Leaves the splash screen for the next one. It asks FirebaseAuth for the current user, opens
 * MainActivity when someone is signed in and LoginActivity otherwise, then finishes the splash
 * activity.
 */
package app.listeners;

import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;
import com.zenmevex.homegardeningapp.activities.LoginActivity;
import com.zenmevex.homegardeningapp.activities.MainActivity;
import com.zenmevex.homegardeningapp.activities.SplashActivity;

public final class SplashNavigator implements Runnable {

    public final SplashActivity activity;

    public SplashNavigator(final SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void run() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // Signed-in users go to the main screen, others to login
        this.activity.startActivity(auth.getCurrentUser() != null ? new Intent(this.activity, MainActivity.class)
                : new Intent(this.activity, LoginActivity.class));
        // Finishing removes the splash screen from the back stack, so pressing back from the next
        // screen does not reopen it.
        this.activity.finish();
    }

}
