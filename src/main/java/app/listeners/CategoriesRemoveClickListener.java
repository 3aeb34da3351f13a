/*
 * Handles a click in the categories removal dialog. If the screen was opened for the user's
 * plants, it goes through every category in the activity's list. For each one it registers an
 * observer on that category's plants, sorted by name, and then asks the category view model to
 * delete the category. The success message is shown in every case.
 */
package app.listeners;

import android.content.DialogInterface;

import androidx.lifecycle.LiveData;

import app.model.CategoryModel;
import app.viewmodel.CategoryViewModel;
import app.viewmodel.PlantViewModel;
import com.zenmevex.homegardeningapp.activities.CategoriesActivity;

import java.util.Objects;

public final class CategoriesRemoveClickListener implements DialogInterface.OnClickListener {
    public final CategoriesActivity categoriesActivity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (Objects.equals(categoriesActivity.parentType, "arg_type_user_plants")) {
            for (CategoryModel category : categoriesActivity.categoriesList) {
                PlantViewModel plantViewModel = categoriesActivity.plantViewModel;
                // Handle the plants of the category before deleting it
                LiveData data = plantViewModel.observePlantsByType(categoriesActivity.userId, category.getId(), "By name: A to Z");
                // The activity is the lifecycle owner, so this observer stops receiving once the
                // activity is destroyed; it is also handed the LiveData it watches.
                data.observe(categoriesActivity, new CategoriesObserver2(data, categoriesActivity));
                CategoryViewModel categoryViewModel = categoriesActivity.categoryViewModel;
                categoryViewModel.deleteCategory(category);
            }
        }
        categoriesActivity.showMessage("Removed Successfully!!");
    }

    public CategoriesRemoveClickListener(CategoriesActivity categoriesActivity) {
        this.categoriesActivity = categoriesActivity;
    }
}
