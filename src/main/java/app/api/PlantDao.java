/*
 * Declares storage operations over Plant2 records. Writes and single-row lookups by id or global
 * id are suspending calls that take a Continuation and return Object. findLatest, the list queries
 * and the two PlantInfo queries return a Flow instead, taking user id, sort, category, query text
 * or limit arguments as each signature shows.
 */
package app.api;

import app.model.Plant2;
import app.model.PlantInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

/**
 * Plant DAO
 */
public interface PlantDao {

    Object insert(Plant2 plant, Continuation<? super Unit> continuation);

    Object delete(Plant2 plant, Continuation<? super Unit> continuation);

    Object update(Plant2 plant, Continuation<? super Unit> continuation);

    Object deleteAll(Continuation<? super Unit> continuation);

    Flow<Plant2> findLatest();

    Flow <List<Plant2>> getAll();

    Object findById(int id, Continuation<? super Plant2> continuation);

    Flow <List<Plant2>> findAllVisibleToUser(String userId, String sortBy);

    Flow <List<Plant2>> findRandomVisibleToUser(String userId, int limit);

    Flow <List<Plant2>> findAllByCategoryId(String userId, int categoryId, String sortBy);

    Flow <List<Plant2>> findRecent(int limit);

    Flow <List<Plant2>> findFavorites(String userId, String sortBy);

    Flow <List<PlantInfo>> findAllWithInfoByOwnerId(String userId, String query);

    Flow <List<PlantInfo>> findAllWithInfo(String userId, String query, String category);

    Object findByGlobalId(int globalId, Continuation<? super Plant2> continuation);

    Flow <List<Plant2>> findAllByUserId(String userId, String sortBy);
}
