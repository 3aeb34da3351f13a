/*
 * Deferred task that asks the purchase activity to refresh its list with refreshList(false); it
 * holds only the activity, so it can be posted and run later.
 */
package app.listeners;

import com.zenmevex.homegardeningapp.activities.PurchaseActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseLoadingRunnable implements Runnable {
    public final PurchaseActivity activity;

    public PurchaseLoadingRunnable(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.refreshList(false);
    }
}
