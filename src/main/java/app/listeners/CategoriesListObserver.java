/*
 * Keeps the categories screen in step with an observed LiveData list. Each emission empties the
 * activity's own categoriesList, copies in the new items and asks the activity to redraw.
 */
package app.listeners;

import app.model.CategoryModel;
import com.zenmevex.homegardeningapp.activities.CategoriesActivity;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

public final class CategoriesListObserver implements Observer<List<? extends CategoryModel>> {
    public final CategoriesActivity activity;

    public CategoriesListObserver(CategoriesActivity activity) {
        this.activity = activity;
    }

    /**
     * Replaces the activity's categories with the observed list and refreshes the view.
     */
    @Override
    public final void onChanged(List<? extends CategoryModel> categories) {
        // Throws at once if the listener was built with a null activity.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ArrayList<CategoryModel> categoriesList = activity.categoriesList;
        if (categoriesList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("categoriesList");
            throw null;
        }

        // Clearing before the null and empty check means a null or empty emission leaves the list
        // empty instead of keeping stale categories.
        categoriesList.clear();
        if (categories != null && !categories.isEmpty()) {
            // The field is read and checked again before the copy, so it must still be set at this
            // point.
            categoriesList = activity.categoriesList;
            if (categoriesList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("categoriesList");
                throw null;
            }

            categoriesList.addAll(categories);
        }

        // Runs on every emission, including empty ones, always with false.
        activity.showCategories(false);
    }
}
