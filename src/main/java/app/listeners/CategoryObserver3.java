/*
 * Receives a loaded category and stores it on the edit activity, using a fresh empty model when
 * nothing usable arrives, then asks the activity to redraw the category photo.
 */
package app.listeners;

import com.zenmevex.homegardeningapp.activities.CategoryEditActivity;

import app.model.CategoryModel;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;


// Observer - store the loaded category (or an empty one) and redraw the editor
public final class CategoryObserver3 implements Observer<CategoryModel> {
    public final CategoryEditActivity activity;

    public CategoryObserver3(CategoryEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(CategoryModel model) {
        Intrinsics.checkNotNullParameter(activity, "this$0");

        // Apply object
        if (model != null && model.getId() >= 1) {
            // A null model or an id below 1 counts as no saved category, so an id of 0 takes the
            // else branch and gets an empty model.
            activity.category = model;
        } else {
            activity.category = new CategoryModel();
        }

        activity.showCategoryPhoto(false);
    }
}
