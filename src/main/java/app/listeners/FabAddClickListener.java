/*
 * On click, grows MainActivity's fabAdd button to 1.25 times its size over 100 ms, then hands the
 * activity and the clicked view to MainFabAnimator.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageButton;

import com.zenmevex.homegardeningapp.activities.MainActivity;
import kotlin.jvm.internal.Intrinsics;


public final class FabAddClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ImageButton fabAdd = activity.fabAdd;
        if (fabAdd != null) {
            // The animation targets fabAdd rather than the clicked view, and withEndAction starts
            // MainFabAnimator only after the scale-up finishes.
            fabAdd.animate().setDuration(100L).scaleX(1.25F).scaleY(1.25F).withEndAction(new MainFabAnimator(activity, view)).start();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("fabAdd");
            throw null;
        }
    }

    public FabAddClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
