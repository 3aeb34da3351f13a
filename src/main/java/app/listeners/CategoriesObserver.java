/*
 * Mirrors an observed category list into MainActivity.categoriesList and then redraws the activity
 * through refreshViews(false). While pauseListUpdates is set, each emission is dropped, so both
 * the list and the views keep their previous contents.
 */
package app.listeners;

import com.zenmevex.homegardeningapp.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;

import app.model.CategoryModel;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class CategoriesObserver implements Observer<List<? extends CategoryModel>> {
    public final MainActivity activity;

    @Override
    public final void onChanged(List<? extends CategoryModel> categories) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (!activity.pauseListUpdates) {
            ArrayList<CategoryModel> categoriesList = activity.categoriesList;
            // categoriesList must be assigned by the activity before the first emission; if it is
            // still null, UninitializedPropertyAccessException is thrown and nothing is refreshed.
            if (categoriesList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("categoriesList");
                throw null;
            }
            // Clearing first makes the list hold exactly the latest categories; a null or empty
            // emission leaves it empty but still triggers refreshViews.
            categoriesList.clear();
            boolean empty = categories == null || categories.isEmpty();
            if (!empty) {
                categoriesList = activity.categoriesList;
                if (categoriesList != null) {
                    categoriesList.addAll(categories);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("categoriesList");
                    throw null;
                }
            }
             activity.refreshViews(false);
        }
    }

    public CategoriesObserver(MainActivity activity) {
        this.activity = activity;
    }
}
