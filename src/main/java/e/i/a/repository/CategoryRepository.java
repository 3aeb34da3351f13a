/*
 * Wraps the category DAO and takes its getAll Flow once at construction, so every reader of
 * categories gets the same stream; a null DAO throws.
 */
package e.i.a.repository;


import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;
import app.api.ItemDao;

import app.model.CategoryModel;

import java.util.List;

public final class CategoryRepository {
  public final ItemDao categoryDao;

  public final Flow<List<CategoryModel>> categories;

  public CategoryRepository(ItemDao categoryDao) {
    Intrinsics.checkNotNullParameter(categoryDao, "categoryDao");
    this.categoryDao = categoryDao;
    this.categories = categoryDao.getAll();
  }
}
