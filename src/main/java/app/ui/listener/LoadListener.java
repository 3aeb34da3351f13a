package app.ui.listener;

import android.view.View;

import app.model.InfoModel;
import app.model.PlantInfo;
import app.model.Tag;

/**
 * A clicked plant, info row and tag each pass a different model type.
 */
public interface LoadListener {

    void onPlantClicked(View view, PlantInfo plantInfo);

    void onInfoClicked(View view, InfoModel info);

    void onTagClicked(View view, Tag tag);
}
