package app.listeners;

import android.view.View;

import com.zenmevex.homegardeningapp.activities.MainActivity;

/**
 * Runs the activity's option handler, then dismisses the bottom sheet this listener was built
 * with.
 */
public final class BottomSheetClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final e.h.a.d.g.d_2 dialog;

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        d.b.b.p bottomSheetDialog = this.dialog;
        int unused = MainActivity.initMarker;
        g.j.b.j_2.e(activity, "this$0");
        g.j.b.j_2.e(bottomSheetDialog, "$mBottomSheetDialog");
        activity.onBottomSheetOptionClicked();
        // Dismissal follows the handler, so the sheet stays open if the handler throws.
        bottomSheetDialog.dismiss();
    }

    public BottomSheetClickListener(MainActivity mainActivity, e.h.a.d.g.d_2 bottomSheetDialog) {
        this.activity = mainActivity;
        this.dialog = bottomSheetDialog;
    }
}
