package app.listeners;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenmevex.homegardeningapp.R;
import com.zenmevex.homegardeningapp.activities.PlantDetailActivity;

import app.databinding.FabRecyclerBinding;
import app.model.Favorite;

import d.q.b0;
import g.j.b.j_2;

/**
 * Sets the favourite button icon from the observed Favorite and stores the result on the activity.
 */
public final class FavoriteObserver implements b0 {
    public final PlantDetailActivity activity;

    @Override
    public final void a(Object o) {
        final PlantDetailActivity activity = this.activity;
        Favorite favItem = (Favorite) o;
        final int noId = PlantDetailActivity.NO_ID;
        j_2.e(activity, "this$0");
        // Null means not a favourite: the outline icon is shown and a blank Favorite is stored, so
        // favItem is never null afterwards.
        if (favItem == null) {
            FabRecyclerBinding binding = activity.binding;
            if (binding == null) {
                j_2.j("binding");
                throw null;
            }
            FloatingActionButton favorite = binding.fabFavorite;
            Object ignored = d.i.c.a.a;
            favorite.setImageDrawable(activity.getDrawable(R.drawable.ic_baseline_favorite_border_24));
            favItem = new Favorite(null, 0, 3, null);
        } else {
            FabRecyclerBinding binding = activity.binding;
            if (binding == null) {
                j_2.j("binding");
                throw null;
            }
            FloatingActionButton favorite = binding.fabFavorite;
            Object ignored = d.i.c.a.a;
            // A non-null value gets the filled icon and is stored unchanged.
            favorite.setImageDrawable(activity.getDrawable(R.drawable.ic_baseline_favorite_24));
            j_2.d(favItem, "{\n                        binding.fabFavorite.setImageDrawable(ContextCompat.getDrawable(this@PlantDetailActivity, R.drawable.ic_baseline_favorite_24))\n                        favItem\n                    }");
        }

        // Set after the icon in both branches, so the stored item matches what is shown.
        activity.favItem = favItem;
    }

    public FavoriteObserver(PlantDetailActivity activity) {
        this.activity = activity;
    }
}
