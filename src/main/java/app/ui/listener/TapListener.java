package app.ui.listener;

import android.view.View;

import app.model.CategoryModel;
import app.model.InfoModel;
import app.model.Note;
import app.model.Plant2;
import app.model.ReminderModel;

/**
 * One callback per gesture kind, each carrying the view and a different model type.
 */
public interface TapListener {

    void onTapped(View view, InfoModel info);

    void onLongTapped(View view, Plant2 plant);

    void onDoubleTapped(View view, ReminderModel reminder);

    void onFlung(View view, Note note);

    void onHolding(View view, CategoryModel category);
}
