/*
 * Scales the categories screen's floating action button up to 125% over 100 ms when it is clicked.
 * When that animation ends, CategoriesAnimateRunnable runs with the activity and the clicked view.
 */
package app.listeners;

import android.view.View;

import app.databinding.ListFabBinding;
import com.zenmevex.homegardeningapp.activities.CategoriesActivity;
import kotlin.jvm.internal.Intrinsics;

public final class CategoriesClickListener implements View.OnClickListener {
    public final CategoriesActivity activity;

    public CategoriesClickListener(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Throws at once if the listener was built with a null activity.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ListFabBinding binding = activity.binding;
        // The activity's binding must already be set when the click arrives; otherwise an
        // uninitialized-property error is thrown.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        binding.fab.animate().setDuration(100L).scaleX(1.25F).scaleY(1.25F).withEndAction(new CategoriesAnimateRunnable(activity, view)).start();
    }
}
