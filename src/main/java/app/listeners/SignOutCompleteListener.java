package app.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.zenmevex.homegardeningapp.activities.LoginActivity;
import com.zenmevex.homegardeningapp.activities.MainActivity;

/**
 * Completion callback for sign-out. A successful task leads to the login screen; anything else
 * keeps the user here with an error message.
 */
public final class SignOutCompleteListener implements e.h.a.c.l.c_2 {
    public final MainActivity activity;

    public SignOutCompleteListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(e.h.a.c.l.h_2 it) {
        final MainActivity owner = activity;
        int defaultFlag = MainActivity.DEFAULT_FLAG;
        g.j.b.j_2.e(owner, "this$0");
        g.j.b.j_2.e(it, "it");

        if (it.q()) {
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
