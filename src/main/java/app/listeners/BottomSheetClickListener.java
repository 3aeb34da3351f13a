/*
 * On a click inside a bottom sheet, it runs the main screen's option handler and then dismisses
 * the sheet.
 */
package app.listeners;

import android.view.View;

import com.zenmevex.homegardeningapp.activities.MainActivity;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final BottomSheetDialog dialog;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$mBottomSheetDialog");
        activity.onBottomSheetOptionClicked();
        // Dismissal comes after the handler, so if the handler throws, the sheet stays open.
        dialog.dismiss();
    }

    public BottomSheetClickListener(MainActivity mainActivity, BottomSheetDialog bottomSheetDialog) {
        this.activity = mainActivity;
        this.dialog = bottomSheetDialog;
    }
}
