package app.ui.listener;

import android.view.View;

import app.model.CategoryModel;
import app.model.InfoModel;
import app.model.Note;
import app.model.Plant2;
import app.model.ReminderModel;

/**
 * One callback per kind of clicked item, each carrying the view and a different model type.
 */
public interface TapListener {

    void onInfoClicked(View view, InfoModel info);

    void onPlantClicked(View view, Plant2 plant);

    void onReminderClicked(View view, ReminderModel reminder);

    void onNoteClicked(View view, Note note);

    void onCategoryClicked(View view, CategoryModel category);
}
