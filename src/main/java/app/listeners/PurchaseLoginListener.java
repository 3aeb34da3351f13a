package app.listeners;

import android.content.Intent;

import com.zenmevex.homegardeningapp.activities.LoginActivity;
import com.zenmevex.homegardeningapp.activities.PurchaseActivity;

import e.h.a.c.l.c_2;
import e.h.a.c.l.h_2;
import g.j.b.j_2;

// Go to LoginActivity
public final class PurchaseLoginListener implements c_2 {
    public final PurchaseActivity activity;

    public PurchaseLoginListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    /**
     * The task is not inspected, so login opens regardless of it. finish() drops this screen so
     * Back does not return to it.
     */
    @Override
    public final void a(h_2 task) {
        PurchaseActivity activity = this.activity;
        int noResult = PurchaseActivity.NO_RESULT;
        j_2.e(activity, "this$0");
        j_2.e(task, "it");

        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
