package app.ui.listener;

import android.view.View;

import app.model.CategoryModel;
import app.model.InfoModel;

/**
 * Each callback receives the source view and the related model object.
 */
public interface PressListener {

    void onPressed(View view, CategoryModel category);

    void onClicked(View view, InfoModel info);
}
