/*
 * Observer that copies each emitted list of custom categories into the settings activity's list,
 * replacing what was there. A null or empty emission leaves the list empty.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.zenmevex.homegardeningapp.activities.SettingsActivity;

import java.util.Collection;
import java.util.List;

public final class CustomCategoriesObserver implements Observer {
    public final SettingsActivity activity;

    @Override
    public final void onChanged(Object value) {
        // The emitted value must be a List, or the cast throws a ClassCastException.
        Collection categories = (List) value;
        activity.customCategoriesList.clear();
        if (categories != null && !categories.isEmpty()) {
            activity.customCategoriesList.addAll(categories);
        }
    }

    public CustomCategoriesObserver(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }
}
