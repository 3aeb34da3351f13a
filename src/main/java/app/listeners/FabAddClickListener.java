package app.listeners;

import android.view.View;
import android.widget.ImageButton;

import com.zenmevex.homegardeningapp.activities.MainActivity;

import g.j.b.j_2;

public final class FabAddClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        final MainActivity activity = this.activity;
        final int noId = MainActivity.NO_ID;
        j_2.e(activity, "this$0");
        ImageButton imageButton = activity.fabAdd;
        if (imageButton != null) {
            // Animates fabAdd rather than the clicked view; MainFabAnimator runs once the 100 ms
            // scale to 125% ends.
            imageButton.animate().setDuration(100L).scaleX(1.25F).scaleY(1.25F).withEndAction(new MainFabAnimator(activity, view)).start();
        } else {
            j_2.j("fabAdd");
            // throw null raises NullPointerException when fabAdd is not yet set.
            throw null;
        }
    }

    public FabAddClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
