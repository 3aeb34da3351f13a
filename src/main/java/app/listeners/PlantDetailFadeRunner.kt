/*
 * Runs as the end action of PlantDetailAnimator and hands the view to the activity's animateView
 * with 0.
 */
package app.listeners;

import android.view.View;

import com.zenmevex.homegardeningapp.activities.PlantDetailActivity;

public final class PlantDetailFadeRunner(val activity: PlantDetailActivity, val view: View)
    : Runnable {

    override fun run() {
        with(activity) {
            animateView(view, 0);
        }
    }
}
