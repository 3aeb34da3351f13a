/*
 * Decides where a press of the categories screen's add button leads once the button animation
 * ends. A pro product, or a category count below the product's limit, opens the new-category flow
 * with the pressed view. Reaching the limit on any other product type starts the purchase screen
 * for categories instead. activity.productModel must already be set, because it is read without a
 * null check.
 */
package app.listeners;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import app.databinding.ListFabBinding;
import app.model.ProductModel;
import com.zenmevex.homegardeningapp.activities.CategoriesActivity;
import com.zenmevex.homegardeningapp.activities.PurchaseActivity;

import java.util.Objects;

public final class CategoriesPurchaseRunnable implements Runnable {
    public final CategoriesActivity categoriesActivity;
    public final View view;

    @Override
    public final void run() {
        CategoriesActivity activity = this.categoriesActivity;
        View view = this.view;
        ProductModel productModel = activity.productModel;
        // Objects.equals keeps a null type from throwing; a null type counts as non-pro and goes
        // through the limit check.
        if (!Objects.equals(productModel.getType(), "version_pro")) {
            int count = activity.categoryCount;
            ProductModel product = activity.productModel;
            // Limit reached on a non-pro version: offer the purchase screen instead
            if (count >= product.getMaxCategories()) {
                Intent intent = new Intent(activity, PurchaseActivity.class);
                intent.putExtra("arg_type_purchase", "Type_Categories");
                ListFabBinding binding = activity.binding;
                View mainContent = binding.coordinatorLayout;
                // Request code 1116 comes back with the purchase screen's result. The transition
                // grows from the coordinator layout's centre with zero starting size, so a 1080 by
                // 1920 layout starts at 540, 960.
                activity.startActivityForResult(intent, 1116,
                        ActivityOptions.makeScaleUpAnimation(mainContent, mainContent.getWidth() / 2, mainContent.getHeight() / 2, 0, 0).toBundle());
                return;
            }
        }
        activity.openNewCategory(view);
    }

    public CategoriesPurchaseRunnable(CategoriesActivity categoriesActivity, View view) {
        this.categoriesActivity = categoriesActivity;
        this.view = view;
    }
}
