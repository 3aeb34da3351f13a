package app.listeners;

import android.content.Intent;

import com.zenmevex.homegardeningapp.activities.CategoriesActivity;
import com.zenmevex.homegardeningapp.activities.LoginActivity;
import g.j.b.j_2;

/**
 * Login screen handoff used by the categories screen.
 */
public final class CategoriesLogoutCompleteListener implements e.h.a.c.l.c_2 {
    public final CategoriesActivity activity;

    public CategoriesLogoutCompleteListener(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(e.h.a.c.l.h_2 it) {
        CategoriesActivity activity = CategoriesLogoutCompleteListener.this.activity;
        int noId = CategoriesActivity.NO_ID;
        j_2.e(activity, "this$0");
        // The task result is never inspected, so a failed task also leads to the login screen.
        j_2.e(it, "it");
        activity.startActivity(new Intent(activity, LoginActivity.class));
        // Finishing keeps the categories screen off the back stack behind login.
        activity.finish();
    }
}
