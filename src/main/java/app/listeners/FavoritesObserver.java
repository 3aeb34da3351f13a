/*
 * Copies each emitted list of user plants into SettingsActivity's favoritesList. It clears the
 * list first, so it matches only the latest emission.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.zenmevex.homegardeningapp.activities.SettingsActivity;

import java.util.ArrayList;
import java.util.List;

import app.model.UserPlant;

public final class FavoritesObserver implements Observer<List<? extends UserPlant>> {

    public final SettingsActivity settings;

    public FavoritesObserver(final SettingsActivity settingsActivity) {
        this.settings = settingsActivity;
    }

    @Override
    public final void onChanged(final List<? extends UserPlant> userFavorites) {
        ArrayList<UserPlant> favoritesList = this.settings.favoritesList;
        favoritesList.clear();
        // Null and empty emissions both leave the list empty. The list is filled in place rather
        // than replaced, so other holders of the reference see the change.
        if (!(userFavorites == null || userFavorites.isEmpty())) {
            this.settings.favoritesList.addAll(userFavorites);
        }
    }

}
