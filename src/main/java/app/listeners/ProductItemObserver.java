/*
 * Keeps MainActivity.productModel set to the latest product record. When the emission is null, it
 * falls back to a default record built for the activity's userId.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.zenmevex.homegardeningapp.activities.MainActivity;

import app.model.ProductModel;

public final class ProductItemObserver implements Observer<ProductModel> {

    public final MainActivity activity;

    public ProductItemObserver(final MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(ProductModel productItem) {
        // These fallback values are the same ones PlantDetailProductObserver uses.
        if (productItem == null) {
            productItem = new ProductModel(this.activity.userId, 2, 2, 12, 5, 5, "version_lite", "backup_no");
        }
        this.activity.productModel = productItem;
    }

}
