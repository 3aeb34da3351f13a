/*
 * Keeps the settings screen's notes list in step with the observed notes, replacing its contents
 * on each emission and leaving it empty for null or empty input; no redraw is triggered.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.zenmevex.homegardeningapp.activities.SettingsActivity;

import app.model.PlantNote;

public final class SettingsNotesObserver(val activity: SettingsActivity)
    : Observer<List<PlantNote>> {

    override fun onChanged(notes: List<PlantNote>?) = with(activity) {
        notesList.clear()
        if (!notes.isNullOrEmpty()) {
            notesList.addAll(notes)
        }
    }
}
