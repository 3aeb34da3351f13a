/*
 * Watches stored reminders for ReminderDetailActivity. When the stored copy of the activity's
 * pending reminderModel appears, it finishes the add flow.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import app.model.ReminderModel;
import com.zenmevex.homegardeningapp.activities.ReminderDetailActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ReminderSavedObserver implements Observer<ReminderModel> {
    public final ReminderDetailActivity activity;

    public ReminderSavedObserver(ReminderDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Finishes once the reminder created here (matched by its creation time) has been stored.
     **/
    @Override
    public final void onChanged(ReminderModel saved) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Null emissions are ignored.
        if (saved != null) {
            long createdOn = saved.getCreatedOn();
            ReminderModel reminder = activity.reminderModel;
            if (reminder == null) {
                Intrinsics.throwUninitializedPropertyAccessException("reminderModel");
                throw null;
            }

            // Creation time is the only match key. For example, a pending reminder with createdOn
            // 1000 matches only a stored reminder with createdOn 1000, and any other emitted
            // reminder is ignored.
            if (createdOn == reminder.getCreatedOn()) {
                // The stored copy replaces the pending one and reminderSaved is set before
                // finishWithResult runs, so both are in place when it reads them.
                activity.reminderModel = saved;
                activity.reminderSaved = true;
                activity.showMessage("Added successfully!");
                activity.finishWithResult();
            }

        }
    }
}
