/*
 * Links a remote config fetch to the main screen's update check, carrying the installed version
 * alongside the activity.
 */
package app.listeners;

import com.zenmevex.homegardeningapp.activities.MainActivity;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * After a config fetch, reads "version_code" and passes it, together with installedVersion, to the
 * update dialog.
 */
public final class FetchVersionListener implements OnCompleteListener<Boolean> {
    public final MainActivity activity;
    public final int installedVersion;

    public FetchVersionListener(MainActivity mainActivity, int installedVersion) {
        this.activity = mainActivity;
        this.installedVersion = installedVersion;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<Boolean> task) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        // A failed fetch does nothing: no dialog is shown and no error is reported.
        if (task.isSuccessful()) {
            FirebaseRemoteConfig firebaseRemoteConfig = activity.mFirebaseRemoteConfig;
            if (firebaseRemoteConfig != null) {
                // The version code is read as a double and handed, together with the int
                // installedVersion, to UpdateDialogRunnable.
                double versionCode = firebaseRemoteConfig.getDouble("version_code");
                // runOnUiThread runs the runnable at once when already on the UI thread; otherwise
                // it posts it there.
                activity.runOnUiThread(new UpdateDialogRunnable(versionCode, installedVersion, activity));
                return;
            }
            // mFirebaseRemoteConfig must be initialised before a fetch succeeds; otherwise an
            // UninitializedPropertyAccessException is thrown.
            Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
            throw null;
        }
    }
}
