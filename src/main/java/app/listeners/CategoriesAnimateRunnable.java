/*
 * Runs when the categories screen's floating button finishes its press animation. It scales the
 * button back to full size over 100 ms, then passes the same activity and view on to
 * CategoriesPurchaseRunnable.
 */
package app.listeners;

import android.view.View;

import app.databinding.ListFabBinding;
import com.zenmevex.homegardeningapp.activities.CategoriesActivity;

public final class CategoriesAnimateRunnable implements Runnable {
    public final CategoriesActivity categoriesActivity;
    public final View view;

    @Override
    public final void run() {
        ListFabBinding binding = categoriesActivity.binding;
        // Scale the button back and continue once the animation ends
        binding.fab.animate().setDuration(100L).scaleX(1.0F).scaleY(1.0F).withEndAction(new CategoriesPurchaseRunnable(categoriesActivity, view)).start();
    }

    public CategoriesAnimateRunnable(CategoriesActivity categoriesActivity, View view) {
        this.categoriesActivity = categoriesActivity;
        this.view = view;
    }
}
