/*
 * Replaces the plant detail screen's reminders with each emitted list and redraws the screen. The
 * activity's own list object is cleared and refilled rather than swapped, so any holder of a
 * reference to that list sees the new contents.
 */
package app.listeners;

import com.zenmevex.homegardeningapp.activities.PlantDetailActivity;

import app.model.ReminderModel;


import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

// Observer - refill the plant's reminders list and redraw it
public final class PlantDetailRemindersObserver implements Observer<List<? extends ReminderModel>> {
    public final PlantDetailActivity activity;

    public PlantDetailRemindersObserver(PlantDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(List<? extends ReminderModel> reminders) {
        Intrinsics.checkNotNullParameter(activity, "this$0");

        ArrayList<ReminderModel> remindersList = activity.remindersList;
        if(remindersList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("remindersList");
            throw null;
        }
        // Clearing before the copy means a null or empty emission leaves the list empty for the
        // redraw.
        remindersList.clear();

        if (!(reminders == null || reminders.isEmpty())) {
            // Copy the new reminders into the list
            remindersList = activity.remindersList;
            if(remindersList == null) { Intrinsics.throwUninitializedPropertyAccessException("remindersList"); throw null; }
            remindersList.addAll(reminders);
        }
        activity.refreshView(false);
    }
}
