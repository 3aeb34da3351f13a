/*
 * Receives the stored product record for the categories screen and stores it on the activity as
 * productModel. When none arrives, it substitutes a default record for the current user, so after
 * each change the limit checks read a non-null product.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import app.model.ProductModel;
import com.zenmevex.homegardeningapp.activities.CategoriesActivity;

public final class CategoriesProductObserver implements Observer {
    public final CategoriesActivity categoriesActivity;

    @Override
    public final void onChanged(Object it) {
        CategoriesActivity activity = this.categoriesActivity;
        ProductModel product = (ProductModel) it;
        if (product == null) {
            // No stored product: use the lite version's limits
            product = new ProductModel(activity.userId, 2, 2, 12, 5, 5, "version_lite", "backup_no");
        }
        activity.productModel = product;
    }

    public CategoriesProductObserver(CategoriesActivity categoriesActivity) {
        this.categoriesActivity = categoriesActivity;
    }
}
