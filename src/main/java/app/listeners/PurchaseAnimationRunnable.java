/*
 * Second step of the purchase screen's button animation: turns the button another half turn over
 * 100 ms while scaling it back to full size, then hands off to PurchaseLoadingRunnable when the
 * animation ends.
 */
package app.listeners;

import com.zenmevex.homegardeningapp.activities.PurchaseActivity;

import app.databinding.ListFabBinding;

import kotlin.jvm.internal.Intrinsics;

// Animation runnable - spins the FAB back to its normal size
public final class PurchaseAnimationRunnable implements Runnable {
    public final PurchaseActivity activity;

    public PurchaseAnimationRunnable(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(activity, "this$0");

        ListFabBinding binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The scale values are absolute targets of 1.0, while rotationBy adds 180 degrees to the
        // current angle.
        binding.fab.animate().rotationBy(180.0f).setDuration(100L).scaleX(1.0f).scaleY(1.0f).withEndAction(new PurchaseLoadingRunnable(activity)).start();
    }
}
