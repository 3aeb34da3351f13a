package app.listeners;

import android.content.Intent;

import com.zenmevex.homegardeningapp.activities.CategoryEditActivity;
import com.zenmevex.homegardeningapp.activities.LoginActivity;

import e.h.a.c.l.c_2;
import e.h.a.c.l.h_2;
import g.j.b.j_2;

// Go to LoginActivity
public final class LoginRedirectListener2 implements c_2 {
    public final CategoryEditActivity activity;

    public LoginRedirectListener2(CategoryEditActivity activity) {
        this.activity = activity;
    }

    /**
     * The task is not inspected, so the login screen opens whatever it holds. finish() removes
     * this screen so Back does not return to it.
     */
    @Override
    public final void a(h_2 task) {
        CategoryEditActivity activity = this.activity;
        int noResult = CategoryEditActivity.NO_RESULT;
        j_2.e(activity, "this$0");
        j_2.e(task, "it");

        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
