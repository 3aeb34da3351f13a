package app.listeners;

import com.zenmevex.homegardeningapp.activities.PurchaseActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable form of the owner's refreshList(false), for callers that need a Runnable.
 */
public final class PurchaseLoadingRunnable implements Runnable {
    public final PurchaseActivity activity;

    public PurchaseLoadingRunnable(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PurchaseActivity owner = activity;
        int noResult = PurchaseActivity.NO_RESULT;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.refreshList(false);
    }
}
