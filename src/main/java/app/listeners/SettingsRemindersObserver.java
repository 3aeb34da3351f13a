package app.listeners;

import androidx.lifecycle.Observer;

import com.zenmevex.homegardeningapp.activities.SettingsActivity;
import app.model.CareReminder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Mirrors care reminders into SettingsActivity. No views are refreshed here.
 */
public final class SettingsRemindersObserver implements Observer {
    public final SettingsActivity activity;

    @Override
    public final void onChanged(Object obj) {
        SettingsActivity activity = this.activity;
        Collection collection = (List) obj;
        ArrayList<CareReminder> list = activity.remindersList;
        // Cleared first, so null or empty input leaves the list empty rather than stale.
        list.clear();
        if (collection != null && !collection.isEmpty()) {
            activity.remindersList.addAll(collection);
        }
    }

    public SettingsRemindersObserver(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }
}
