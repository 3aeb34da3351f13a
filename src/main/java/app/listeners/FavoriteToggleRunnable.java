package app.listeners;

import android.widget.Toast;

import app.model.Favorite;
import app.model.ProductModel;
import app.viewmodel.FavoriteDeleteCoroutine;
import app.viewmodel.FavoriteViewModel;
import com.zenmevex.homegardeningapp.activities.PlantDetailActivity;
import g.j.b.j_2;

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
        int noId = PlantDetailActivity.NO_ID;
        j_2.e(activity, "this$0");
        Favorite favorite = activity.favoriteModel;
        if (favorite == null) {
            j_2.j("favoriteModel");
            throw null;
        }

        // An id above 0 means the favorite is already stored, so a tap removes it.
        boolean isFavorite = favorite.getId() > 0;
        if (isFavorite) {
            FavoriteViewModel viewModel = activity.favoriteViewModel;
            if (viewModel == null) {
                j_2.j("favoriteViewModel");
                throw null;
            }

            favorite = activity.favoriteModel;
            if (favorite == null) {
                j_2.j("favoriteModel");
                throw null;
            }

            j_2.e(favorite, "favoriteModel");
            b.a.b0 viewModelScope = d.i.b.d_2.v(viewModel);
            b.a.j0 dispatchers = b.a.j0.c;
            e.k.a.a.i_2.w(viewModelScope, b.a.j0.b_4, 0, new FavoriteDeleteCoroutine(viewModel, favorite, null), 2, null);
            // Only set on removal here. Adding goes through addFavorite.
            activity.favoriteChanged = true;
            Toast.makeText(activity, "Removed from My Garden!", 0).show();
        } else {
            ProductModel product = activity.productModel;
            if (product == null) {
                j_2.j("productModel");
                throw null;
            }

            // The "version_pro" type skips the limit. Every other type is capped by
            // getMaxFavorites.
            if (!j_2.a(product.getType(), "version_pro")) {
                int favoriteCount = activity.favoriteCount;

                ProductModel limits = activity.productModel;
                if (limits == null) {
                    j_2.j("productModel");
                    throw null;
                }

                // Example: with a maximum of 2 and 2 favorites, the upgrade dialog opens and
                // nothing is added.
                if (favoriteCount >= limits.getMaxFavorites()) {
                    activity.showUpgradeDialog("Type_Favorites");
                    return;
                }

            }

            activity.addFavorite();
        }
    }
}
