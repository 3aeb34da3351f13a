/*
 * Declares storage operations for Favorite records, keyed by a user string and an integer plant
 * id. Callers can list, count and look up records, and can insert one, delete one, delete by user
 * or plant, or clear all.
 */
package app.api;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import app.model.Favorite;
import java.util.List;

/**
 * Reads return Flow values; writes take a continuation and return Object.
 */
public interface FavoriteDao {
    Flow<List<Favorite>> getAll();

    Flow<Integer> countByUser(String user);

    Object deleteByUserId(String user, Continuation<? super Unit> continuation);

    Object deleteByPlantId(int plant, Continuation<? super Unit> continuation);

    Object delete(Favorite favorite, Continuation<? super Unit> continuation);

    Flow<Integer> getCount();

    Flow<Favorite> findByUserAndPlant(String user, int plant);

    Object insert(Favorite favorite, Continuation<? super Unit> continuation);

    Object clear(Continuation<? super Unit> continuation);

}
