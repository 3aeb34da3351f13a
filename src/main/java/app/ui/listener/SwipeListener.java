package app.ui.listener;

import android.view.View;

import app.model.InfoModel;
import app.model.Plant2;

/**
 * Swipe carries an info model, pinch a plant, each plus the view.
 */
public interface SwipeListener {

    void onSwiped(View view, InfoModel info);

    void onPinched(View view, Plant2 plant);
}
