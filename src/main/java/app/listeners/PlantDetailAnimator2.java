/*
 * Scales the given plant-detail view back to full size over 100 ms. When that animation ends, it
 * runs FavoriteToggleRunnable for the activity, so the toggle follows the visual feedback.
 */
package app.listeners;

import android.view.View;

import com.zenmevex.homegardeningapp.activities.PlantDetailActivity;

public final class PlantDetailAnimator2 implements Runnable {

    public final View view;
    public final PlantDetailActivity activity;

    public PlantDetailAnimator2(final View view, final PlantDetailActivity plantDetailActivity) {
        this.view = view;
        this.activity = plantDetailActivity;
    }

    @Override
    public final void run() {
        // FavoriteToggleRunnable receives only the activity, not the animated view.
        this.view.animate().setDuration(100L).scaleX(1.0F).scaleY(1.0F)
                .withEndAction(new FavoriteToggleRunnable(this.activity)).start();
    }

}
