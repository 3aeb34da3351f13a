/*
 * Copies each emitted list of notes into the main activity's notesList, replacing its old
 * contents, and then calls refreshViews(false). A null or empty emission leaves the list empty.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.zenmevex.homegardeningapp.activities.MainActivity;

import java.util.Collection;
import java.util.List;

public final class MainNotesObserver implements Observer {
    public final MainActivity mainActivity;

    @Override
    public final void onChanged(Object value) {
        Collection notes = (List) value;
        mainActivity.notesList.clear();
        if (notes != null && !notes.isEmpty()) {
            mainActivity.notesList.addAll(notes);
        }
        mainActivity.refreshViews(false);
    }

    public MainNotesObserver(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
