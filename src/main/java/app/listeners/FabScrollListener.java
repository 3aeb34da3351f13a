package app.listeners;

import android.view.View;

import com.zenmevex.homegardeningapp.activities.CategoryEditActivity;
import app.databinding.HomeContentBinding;

/**
 * Scroll handler for CategoryEditActivity that toggles the floating button.
 */
public final class FabScrollListener implements View.OnScrollChangeListener {
    public final CategoryEditActivity activity;

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        HomeContentBinding binding = activity.binding;
        View fab = binding.fab;
        // Hide the button while scrolling down, show it again otherwise
        if (scrollY > oldScrollY) {
            // The visibility checks skip calling hide or show when the button is already in that state.
            if (fab.getVisibility() == View.VISIBLE) {
                activity.binding.fab.hide();
            }
        } else {
            // Equal positions count as not scrolling down, so a zero-distance event shows the
            // button.
            if (fab.getVisibility() != View.VISIBLE) {
                activity.binding.fab.show();
            }
        }
    }

    public FabScrollListener(CategoryEditActivity categoryEditActivity) {
        this.activity = categoryEditActivity;
    }
}
