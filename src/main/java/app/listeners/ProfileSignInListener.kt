/*
 * Handles the result of a Firebase sign-in attempt. Success goes to the main screen; any failure
 * shows an invalid-credentials message and leaves the user on the profile screen.
 */
package app.listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.zenmevex.homegardeningapp.activities.ProfileActivity;

public final class ProfileSignInListener(val activity: ProfileActivity)
    : OnCompleteListener<AuthResult> {

    override fun onComplete(task: Task<AuthResult>) = with(activity) {
        if (task.isSuccessful) navigateToMain() else {
            showMessage("Invalid credentials, please try again!")
        }
    }
}
