package e.i.a.repository;

import app.garden.core.dao.ProductDao;

import app.model.ProductModel;

import g.j.b.j_2;

import java.util.List;

public final class ProductRepository {
  public final ProductDao productDao;

  /**
   * getAll runs once per repository; all readers of products share the result.
   */
  public final b.a.z1.b_2<List<ProductModel>> products;

  public ProductRepository(ProductDao productDao) {
    j_2.e(productDao, "productDao");
    this.productDao = productDao;
    this.products = productDao.getAll();
  }
}
