/*
 * A completion callback for a Play services task. On success it stores true through AppPrefs under
 * the preference key held in subscribeVersionTag, using MainActivity as the context.
 */
package app.listeners;

import com.zenmevex.homegardeningapp.activities.MainActivity;

import app.image.loader.AppPrefs;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;

public final class SubscribeVersionOnCompleteListener implements OnCompleteListener<Void> {
    public final MainActivity activity;
    /**
     * The preference key to set; each instance writes only this one key.
     */
    public final String subscribeVersionTag;

    @Override
    public final void onComplete(Task<Void> task) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(subscribeVersionTag, "$tagSubscribeToVersion");
        Intrinsics.checkNotNullParameter(task, "task");
        // The preference is written only when task.isSuccessful() holds; otherwise it is left untouched.
        if (task.isSuccessful()) {
            AppPrefs.companion.putBoolean(activity, subscribeVersionTag, true);
        }
    }

    public SubscribeVersionOnCompleteListener(MainActivity activity, String subscribeVersionTag) {
        this.activity = activity;
        this.subscribeVersionTag = subscribeVersionTag;
    }
}
