package app.listeners;

import androidx.lifecycle.Observer;

import app.model.Note;
import com.zenmevex.homegardeningapp.activities.MainActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class MainNotesObserver implements Observer {
    public final MainActivity mainActivity;

    @Override
    public final void onChanged(Object it) {
        MainActivity activity = this.mainActivity;
        // A null or empty emission leaves notesList empty, because it is cleared first.
        Collection notes = (List) it;
        ArrayList<Note> notesList = activity.notesList;
        notesList.clear();
        if (notes != null && !notes.isEmpty()) {
            ArrayList<Note> list = activity.notesList;
            list.addAll(notes);
        }
        // Refresh on every emission, including empty ones.
        activity.refreshViews(false);
    }

    public MainNotesObserver(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
