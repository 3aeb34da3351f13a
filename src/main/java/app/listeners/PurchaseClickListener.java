/*
 * Click handler for the purchase screen's floating action button. It spins the button half a turn
 * and enlarges it to 110% over 100 ms, then runs PurchaseAnimationRunnable as the end action.
 */
package app.listeners;

import android.view.View;

import com.zenmevex.homegardeningapp.activities.PurchaseActivity;

import app.databinding.ListFabBinding;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseClickListener implements View.OnClickListener {
    public final PurchaseActivity activity;

    public PurchaseClickListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ListFabBinding binding = activity.binding;
        // A null binding throws here instead of animating.
        if (binding != null) {
            binding.fab.animate().rotationBy(180.0f).setDuration(100L).scaleX(1.1f).scaleY(1.1f)
                    .withEndAction(new PurchaseAnimationRunnable(activity)).start();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
