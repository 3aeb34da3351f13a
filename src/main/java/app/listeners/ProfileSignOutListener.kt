/*
 * Handles the result of a sign-out task on the profile screen. On success it closes the progress
 * dialog, confirms with a toast and restarts at LoginActivity. On failure it only shows a
 * connection message, and the activity stays open.
 */
package app.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.zenmevex.homegardeningapp.activities.LoginActivity;
import com.zenmevex.homegardeningapp.activities.ProfileActivity;

public final class ProfileSignOutListener(private val activity: ProfileActivity)
    : OnCompleteListener<Void> {

    override fun onComplete(task: Task<Void>) = with(activity) {
        if (task.isSuccessful) {
            progressDialog.dialog.dismiss()
            Toast.makeText(this, "Signed Out Successfully!", Toast.LENGTH_SHORT).show()
            // CLEAR_TASK together with NEW_TASK empties the task, so LoginActivity starts as its
            // only activity and Back cannot return to the profile screen.
            val intent = Intent(applicationContext, LoginActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("EXIT", true)
            }
            startActivity(intent)
            finish()
        } else {
            showMessage("Unable to connect server, please try again later!")
        }
    }
}
