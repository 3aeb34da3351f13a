/*
 * Sign-in button handler that hands the click to LoginActivity.signIn.
 */
package app.listeners;

import android.view.View;

import com.zenmevex.homegardeningapp.activities.LoginActivity;
import kotlin.jvm.internal.Intrinsics;

public final class LoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Throws at once if the listener was built with a null activity.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.signIn();
    }
}
