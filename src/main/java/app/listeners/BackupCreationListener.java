package app.listeners;

import android.util.Log;

import com.zenmevex.homegardeningapp.activities.SettingsActivity;

import app.image.loader.ProgressDialogHelper;

/**
 * Completion callback for a backup write; a null error means success.
 */
public final class BackupCreationListener implements e.h.b.s.d_2.b_2 {
    public final SettingsActivity activity;

    public BackupCreationListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(e.h.b.s.b_2 error, e.h.b.s.d_2 reference) {
        SettingsActivity owner = activity;
        int defaultFlag = SettingsActivity.DEFAULT_FLAG;
        g.j.b.j_2.e(owner, "this$0");
        g.j.b.j_2.e(reference, "$noName_1");
        String message;

        if (error == null) {
            message = "Backup created successfully!";
        } else {
            // Only failures are logged, with the error's detail; the user sees a generic message.
            String backupError = g.j.b.j_2.i("BackupCreation: Fail > ", error.d);
            Log.e(owner.logTag, backupError);
            message = "Could not connect to server, please try again later!";
        }

        owner.showSnackbar(message);
        // The progress dialog is dismissed on both outcomes, after the snackbar.
        ProgressDialogHelper progressDialog = owner.progressDialog;

        if (progressDialog != null) {
            progressDialog.getDialog().dismiss();
        } else {
            g.j.b.j_2.j("progressDialog");
            throw null;
        }
    }
}
