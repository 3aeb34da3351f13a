/*
 * Declares storage operations over ProductModel records. Insert, update, lookup by user id and the
 * deletes are suspending calls that take a Continuation and return Object, while getAll returns a
 * Flow of the whole list.
 */
package app.api;

import app.model.ProductModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

/**
 * Category DAO
 */
public interface CategoryDao {

    Object insert(ProductModel productModel, Continuation<? super Unit> continuation);

    Flow <List<ProductModel>> getAll();

    Object deleteByUserId(String userId, Continuation<? super Unit> continuation);

    Object findByUserId(String userId, Continuation<? super ProductModel> continuation);

    Object deleteAll(Continuation<? super Unit> continuation);

    Object update(ProductModel productModel, Continuation<? super Unit> continuation);
}
