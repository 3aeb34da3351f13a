/*
 * Click handler that dismisses the one bottom sheet dialog it was given at construction each time
 * the view it is attached to is clicked.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetDismissClickListener implements View.OnClickListener {
    public final BottomSheetDialog bottomSheetDialog;

    @Override
    public final void onClick(View view) {
        bottomSheetDialog.dismiss();
    }

    public BottomSheetDismissClickListener(BottomSheetDialog dialog) {
        this.bottomSheetDialog = dialog;
    }
}
