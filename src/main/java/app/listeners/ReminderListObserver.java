/*
 * Mirrors each emitted reminders list into the reminder list screen's own ArrayList and redraws
 * it. The list object is kept and refilled in place, with clear before addAll so old entries never
 * mix with new ones; a null or empty emission leaves the list empty.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.zenmevex.homegardeningapp.activities.ReminderListActivity;

import app.model.ReminderModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

// Observer - refill the reminders list and redraw it
public final class ReminderListObserver implements Observer<List<ReminderModel>> {
    public final ReminderListActivity activity;

    public ReminderListObserver(ReminderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(List<ReminderModel> reminders) {
        Intrinsics.checkNotNullParameter(activity, "this$0");

        ArrayList<ReminderModel> remindersList = activity.remindersList;
        if(remindersList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("remindersList");
            throw null;
        }
        remindersList.clear();

        if (!(reminders == null || reminders.isEmpty())) {
            // Copy the new reminders into the list
            remindersList = activity.remindersList;
            if(remindersList == null) { Intrinsics.throwUninitializedPropertyAccessException("remindersList"); throw null; }
            remindersList.addAll(reminders);
        }
        // The redraw runs on every emission, including empty ones, so a cleared list is always
        // reflected on screen.
        activity.refreshList( false );
    }
}
