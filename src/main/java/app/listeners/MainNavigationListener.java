/*
 * Forwards each navigation drawer selection to the main activity's handleNavigationItem and
 * returns its result. The NavigationView takes that result as whether to show the item as
 * selected.
 */
package app.listeners;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;
import com.zenmevex.homegardeningapp.activities.MainActivity;

public final class MainNavigationListener implements NavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        return activity.handleNavigationItem(item);
    }

    public MainNavigationListener(MainActivity mainActivity) {
        activity = mainActivity;
    }
}
