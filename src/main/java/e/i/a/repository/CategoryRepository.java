package e.i.a.repository;

import app.api.CategoryDao;

import app.model.CategoryModel;

import g.j.b.j_2;

import java.util.List;

public final class CategoryRepository {
  public final CategoryDao categoryDao;

  /**
   * getAll is called once, here; every reader of categories shares that same object.
   */
  public final b.a.z1.b_2<List<CategoryModel>> categories;

  public CategoryRepository(CategoryDao categoryDao) {
    j_2.e(categoryDao, "categoryDao");
    this.categoryDao = categoryDao;
    this.categories = categoryDao.getAll();
  }
}
