/*
 * Handles the result of a Realtime Database write started from the settings screen. On success it
 * reports the backup as created; on error it logs the database message under the activity's log
 * tag and shows a generic connection message. In both cases it then shows the snackbar and
 * dismisses the activity's progress dialog, so that dialog must exist before the write completes.
 */
package app.listeners;

import android.util.Log;

import com.zenmevex.homegardeningapp.activities.SettingsActivity;

import app.image.loader.ProgressDialogHelper;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

public final class BackupCreationListener implements DatabaseReference.CompletionListener {
    public final SettingsActivity activity;

    public BackupCreationListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(DatabaseError error, DatabaseReference reference) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(reference, "$noName_1");
        String message;

        if (error == null) {
            message = "Backup created successfully!";
        } else {
            // The raw error text goes only to the log; the user sees the fixed message set below.
            String backupError = Intrinsics.stringPlus("BackupCreation: Fail > ", error.getMessage());
            Log.e(activity.logTag, backupError);
            message = "Could not connect to server, please try again later!";
        }

        activity.showSnackbar(message);
        ProgressDialogHelper progressDialog = activity.progressDialog;

        // A null progress dialog throws here instead of leaving the dialog on screen.
        if (progressDialog != null) {
            progressDialog.getDialog().dismiss();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
            throw null;
        }
    }
}
