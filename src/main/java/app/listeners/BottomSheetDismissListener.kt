/*
 * Click handler that closes the bottom sheet dialog it was built with, whatever view was clicked.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetDismissListener(private val bottomSheetDialog: BottomSheetDialog)
    : View.OnClickListener {

    override fun onClick(v: View?) {
        bottomSheetDialog.dismiss()
    }
}
