package app.ui.listener;

import android.view.View;

import app.model.CategoryModel;
import app.model.Home;
import app.model.InfoModel;
import app.model.Note;
import app.model.Plant2;
import app.model.ReminderModel;

/**
 * Implementers must handle all six callbacks; each pairs the originating view with one model type.
 */
public interface GestureListener {

    void onHomeTapped(View view, Home home);

    void onFocused(View view, InfoModel info);

    void onDismissed(View view, Plant2 plant);

    void onExpanded(View view, ReminderModel reminder);

    void onCollapsed(View view, Note note);

    void onSelected(View view, CategoryModel category);
}
