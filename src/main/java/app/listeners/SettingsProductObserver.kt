/*
 * Stores the emitted product model on the settings activity. When none is emitted, it falls back
 * to a default built from the activity's userId with "version_lite" and "backup_no".
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.zenmevex.homegardeningapp.activities.SettingsActivity;

import app.model.ProductModel;

public final class SettingsProductObserver(val activity: SettingsActivity)
    : Observer<ProductModel?> {

    override fun onChanged(productItem: ProductModel?) = with(activity) {
        productModel = productItem ?: ProductModel(userId, 2, 2, 12, 5, 5, "version_lite", "backup_no")
    }
}
