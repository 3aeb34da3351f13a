/*
 * Keeps PlantDetailActivity.productModel set to the latest product record, putting a default
 * record in place when the emission is null.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.zenmevex.homegardeningapp.activities.PlantDetailActivity;

import app.model.ProductModel;

public final class PlantDetailProductObserver implements Observer<ProductModel> {

    public final PlantDetailActivity activity;

    public PlantDetailProductObserver(final PlantDetailActivity plantDetailActivity) {
        this.activity = plantDetailActivity;
    }

    @Override
    public final void onChanged(ProductModel productItem) {
        if (productItem == null) {
            // The fallback is built for the activity's userId with fixed default values, so
            // productModel is not null after any emission.
            productItem = new ProductModel(this.activity.userId, 2, 2, 12, 5, 5, "version_lite", "backup_no");
        }
        this.activity.productModel = productItem;
    }

}
