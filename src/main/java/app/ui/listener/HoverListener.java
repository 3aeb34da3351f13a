package app.ui.listener;

import android.view.View;

import app.model.InfoModel;
import app.model.ReminderModel;

/**
 * Hover passes an info model; unhover passes a reminder instead.
 */
public interface HoverListener {

    void onHovered(View view, InfoModel info);

    void onUnhovered(View view, ReminderModel reminder);
}
