package e.i.a.repository;

import app.garden.core.dao.TagDao;

import app.model.Tag;

import g.j.b.j_2;

import java.util.List;

public final class TagRepository {
  public final TagDao tagDao;

  /**
   * Taken once from getAll; every reader of tags shares it.
   */
  public final b.a.z1.b_2<List<Tag>> tags;

  public TagRepository(TagDao tagDao) {
    j_2.e(tagDao, "tagDao");
    this.tagDao = tagDao;
    this.tags = tagDao.getAll();
  }
}
