/*
 * Copies each emitted favorites list into the main screen's own list and redraws it. While the
 * activity's pauseListUpdates flag is set, emissions are dropped entirely, so the shown list keeps
 * its old contents until a later emission arrives after the flag clears.
 */
package app.listeners;

import com.zenmevex.homegardeningapp.activities.MainActivity;

import app.model.Plant2;


import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

// Observer - refill the favorites list and redraw it, unless paused
public final class MainFavoritesObserver implements Observer<List<? extends Plant2>> {
    public final MainActivity activity;

    public MainFavoritesObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(List<? extends Plant2> favorites) {
        Intrinsics.checkNotNullParameter(activity, "this$0");

        if (! activity.pauseListUpdates) {


            ArrayList<Plant2> favoritesList = activity.favoritesList;
            if (favoritesList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("favoritesList");
                throw null;
            }
            // Clearing first means a null or empty emission leaves an empty list rather than stale
            // entries.
            favoritesList.clear();

            if (!(favorites == null || favorites.isEmpty())) {
                // Copy the new favorites into the list
                favoritesList = activity.favoritesList;
                if (favoritesList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("favoritesList");
                    throw null;
                }
                favoritesList.addAll(favorites);
            }
            // The redraw runs even for an empty list, so the view reflects the cleared state.
            activity.refreshViews(false);
        }
    }
}
