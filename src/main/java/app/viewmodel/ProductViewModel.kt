/*
 * Serves product data to the UI: the init block builds a repository around the product DAO from
 * the shared database and turns its products flow into LiveData. Updates and deletes are launched
 * in viewModelScope on the IO dispatcher, so callers get no completion signal and unfinished work
 * is cancelled when the view model is cleared.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.model.ProductModel
import e.i.a.repository.ProductRepository
import com.zenmevex.homegardeningapp.database.MyDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProductViewModel(app: Application) : AndroidViewModel(app) {

    val repository: ProductRepository

    val products: LiveData<List<ProductModel>>

    init {
        val productDao = MyDatabase.getDatabase(app).productDao()
        repository = ProductRepository(productDao)
        products = repository.products.asLiveData()
    }

    fun updateProduct(product: ProductModel){
        viewModelScope.launch (Dispatchers.IO) {
            repository.productDao.update(product)
        }
    }

    fun findProductByUserId(userId: String): LiveData<ProductModel?>{
        // Each call builds a new LiveData whose block runs the query once the LiveData becomes
        // active, then emits a single value.
        return liveData {
            emit(repository.productDao.findByUserId(userId))
        }
    }

    fun deleteAllProducts(userId: String) {
        viewModelScope.launch (Dispatchers.IO) {
            // "arg_users_all" clears the products of every user
            if (userId == "arg_users_all") {
                repository.productDao.deleteAll()
            } else {
                // Any other value deletes only the rows that match that user id.
                repository.productDao.deleteByUserId(userId)
            }
        }
    }
}
