/*
 * Handles a category emission when the user saves an edited category. It stops observing, then
 * compares the emitted value with the activity's edited categoryModel. It then reports that
 * nothing changed, rejects an invalid photo, or writes the update through CategoryViewModel and
 * leaves the screen. All the state it reads and writes lives on CategoryEditActivity.
 */
package app.listeners;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.zenmevex.homegardeningapp.activities.CategoryEditActivity;

import java.util.Objects;

import app.model.CategoryModel;
import app.viewmodel.CategoryViewModel;

public final class CategoryUpdateObserver implements Observer<CategoryModel> {

    public final LiveData categoryData;
    public final CategoryEditActivity activity;

    public CategoryUpdateObserver(final LiveData liveData, final CategoryEditActivity categoryEditActivity) {
        this.categoryData = liveData;
        this.activity = categoryEditActivity;
    }

    @Override
    public final void onChanged(final CategoryModel updatedCategory) {
        // Removing every observer owned by the activity first makes this a one-shot check, so a
        // later emission, such as one following the update below, does not repeat the save.
        this.categoryData.removeObservers(this.activity);
        // The comparison uses CategoryModel's equals, and a null emission matches only a null
        // categoryModel.
        if (Objects.equals(updatedCategory, this.activity.categoryModel)) {
            this.activity.showMessage("Found no change!");
        } else {
            boolean photoValid;
            // With no newly selected photo there is nothing to store, so the check passes.
            // Otherwise savePhoto, given the category's creation time, decides.
            if (this.activity.selectedPhoto == null) {
                photoValid = true;
            } else {
                photoValid = this.activity.savePhoto(this.activity.categoryModel.getCreatedOn());
            }
            if (!photoValid) {
                this.activity.showError("Selected photo is invalid!");
            } else {
                CategoryViewModel categoryViewModel = this.activity.categoryViewModel;
                categoryViewModel.updateCategory(this.activity.categoryModel);
                this.activity.saved = true;
                this.activity.showMessage("Updated successfully!");
                if (this.activity.saved) {
                    this.activity.onBackPressed();
                }
            }
        }
    }

}
