package app.ui.adapter;

import android.view.View;

import app.model.CategoryModel;
import app.ui.listener.TapListener;

/**
 * Forwards a click to onCategoryClicked. It passes the holder's itemView rather than the clicked view,
 * together with the category captured when the listener was built.
 */
public final class CategoryClickListener2 implements View.OnClickListener {
    public final TapListener callbacks;

    public final HomeAdapter.CategoryViewHolder holder;

    public final CategoryModel categoryModel;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        callbacks.onCategoryClicked(holder.itemView, categoryModel);
    }

    public CategoryClickListener2(TapListener tapListener, HomeAdapter.CategoryViewHolder categoryViewHolder, CategoryModel categoryModel) {
        callbacks = tapListener;
        holder = categoryViewHolder;
        this.categoryModel = categoryModel;
    }
}
