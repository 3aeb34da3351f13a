package app.ui.listener;

import android.view.View;

import app.model.InfoModel;
import app.model.PlantInfo;
import app.model.Tag;

/**
 * Load, release and rotate each pass a different model type.
 */
public interface LoadListener {

    void onLoaded(View view, PlantInfo plantInfo);

    void onReleased(View view, InfoModel info);

    void onRotated(View view, Tag tag);
}
