/*
 * Applies an emitted category to the plant editor: a real one (id 1 or more) is shown in the
 * toolbar subtitle as "Category: " plus its title, anything else clears the subtitle and is
 * replaced by an empty model. Either way the activity's category field is set before showCategory
 * redraws the row, so that method sees the new value.
 */
package app.listeners;

import com.zenmevex.homegardeningapp.activities.PlantEditActivity;

import app.databinding.MainBinding;
import app.model.CategoryModel;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;


// Observer - show the category in the toolbar subtitle upon category change
public final class PlantEditCategoryObserver implements Observer<CategoryModel> {
    public final PlantEditActivity activity;

    public PlantEditCategoryObserver(PlantEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(CategoryModel model) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Change the toolbar subtitle
        if (model != null && model.getId() >= 1) {
            MainBinding binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // stringPlus turns a null title into the text "null", giving "Category: null".
            binding.toolbar.setSubtitle(Intrinsics.stringPlus("Category: ", model.getTitle()));
        } else {
            MainBinding binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.toolbar.setSubtitle("");
            model = new CategoryModel();
        }
        activity.category = model;
        // Show it in the category row
        activity.showCategory(false);
    }
}
