/*
 * Click callbacks for six kinds of list item. Each method receives the clicked view and that
 * item's own model, so one implementer can handle every kind.
 */
package app.ui.listener;

import android.view.View;

import app.model.CategoryModel;
import app.model.Home;
import app.model.InfoModel;
import app.model.Note;
import app.model.Plant2;
import app.model.ReminderModel;

public interface GestureListener {

    void onHomeClicked(View view, Home home);

    void onInfoClicked(View view, InfoModel info);

    void onPlantClicked(View view, Plant2 plant);

    void onReminderClicked(View view, ReminderModel reminder);

    void onNoteClicked(View view, Note note);

    void onCategoryClicked(View view, CategoryModel category);
}
