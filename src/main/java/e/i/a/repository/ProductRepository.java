/*
 * Wraps the product DAO: construction throws on null and keeps the DAO's getAll Flow in products,
 * so every reader gets that one stream.
 */
package e.i.a.repository;


import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;
import app.api.CategoryDao;
import app.model.ProductModel;

import java.util.List;

public final class ProductRepository {
  public final CategoryDao productDao;

  public final Flow<List<ProductModel>> products;

  public ProductRepository(CategoryDao productDao) {
    Intrinsics.checkNotNullParameter(productDao, "productDao");
    this.productDao = productDao;
    this.products = productDao.getAll();
  }
}
