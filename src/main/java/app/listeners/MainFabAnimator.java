/*
 * Completes the main screen's add-button press animation. It scales fabAdd back to full size over
 * 100 ms, then runs MainAddPlantRunnable with the activity and the original view.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageButton;

import com.zenmevex.homegardeningapp.activities.MainActivity;

public final class MainFabAnimator implements Runnable {

    public final MainActivity activity;
    public final View view;

    public MainFabAnimator(final MainActivity mainActivity, final View view) {
        this.activity = mainActivity;
        this.view = view;
    }

    @Override
    public final void run() {
        // The animated view is the activity's fabAdd field, not the view argument. That argument
        // is only passed through to the follow-up runnable.
        ImageButton button = this.activity.fabAdd;
        button.animate().setDuration(100L).scaleX(1.0F).scaleY(1.0F)
                .withEndAction(new MainAddPlantRunnable(this.activity, this.view)).start();
    }

}
