/*
 * Click handler on the profile screen that shows a progress dialog and then signs the user out
 * through AuthUI. It hands the sign-out task to ProfileSignOutListener for when that task
 * completes.
 */
package app.listeners;

import android.view.View;

import com.firebase.ui.auth.AuthUI;

import com.zenmevex.homegardeningapp.activities.ProfileActivity;

public final class ProfileSyncClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    @Override
    public final void onClick(View view) {
        activity.progressDialog.showProgress(activity, "Please wait....");
        AuthUI.getInstance().signOut(activity).addOnCompleteListener(new ProfileSignOutListener(activity));
    }

    public ProfileSyncClickListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }
}
