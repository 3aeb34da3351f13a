package app.api;

import app.model.Favorite;
import java.util.List;

/**
 * Reads return b_2 values; writes take a continuation and return Object.
 */
public interface FavoriteDao {
    b.a.z1.b_2<List<Favorite>> getAll();

    b.a.z1.b_2<Integer> countByUser(String user);

    /**
     * The user is matched ignoring case.
     */
    Object deleteByUserId(String user, g.h.d_2<? super g.f_2> continuation);

    Object deleteByPlantId(int plant, g.h.d_2<? super g.f_2> continuation);

    Object delete(Favorite favorite, g.h.d_2<? super g.f_2> continuation);

    b.a.z1.b_2<Integer> getCount();

    /**
     * Plant is matched by its text form; at most one row comes back.
     */
    b.a.z1.b_2<Favorite> findByUserAndPlant(String user, int plant);

    Object insert(Favorite favorite, g.h.d_2<? super g.f_2> continuation);

    Object clear(g.h.d_2<? super g.f_2> continuation);

}
