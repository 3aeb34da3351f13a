package app.ui.listener;

import android.view.View;

import app.model.InfoModel;
import app.model.ReminderModel;

/**
 * A clicked info row passes its model; a clicked reminder passes the reminder instead.
 */
public interface HoverListener {

    void onInfoClicked(View view, InfoModel info);

    void onReminderClicked(View view, ReminderModel reminder);
}
