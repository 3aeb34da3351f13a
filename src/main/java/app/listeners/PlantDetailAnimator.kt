/*
 * Scales the view back to full size over 100 ms, then runs PlantDetailFadeRunner with the activity
 * and the same view as the end action.
 */
package app.listeners;

import android.view.View;

import com.zenmevex.homegardeningapp.activities.PlantDetailActivity;

public final class PlantDetailAnimator(val view: View, val activity: PlantDetailActivity)
    : Runnable {

    override fun run() {
        view.animate().apply {
            setDuration(100L)
            scaleX(1f)
            scaleY(1f)
            withEndAction(PlantDetailFadeRunner(activity, view))
            start()
        }
    }
}
