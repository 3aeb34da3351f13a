/*
 * Replaces the plant detail activity's notesList with each emitted list of notes, leaving it empty
 * on a null or empty emission. It then calls refreshView(false) so the screen shows the new list.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.zenmevex.homegardeningapp.activities.PlantDetailActivity;

import java.util.Collection;
import java.util.List;

public final class PlantDetailNotesObserver implements Observer {
    public final PlantDetailActivity plantDetailActivity;

    @Override
    public final void onChanged(Object value) {
        Collection notes = (List) value;
        plantDetailActivity.notesList.clear();
        if (notes != null && !notes.isEmpty()) {
            plantDetailActivity.notesList.addAll(notes);
        }
        plantDetailActivity.refreshView(false);
    }

    public PlantDetailNotesObserver(PlantDetailActivity plantDetailActivity) {
        this.plantDetailActivity = plantDetailActivity;
    }
}
