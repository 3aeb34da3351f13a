/*
 * Handles a click to delete the profile. When the active network offers Wi-Fi or cellular
 * transport, it builds a bottom sheet asking for confirmation; otherwise it shows a message. The
 * sheet's confirm button is wired to ProfileSignOutClickListener and its cancel button to
 * BottomSheetDismissClickListener, and both get the same dialog. Nothing past showing the sheet
 * happens in this class, so the next step depends on which button the user taps.
 */
package app.listeners

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenmevex.homegardeningapp.R
import com.zenmevex.homegardeningapp.activities.ProfileActivity

/**
 * Listens to the profile deletion click event
 * Warn user about deletion and ask for confirmation
 */
class ProfileDeleteListener(private val profileActivity: ProfileActivity) :
    View.OnClickListener {

    override fun onClick(v: View) {

        /**
         * Checks for if there is an internet connection
         */
        val connectivityManager = profileActivity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // getNetworkCapabilities gives null when there is no active network, so the safe call
        // yields null and fails the == true test. A network with neither Wi-Fi nor cellular
        // transport, such as one that uses only Ethernet, also takes the message branch.
        if (connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.run {
                hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || hasTransport(
                    NetworkCapabilities.TRANSPORT_CELLULAR
                )
            } == true) {

            /**
             * Ask for user confirmation to delete profile
             */
            val dialog = BottomSheetDialog(profileActivity)
            // The layout is inflated with no parent and gets attached only when setContentView
            // puts it into the dialog.
            val dialogView =
                profileActivity.layoutInflater.inflate(R.layout.dialog_bottom_sheet, null)
            val title = dialogView.findViewById(R.id.textViewBottomDialogTitle) as TextView
            val detail = dialogView.findViewById(R.id.textViewBottomDialogDetail) as TextView
            val confirm = dialogView.findViewById(R.id.buttonBottomDialogYes) as Button
            val cancel = dialogView.findViewById(R.id.buttonBottomDialogNo) as Button
            title.text = "Delete Profile?"
            detail.text =
                "Your profile and all associated data will be removed permanently."
            confirm.text = profileActivity.getString(R.string.delete)
            cancel.text = profileActivity.getString(R.string.cancel)
            dialog.setContentView(dialogView)
            // Both button listeners receive the dialog so they can act on it; they run only when
            // the user taps a button.
            confirm.setOnClickListener(
                ProfileSignOutClickListener(
                    profileActivity,
                    dialog
                )
            )
            cancel.setOnClickListener(BottomSheetDismissClickListener(dialog))
            dialog.show()

        } else {
            profileActivity.showMessage("No Internet Connection!")
        }

    }
}
