package app.api;

import app.model.CategoryModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

/**
 * Flow reads can emit more than once, while suspend methods deliver a single result through the
 * Continuation.
 */
public interface ItemDao {

    // Reactive reads
    Flow<List<String>> listNames(String username);
    Flow<CategoryModel> observeLatest();
    Flow<List<CategoryModel>> getAll();
    Flow<List<CategoryModel>> findByRange(String username, String orderType);
    Flow<List<CategoryModel>> searchBetween(String username, String orderType);
    Flow<Integer> getCount();
    Flow<Integer> countByName(String username);

    // Suspend reads
    Object findById(int id, Continuation<? super CategoryModel> continuation);
    Object findByName(String title, Continuation<? super CategoryModel> continuation);
    Object loadById(int globalId, Continuation<? super CategoryModel> continuation);

    // Writes
    Object insert(CategoryModel item, Continuation<? super Unit> continuation);
    Object update(CategoryModel item, Continuation<? super Unit> continuation);
    Object delete(CategoryModel item, Continuation<? super Unit> continuation);
    Object clearAll(Continuation<? super Unit> continuation);
}
