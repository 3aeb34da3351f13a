package app.listeners;

import android.content.DialogInterface;

import com.zenmevex.homegardeningapp.activities.SettingsActivity;

import java.io.File;

import app.image.loader.FileCacheUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Confirm handler that clears the app cache directory and the external "thumbnail" files
 * directory.
 */
public final class ClearCacheClickListener implements DialogInterface.OnClickListener {
    public final SettingsActivity activity;

    public ClearCacheClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {

        SettingsActivity owner = activity;
        int defaultFlag = SettingsActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        FileCacheUtils.FileOps fileOps = FileCacheUtils.helper;
        Intrinsics.checkNotNullParameter(owner, "context");
        String str;

        try {
            File inCacheDir = owner.getCacheDir();
            File exCacheDir = owner.getExternalFilesDir("thumbnail");

            // Either directory can be null, for example when external storage is unavailable. A
            // null directory is skipped.
            if (inCacheDir != null) {
                String absolutePath = inCacheDir.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "inCacheDir.absolutePath");
                fileOps.deleteRecursively(absolutePath);
            }

            if (exCacheDir != null) {
                String absolutePath = exCacheDir.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "exCacheDir.absolutePath");
                fileOps.deleteRecursively(absolutePath);
            }

        } catch (Exception ignored) {
        }

        // Runs after the try block even when a deletion threw.
        str = "Cleared Successfully!";
        owner.showSnackbar(str);
        owner.dataChanged = true;

        dialogInterface.dismiss();
    }
}
