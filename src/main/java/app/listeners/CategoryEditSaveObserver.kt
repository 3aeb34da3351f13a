/*
 * Finishes a category save when the observed category comes back. A category whose createdOn
 * matches the one being edited replaces the activity's model and is marked saved. The user then
 * gets a confirmation and the screen closes.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.zenmevex.homegardeningapp.activities.CategoryEditActivity;

import app.model.CategoryModel;

public final class CategoryEditSaveObserver(val activity: CategoryEditActivity)
    : Observer<CategoryModel> {

    override fun onChanged(categoryItem: CategoryModel?) = with(activity) {
        // createdOn is the match key, so null and unrelated categories are ignored.
        if (categoryItem != null && categoryItem.createdOn == categoryModel.createdOn) {
            categoryModel = categoryItem
            saved = true
            showMessage("Added successfully!")
            if (saved) onBackPressed()
        }
    }
}
