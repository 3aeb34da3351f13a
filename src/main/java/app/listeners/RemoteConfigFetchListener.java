/*
 * Completion callback for a Firebase Remote Config fetch started by the main activity. When the
 * fetch succeeds, it activates the fetched values and chains FetchVersionListener on that
 * activation, passing along the version it was built with. A failed fetch does nothing, so no
 * activation or version check follows.
 */
package app.listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zenmevex.homegardeningapp.activities.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class RemoteConfigFetchListener implements OnCompleteListener<Void> {
    public final MainActivity activity;
    public final int version;

    public RemoteConfigFetchListener(MainActivity activity, int version) {
        this.activity = activity;
        this.version = version;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");

        if (task.isSuccessful()) {

            FirebaseRemoteConfig remoteConfig = activity.mFirebaseRemoteConfig;
            // mFirebaseRemoteConfig must be set before the fetch completes, or this throws.
            if (remoteConfig == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
                throw null;
            }
            // Activates the fetched config once both config tasks complete
            // FetchVersionListener gets the installed version code captured at construction.
            remoteConfig.activate().addOnCompleteListener(new FetchVersionListener(activity, version));
        }
    }
}
