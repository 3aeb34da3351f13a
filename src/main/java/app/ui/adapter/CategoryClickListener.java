/*
 * Click handler built for one category row that keeps the row's holder and category model from
 * construction, so a later tap reports that row and its category to the PressListener callbacks.
 */
package app.ui.adapter;

import android.view.View;

import app.model.CategoryModel;
import app.ui.listener.PressListener;

public final class CategoryClickListener implements View.OnClickListener {

  public final PressListener callbacks;
  public final CategoryListAdapter.CategoryViewHolder holder;
  public final CategoryModel categoryModel;

  public CategoryClickListener(final PressListener callbacks, final CategoryListAdapter.CategoryViewHolder holder, final CategoryModel categoryModel) {
      this.callbacks = callbacks;
      this.holder = holder;
      this.categoryModel = categoryModel;
  }

  /**
   * Passes the holder's item view and its category to the callbacks.
   */
  @Override
  public final void onClick(final View view) {
      // The clicked view argument is not used; the holder's whole row view is reported instead.
      final View itemView = holder.itemView;
      callbacks.onCategoryClicked(itemView, categoryModel);
  }
}
