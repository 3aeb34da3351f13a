package app.listeners;

import androidx.lifecycle.Observer;

import com.zenmevex.homegardeningapp.activities.MainActivity;
import app.model.ReminderModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Mirrors reminders into MainActivity and redraws. Unlike the plant observers, it ignores
 * pauseListUpdates.
 */
public final class MainRemindersObserver implements Observer {
    public final MainActivity activity;

    @Override
    public final void onChanged(Object obj) {
        MainActivity activity = this.activity;
        Collection collection = (List) obj;
        ArrayList<ReminderModel> list = activity.remindersList;
        // Cleared first, so null or empty input empties the list.
        list.clear();
        if (collection != null && !collection.isEmpty()) {
            activity.remindersList.addAll(collection);
        }
        activity.refreshViews(false);
    }

    public MainRemindersObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
