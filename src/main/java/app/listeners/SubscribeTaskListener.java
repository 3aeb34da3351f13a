/*
 * Records in AppPrefs that a task started from the main screen succeeded, by storing true under
 * the tag given to the constructor.
 */
package app.listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.zenmevex.homegardeningapp.activities.MainActivity;

import app.image.loader.AppPrefs;

public final class SubscribeTaskListener implements OnCompleteListener<Void> {

    public final MainActivity activity;
    public final String tag;

    public SubscribeTaskListener(final MainActivity mainActivity, final String tagSubscribeToGlobal) {
        this.activity = mainActivity;
        this.tag = tagSubscribeToGlobal;
    }

    @Override
    public final void onComplete(final Task<Void> task) {
        // A failed task writes nothing, so the stored value stays as it was and a later successful
        // attempt can still set it.
        if (task.isSuccessful()) {
            AppPrefs.companion.putBoolean(this.activity, this.tag, true);
        }
    }

}
