package app.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.zenmevex.homegardeningapp.activities.LoginActivity;
import com.zenmevex.homegardeningapp.activities.MainActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Completion callback for sign-out. A successful task leads to the login screen; anything else
 * keeps the user here with an error message.
 */
public final class SignOutCompleteListener implements OnCompleteListener<Void> {
    public final MainActivity activity;

    public SignOutCompleteListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<Void> it) {
        final MainActivity owner = activity;
        int defaultFlag = MainActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");

        if (it.isSuccessful()) {
            Toast.makeText(owner, "Signed Out Successfully!", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(owner.getApplicationContext(), LoginActivity.class);
            // Clear-task together with new-task starts login as the only activity, so Back cannot
            // return to the signed-out screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("EXIT", true);
            owner.startActivity(intent);
            owner.finish();

        } else {
            String message = "Unable to connect server, please try again later!";
            owner.showMessage(message);
        }
    }
}
