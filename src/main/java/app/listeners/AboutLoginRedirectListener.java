package app.listeners;

import android.content.Intent;

import com.zenmevex.homegardeningapp.activities.AboutActivity;
import com.zenmevex.homegardeningapp.activities.LoginActivity;

/**
 * When the task completes, this leaves the about screen and opens login. The task's result is
 * never checked.
 */
public final class AboutLoginRedirectListener implements e.h.a.c.l.c_2 {

    public final AboutActivity activity;

    @Override
    public final void a(e.h.a.c.l.h_2 it) {
        AboutActivity activity = this.activity;
        int unused = AboutActivity.initMarker;
        g.j.b.j_2.e(activity, "this$0");
        g.j.b.j_2.e(it, "it");
        activity.startActivity(new Intent(activity, LoginActivity.class));
        // After finish, Back does not return to the about screen.
        activity.finish();
    }

    public AboutLoginRedirectListener(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }
}
