/*
 * Copies observed category names into SearchActivity.categoriesList. SearchFilterClickListener
 * later reads that same list to build its filter dialog.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.zenmevex.homegardeningapp.activities.SearchActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class SearchCategoriesObserver implements Observer<List<String>> {
    public final SearchActivity activity;

    public SearchCategoriesObserver(SearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Replaces the activity's category names with the observed list.
     **/
    @Override
    public final void onChanged(List<String> categoryNames) {
        // Throws at once if the listener was built with a null activity.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ArrayList<String> categories = activity.categoriesList;
        if (categories == null) {
            Intrinsics.throwUninitializedPropertyAccessException("categoriesList");
            throw null;
        }

        // Cleared first so no names from an earlier emission remain.
        categories.clear();
        categories = activity.categoriesList;
        if (categories == null) {
            Intrinsics.throwUninitializedPropertyAccessException("categoriesList");
            throw null;
        }

        // added holds the result of addAll when the emission is non-null and is null when the
        // emission is null; whether addAll returned true or false is not used.
        Boolean added = categoryNames != null ? categories.addAll(categoryNames) : null;
        // Only a null emission reaches this branch; the list was already cleared above, so it ends
        // up empty.
        if (added == null) {
            categories = activity.categoriesList;
            if (categories == null) {
                Intrinsics.throwUninitializedPropertyAccessException("categoriesList");
                throw null;
            }

            categories.clear();
        }

    }
}
