/*
 * Declares a store for CategoryModel items. Reactive reads come back as Flows, and single-item
 * reads and writes use the suspend convention with a Continuation. Writes return Unit through the
 * continuation.
 */
package app.api;

import app.model.CategoryModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

public interface ItemDao {

    // Reactive reads
    Flow<List<String>> listNames(String userId);
    Flow<CategoryModel> observeLatest();
    Flow<List<CategoryModel>> getAll();
    /**
     * The sort order is passed as a plain string, so the implementation defines which values are
     * accepted.
     */
    Flow<List<CategoryModel>> findByUserIdSorted(String userId, String orderType);
    Flow<List<CategoryModel>> findVisibleToUserSorted(String userId, String orderType);
    /**
     * This counts every stored item, while countByUserId counts only one user's items.
     */
    Flow<Integer> getCount();
    Flow<Integer> countByUserId(String userId);

    // Suspend reads
    Object findById(int id, Continuation<? super CategoryModel> continuation);
    Object findByName(String title, Continuation<? super CategoryModel> continuation);
    Object findByGlobalId(int globalId, Continuation<? super CategoryModel> continuation);

    // Writes
    Object insert(CategoryModel item, Continuation<? super Unit> continuation);
    Object update(CategoryModel item, Continuation<? super Unit> continuation);
    Object delete(CategoryModel item, Continuation<? super Unit> continuation);
    /**
     * Removes all items, not just one user's.
     */
    Object clearAll(Continuation<? super Unit> continuation);
}
