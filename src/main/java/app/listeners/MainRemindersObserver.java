/*
 * Observer that replaces the main activity's reminder list with each emitted list, leaving it
 * empty on null or empty input. It then calls refreshViews(false) after every emission, empty ones
 * included.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.zenmevex.homegardeningapp.activities.MainActivity;

import java.util.Collection;
import java.util.List;

public final class MainRemindersObserver implements Observer {
    public final MainActivity activity;

    @Override
    public final void onChanged(Object value) {
        Collection reminders = (List) value;
        activity.remindersList.clear();
        if (reminders != null && !reminders.isEmpty()) {
            activity.remindersList.addAll(reminders);
        }
        activity.refreshViews(false);
    }

    public MainRemindersObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
