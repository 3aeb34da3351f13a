/*
 * Observer for the category shown on the category edit screen. A stored category (id 1 or more)
 * sets the screen title and starts watching that id's data with CategoryObserver3. Null or an id
 * below 1 falls back to the app name and a new default CategoryModel.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.zenmevex.homegardeningapp.R;
import com.zenmevex.homegardeningapp.activities.CategoryEditActivity;
import app.model.CategoryModel;

public final class CategoryObserver2 implements Observer {
    public final CategoryEditActivity activity;

    @Override
    public final void onChanged(Object value) {
        CategoryModel category = (CategoryModel) value;
        // An id of 0 counts as not yet stored, so it takes the default branch.
        if (category != null && category.getId() >= 1) {
            activity.setTitle(category.getTitle());
            activity.categoryViewModel.findCategoryById(category.getId()).observe(activity, new CategoryObserver3(activity));
        } else {
            activity.setTitle(activity.getString(R.string.app_name));
            // New category with default values
            category = new CategoryModel();
        }
        // Stored and drawn on both paths, so showForm always gets a model.
        activity.categoryModel = category;
        activity.showForm(false);
    }

    public CategoryObserver2(CategoryEditActivity categoryEditActivity) {
        this.activity = categoryEditActivity;
    }
}
