/*
 * Carries out the confirmed deletion of the category being edited. It starts observing that
 * category's plants sorted by name, deletes the category through the view model, reports success,
 * marks the screen's data as changed and leaves the screen. plantViewModel, categoryModel and
 * categoryViewModel must all be set on the activity; otherwise an
 * UninitializedPropertyAccessException names the one that is missing.
 */
package app.listeners;

import android.content.DialogInterface;

import androidx.lifecycle.LiveData;

import app.model.CategoryModel;
import app.viewmodel.CategoryViewModel;
import app.viewmodel.PlantViewModel;
import com.zenmevex.homegardeningapp.activities.CategoryEditActivity;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryDeleteClickListener implements DialogInterface.OnClickListener {

    public final CategoryEditActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        PlantViewModel plantViewModel = activity.plantViewModel;
        if (plantViewModel != null) {
            String userId = activity.userId;
            CategoryModel categoryModel = activity.categoryModel;
            if (categoryModel != null) {
                // The plants query is registered before deleteCategory runs, and the same LiveData
                // is passed to CategoryEditListObserver together with the activity.
                LiveData plantsData = plantViewModel.observePlantsByType(userId, categoryModel.getId(), "By name: A to Z");
                plantsData.observe(activity, new CategoryEditListObserver(plantsData, activity));
                CategoryViewModel categoryViewModel = activity.categoryViewModel;
                if (categoryViewModel != null) {
                    categoryModel = activity.categoryModel;
                    if (categoryModel != null) {
                        categoryViewModel.deleteCategory(categoryModel);
                        activity.showMessage("Removed Successfully!!");
                        // dataChanged is set before onBackPressed, so the flag is already true
                        // while the screen is closing.
                        activity.dataChanged = true;
                        activity.onBackPressed();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("categoryModel");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("categoryViewModel");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("categoryModel");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
        throw null;
    }

    public CategoryDeleteClickListener(CategoryEditActivity categoryEditActivity) {
        this.activity = categoryEditActivity;
    }
}
