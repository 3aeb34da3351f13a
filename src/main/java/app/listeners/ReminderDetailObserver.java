/*
 * Loads a reminder once into ReminderDetailActivity. On the first emission it detaches the
 * activity's observers from the LiveData, stores the reminder and calls updateView. A reminder
 * with an id of 1 or more also calls loadPlant with its plant id if the activity has no plant yet.
 * A null reminder, or one with an id below 1, is replaced by a new ReminderModel.
 */
package app.listeners;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.model.ReminderModel;
import com.zenmevex.homegardeningapp.activities.ReminderDetailActivity;

public final class ReminderDetailObserver implements Observer {
    public final LiveData reminderData;
    public final ReminderDetailActivity reminderDetailActivity;

    @Override
    public final void onChanged(Object value) {
        ReminderModel reminder = (ReminderModel) value;
        reminderData.removeObservers(reminderDetailActivity);
        if (reminder != null && reminder.getId() >= 1) {
            if (reminderDetailActivity.plantId < 1) {
                reminderDetailActivity.loadPlant(reminder.getPlantId());
            }
        } else {
            // No stored reminder: start from an empty one
            reminder = new ReminderModel();
        }
        reminderDetailActivity.reminderModel = reminder;
        reminderDetailActivity.updateView();
    }

    public ReminderDetailObserver(LiveData reminderData, ReminderDetailActivity reminderDetailActivity) {
        this.reminderData = reminderData;
        this.reminderDetailActivity = reminderDetailActivity;
    }
}
