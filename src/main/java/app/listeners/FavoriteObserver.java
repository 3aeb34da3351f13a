/*
 * Keeps PlantDetailActivity's favourite button and favoriteModel in step with the observed
 * Favorite record. A null record shows the favorite_border drawable and stores a fresh empty
 * Favorite; a non-null record shows the filled favorite drawable and is stored as it is.
 */
package app.listeners;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenmevex.homegardeningapp.R;
import com.zenmevex.homegardeningapp.activities.PlantDetailActivity;

import app.databinding.FabRecyclerBinding;
import app.model.Favorite;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class FavoriteObserver implements Observer<Favorite> {
    public final PlantDetailActivity activity;

    @Override
    public final void onChanged(Favorite favItem) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (favItem == null) {
            FabRecyclerBinding binding = activity.binding;
            // binding must be assigned before observation starts; otherwise
            // UninitializedPropertyAccessException is thrown and favoriteModel keeps its old
            // value.
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            FloatingActionButton favorite = binding.fabFavorite;
            favorite.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_baseline_favorite_border_24));
            // Storing a new Favorite instead of null means favoriteModel is never left null after
            // an emission.
            favItem = new Favorite();
        } else {
            FabRecyclerBinding binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            FloatingActionButton favorite = binding.fabFavorite;
            favorite.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_baseline_favorite_24));
            // Asserts that the stored record is non-null before it is assigned to favoriteModel.
            Intrinsics.checkNotNullExpressionValue(favItem, "{\n                        binding.fabFavorite.setImageDrawable(ContextCompat.getDrawable(this@PlantDetailActivity, R.drawable.ic_baseline_favorite_24))\n                        favItem\n                    }");
        }

        activity.favoriteModel = favItem;
    }

    public FavoriteObserver(PlantDetailActivity activity) {
        this.activity = activity;
    }
}
