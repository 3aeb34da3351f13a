package e.i.a.repository;

import app.api.FavoriteDao;

import app.model.Favorite;

import g.j.b.j_2;

import java.util.List;

public final class FavoriteRepository {
  public final FavoriteDao favoriteDao;

  /**
   * Read once from getAll when built; all readers of favorites share this object.
   */
  public final b.a.z1.b_2<List<Favorite>> favorites;

  public FavoriteRepository(FavoriteDao favoriteDao) {
    j_2.e(favoriteDao, "favoriteDao");
    this.favoriteDao = favoriteDao;
    this.favorites = favoriteDao.getAll();
  }
}
