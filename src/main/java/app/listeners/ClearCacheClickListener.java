/*
 * Dialog button handler on the settings screen that recursively deletes the app's internal cache
 * directory and its external "thumbnail" files directory through FileCacheUtils. It then reports
 * success, flags the settings activity's data as changed and closes the dialog.
 */
package app.listeners;

import android.content.DialogInterface;

import com.zenmevex.homegardeningapp.activities.SettingsActivity;

import java.io.File;

import app.image.loader.FileCacheUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ClearCacheClickListener implements DialogInterface.OnClickListener {
    public final SettingsActivity activity;

    public ClearCacheClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {

        Intrinsics.checkNotNullParameter(activity, "this$0");
        FileCacheUtils.FileOps fileOps = FileCacheUtils.helper;
        Intrinsics.checkNotNullParameter(activity, "context");

        // Any exception during deletion is swallowed, so the success snackbar and the dataChanged
        // flag below are set even if nothing was removed.
        try {
            File inCacheDir = activity.getCacheDir();
            File exCacheDir = activity.getExternalFilesDir("thumbnail");

            if (inCacheDir != null) {
                String absolutePath = inCacheDir.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "inCacheDir.absolutePath");
                fileOps.deleteRecursively(absolutePath);
            }

            // getExternalFilesDir can return null when external storage is unavailable; that
            // directory is then skipped while the internal cache is still cleared.
            if (exCacheDir != null) {
                String absolutePath = exCacheDir.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "exCacheDir.absolutePath");
                fileOps.deleteRecursively(absolutePath);
            }

        } catch (Exception ignored) {
        }

        activity.showSnackbar("Cleared Successfully!");
        activity.dataChanged = true;

        dialogInterface.dismiss();
    }
}
