/*
 * Mirrors each emitted list of categories into PlantEditActivity's categoriesList. The list's
 * whole content is replaced on every emission, so the activity holds only entries from the latest
 * one.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.zenmevex.homegardeningapp.activities.PlantEditActivity;

import java.util.ArrayList;
import java.util.List;

import app.model.CategoryModel;

public final class CategoriesListObserver2 implements Observer<List<? extends CategoryModel>> {

    public final PlantEditActivity activity;

    public CategoriesListObserver2(final PlantEditActivity plantEditActivity) {
        this.activity = plantEditActivity;
    }

    @Override
    public final void onChanged(final List<? extends CategoryModel> categories) {
        // The activity owns this ArrayList and it is changed in place, so anything else holding
        // the same reference sees the new content without reassignment.
        ArrayList<CategoryModel> categoriesList = this.activity.categoriesList;
        categoriesList.clear();
        // A null or an empty emission both leave the list empty instead of keeping stale entries.
        boolean empty = categories == null || categories.isEmpty();
        if (empty) {
            categoriesList.clear();
        } else {
            categoriesList.addAll(categories);
        }
    }

}
