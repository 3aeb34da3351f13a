package app.listeners;

import androidx.lifecycle.Observer;

import app.model.Note;
import com.zenmevex.homegardeningapp.activities.PlantDetailActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PlantDetailNotesObserver implements Observer {
    public final PlantDetailActivity plantDetailActivity;

    @Override
    public final void onChanged(Object it) {
        PlantDetailActivity activity = this.plantDetailActivity;
        Collection notes = (List) it;
        ArrayList<Note> notesList = activity.notesList;
        // Clear first, so a null or empty emission leaves the list empty instead of keeping old
        // notes.
        notesList.clear();
        if (notes != null && !notes.isEmpty()) {
            ArrayList<Note> list = activity.notesList;
            list.addAll(notes);
        }
        // Refresh runs on every emission, including empty ones.
        activity.refreshView(false);
    }

    public PlantDetailNotesObserver(PlantDetailActivity plantDetailActivity) {
        this.plantDetailActivity = plantDetailActivity;
    }
}
