/*
 * Wraps the favorite DAO; the constructor rejects null and stores the DAO's getAll Flow once, so
 * all readers of favorites share that stream.
 */
package e.i.a.repository;


import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;
import app.api.FavoriteDao;

import app.model.Favorite;

import java.util.List;

public final class FavoriteRepository {
  public final FavoriteDao favoriteDao;

  public final Flow<List<Favorite>> favorites;

  public FavoriteRepository(FavoriteDao favoriteDao) {
    Intrinsics.checkNotNullParameter(favoriteDao, "favoriteDao");
    this.favoriteDao = favoriteDao;
    this.favorites = favoriteDao.getAll();
  }
}
