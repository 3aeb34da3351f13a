/*
 * On click, scales the tapped view up to 1.25 times its size over 100 ms, and once that ends runs
 * PlantDetailAnimator with the same view and PlantDetailActivity.
 */
package app.listeners;

import android.view.View;

import com.zenmevex.homegardeningapp.activities.PlantDetailActivity;
import kotlin.jvm.internal.Intrinsics;


public final class FavoriteAnimateClickListener implements View.OnClickListener {
    public final PlantDetailActivity activity;

    @Override
    public final void onClick(final View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        view.animate().setDuration(100L).scaleX(1.25F).scaleY(1.25F).withEndAction(new PlantDetailAnimator(view, activity)).start();
    }

    public FavoriteAnimateClickListener(PlantDetailActivity activity) {
        this.activity = activity;
    }
}
