/*
 * Click callbacks for a category or an info row, each with its view.
 */
package app.ui.listener;

import android.view.View;

import app.model.CategoryModel;
import app.model.InfoModel;

public interface PressListener {

    void onCategoryClicked(View view, CategoryModel category);

    void onInfoClicked(View view, InfoModel info);
}
