package app.ui.listener;

import android.view.View;

import app.model.InfoModel;
import app.model.Plant2;

/**
 * A clicked info row carries its model, a clicked plant the plant, each plus the view.
 */
public interface SwipeListener {

    void onInfoClicked(View view, InfoModel info);

    void onPlantClicked(View view, Plant2 plant);
}
