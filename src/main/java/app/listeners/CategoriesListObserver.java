package app.listeners;

import app.model.CategoryModel;
import com.zenmevex.homegardeningapp.activities.CategoriesActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

/**
 * Keeps CategoriesActivity.categoriesList in step with the observed categories.
 */
public final class CategoriesListObserver implements Observer<List<? extends CategoryModel>> {
    public final CategoriesActivity activity;

    public CategoriesListObserver(CategoriesActivity activity) {
        this.activity = activity;
    }

    /**
     * Replaces the activity's categories with the observed list and refreshes the view.
     */
    @Override
    public final void onChanged(List<? extends CategoryModel> o) {
        CategoriesActivity activity = CategoriesListObserver.this.activity;
        Collection collection = (List)o;
        int noId = CategoriesActivity.NO_ID;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ArrayList<CategoryModel> categories = activity.categoriesList;
        if (categories == null) {
            Intrinsics.throwUninitializedPropertyAccessException("categoriesList");
            throw null;
        }

        // Cleared first, so a null or empty emission leaves no stale entries.
        categories.clear();
        if (collection != null && !collection.isEmpty()) {
            categories = activity.categoriesList;
            if (categories == null) {
                Intrinsics.throwUninitializedPropertyAccessException("categoriesList");
                throw null;
            }

            categories.addAll(collection);
        }

        // Called for every emission, including an empty one, so the view always matches the list.
        activity.showCategories(false);
    }
}
