/*
 * Completion callback for sign-out from the main activity. On success it shows a toast, starts
 * LoginActivity as a fresh task and finishes the main activity; on failure it shows a connection
 * error and stays on the screen.
 */
package app.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.zenmevex.homegardeningapp.activities.LoginActivity;
import com.zenmevex.homegardeningapp.activities.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SignOutCompleteListener implements OnCompleteListener<Void> {
    public final MainActivity activity;

    public SignOutCompleteListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<Void> it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");

        if (it.isSuccessful()) {
            Toast.makeText(activity, "Signed Out Successfully!", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
            // CLEAR_TASK together with NEW_TASK empties the back stack, so Back from the login
            // screen cannot return to the signed-in screens; the EXIT extra is left for
            // LoginActivity to read.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("EXIT", true);
            activity.startActivity(intent);
            activity.finish();

        } else {
            activity.showMessage("Unable to connect server, please try again later!");
        }
    }
}
