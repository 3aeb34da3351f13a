/*
 * Toggles the plant shown on PlantDetailActivity in or out of the favorites. A positive id on the
 * activity's favoriteModel means the plant is already a favorite. In that case a
 * FavoriteDeleteCoroutine is launched on the IO dispatcher in the FavoriteViewModel's scope.
 * Otherwise the activity's productModel decides whether one more favorite is allowed before
 * activity.addFavorite runs.
 */
package app.listeners;

import android.widget.Toast;

import app.model.Favorite;
import app.model.ProductModel;
import app.viewmodel.FavoriteDeleteCoroutine;
import app.viewmodel.FavoriteViewModel;
import com.zenmevex.homegardeningapp.activities.PlantDetailActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.ViewModelKt;

public final class FavoriteToggleRunnable implements Runnable {
    public final PlantDetailActivity activity;

    public FavoriteToggleRunnable(PlantDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Removes the plant from the favorites, or adds it when the product's favorite limit allows it.
     **/
    @Override
    public final void run() {
        PlantDetailActivity activity = FavoriteToggleRunnable.this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Favorite favorite = activity.favoriteModel;
        if (favorite == null) {
            Intrinsics.throwUninitializedPropertyAccessException("favoriteModel");
            throw null;
        }

        // An id of 0 or below means the favoriteModel is not a stored favorite, so this press adds
        // instead of removing.
        boolean isFavorite = favorite.getId() > 0;
        if (isFavorite) {
            FavoriteViewModel viewModel = activity.favoriteViewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("favoriteViewModel");
                throw null;
            }

            favorite = activity.favoriteModel;
            if (favorite == null) {
                Intrinsics.throwUninitializedPropertyAccessException("favoriteModel");
                throw null;
            }

            Intrinsics.checkNotNullParameter(favorite, "favoriteModel");
            CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(viewModel);
            // Copied into a final local so the lambda below can capture it.
            final Favorite removed = favorite;
            // The delete is launched and not awaited, so the flag and the toast below take effect
            // before it finishes.
            BuildersKt.launch(viewModelScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new FavoriteDeleteCoroutine(viewModel, removed).invoke(continuation));
            activity.favoriteChanged = true;
            Toast.makeText(activity, "Removed from My Garden!", Toast.LENGTH_SHORT).show();
        } else {
            ProductModel product = activity.productModel;
            if (product == null) {
                Intrinsics.throwUninitializedPropertyAccessException("productModel");
                throw null;
            }

            // Products of type "version_pro" skip the limit check and always reach addFavorite.
            if (!Intrinsics.areEqual(product.getType(), "version_pro")) {
                int favoriteCount = activity.favoriteCount;

                ProductModel limits = activity.productModel;
                if (limits == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("productModel");
                    throw null;
                }

                // For example, with getMaxFavorites() returning 5, a favoriteCount of 5 blocks the
                // add and shows the upgrade dialog tagged "Type_Favorites", while a count of 4
                // lets it through.
                if (favoriteCount >= limits.getMaxFavorites()) {
                    activity.showUpgradeDialog("Type_Favorites");
                    return;
                }

            }

            activity.addFavorite();
        }
    }
}
