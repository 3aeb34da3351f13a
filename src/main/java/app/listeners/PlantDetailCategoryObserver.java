/*
 * Sets the plant detail toolbar subtitle from the plant's category, stores the category on the
 * activity and refreshes the view. A null category, or one with an id below 1, clears the subtitle
 * and stores a new CategoryModel, so this observer never leaves categoryModel null.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import app.model.CategoryModel;
import com.zenmevex.homegardeningapp.activities.PlantDetailActivity;

public final class PlantDetailCategoryObserver implements Observer {
    public final PlantDetailActivity plantDetailActivity;

    @Override
    public final void onChanged(Object value) {
        CategoryModel category = (CategoryModel) value;
        if (category != null && category.getId() >= 1) {
            plantDetailActivity.binding.toolbar.setSubtitle("Category: " + category.getTitle());
        } else {
            plantDetailActivity.binding.toolbar.setSubtitle("");
            // No stored category: fall back to an empty one
            category = new CategoryModel();
        }
        plantDetailActivity.categoryModel = category;
        plantDetailActivity.refreshView(false);
    }

    public PlantDetailCategoryObserver(PlantDetailActivity plantDetailActivity) {
        this.plantDetailActivity = plantDetailActivity;
    }
}
