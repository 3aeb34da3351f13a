package app.listeners;

import com.zenmevex.homegardeningapp.activities.PlantEditActivity;

import app.databinding.MainBinding;
import app.model.CategoryModel;

import g.j.b.j_2;

// Observer - show the category in the toolbar subtitle upon category change
public final class PlantEditCategoryObserver implements d.q.b0 {
    public final PlantEditActivity activity;

    public PlantEditCategoryObserver(PlantEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object o) {
        PlantEditActivity activity = this.activity;
        CategoryModel model = (CategoryModel) o;
        int noResult = PlantEditActivity.NO_RESULT;
        j_2.e(activity, "this$0");
        // Change the toolbar subtitle
        if (model != null && model.getId() >= 1) {
            MainBinding mainBinding = activity.binding;
            if (mainBinding == null) {
                j_2.j("binding");
                throw null;
            }
            mainBinding.toolbar.setSubtitle(j_2.i("Category: ", model.getTitle()));
        } else {
            MainBinding mainBinding2 = activity.binding;
            if (mainBinding2 == null) {
                j_2.j("binding");
                throw null;
            }
            mainBinding2.toolbar.setSubtitle("");
            model = new CategoryModel(0, null, null, null, null, 0L, null, 127, null);
        }
        // Both branches reach here with a non-null model, so category is never null after a
        // change.
        activity.category = model;
        // Redraw the editor
        activity.updateView(false);
    }
}
