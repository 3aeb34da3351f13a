/*
 * Observer that replaces the settings activity's reminder list with each emitted list. The list is
 * cleared first, so a null or empty emission leaves it empty, and no view refresh is called.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.zenmevex.homegardeningapp.activities.SettingsActivity;

import java.util.Collection;
import java.util.List;

public final class SettingsRemindersObserver implements Observer {
    public final SettingsActivity activity;

    @Override
    public final void onChanged(Object value) {
        Collection reminders = (List) value;
        activity.remindersList.clear();
        if (reminders != null && !reminders.isEmpty()) {
            activity.remindersList.addAll(reminders);
        }
    }

    public SettingsRemindersObserver(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }
}
