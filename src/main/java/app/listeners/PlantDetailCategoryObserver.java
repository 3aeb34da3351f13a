package app.listeners;

import androidx.lifecycle.Observer;

import app.databinding.FabRecyclerBinding;
import app.model.CategoryModel;
import com.zenmevex.homegardeningapp.activities.PlantDetailActivity;

public final class PlantDetailCategoryObserver implements Observer {
    public final PlantDetailActivity plantDetailActivity;

    @Override
    public final void onChanged(Object it) {
        PlantDetailActivity activity = this.plantDetailActivity;
        CategoryModel category = (CategoryModel) it;
        // An id of 1 or more counts as a stored category, and its title goes into the toolbar
        // subtitle.
        if (category != null && category.getId() >= 1) {
            FabRecyclerBinding binding = activity.binding;
            binding.toolbar.setSubtitle("Category: " + category.getTitle());
        } else {
            FabRecyclerBinding binding = activity.binding;
            binding.toolbar.setSubtitle("");
            // No stored category: fall back to an empty one
            category = new CategoryModel();
        }
        // categoryModel is never null after this, so later reads need no null check.
        activity.categoryModel = category;
        activity.refreshView(false);
    }

    public PlantDetailCategoryObserver(PlantDetailActivity plantDetailActivity) {
        this.plantDetailActivity = plantDetailActivity;
    }
}
