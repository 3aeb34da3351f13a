/*
 * Exposes category storage to the UI. Writes are launched in viewModelScope on the IO dispatcher
 * and return at once, while reads come back as LiveData built from the DAO.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.model.CategoryModel
import e.i.a.repository.CategoryRepository
import com.zenmevex.homegardeningapp.database.MyDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CategoryViewModel constructor(application: Application) :
    AndroidViewModel(application) {
    // The LiveData built from the repository's flow is not kept.
    val categoryRepository =
        CategoryRepository(MyDatabase.getDatabase(application).categoryDao()).also {
            it.categories.asLiveData()
        }

    fun addCategory(categoryModel: CategoryModel) {
        // Fire-and-forget: the caller gets no result or error, and the job is cancelled if the
        // view model is cleared first.
        viewModelScope.launch(Dispatchers.IO) {
            categoryRepository.categoryDao.insert(categoryModel)
        }
    }
    fun deleteCategory(categoryModel: CategoryModel) {
        viewModelScope.launch(Dispatchers.IO) {
            categoryRepository.categoryDao.delete(categoryModel)
        }
    }
    /**
     * The DAO flow becomes LiveData that collects only while observed, and userId and sort are
     * passed as given.
     */
    fun getCategoriesByUser(userId: String, sort: String): LiveData<List<CategoryModel>> {
        return categoryRepository.categoryDao.findVisibleToUserSorted(userId, sort).asLiveData()
    }
    fun updateCategory(categoryModel: CategoryModel) {
        viewModelScope.launch(Dispatchers.IO) {
            categoryRepository.categoryDao.update(categoryModel)
        }
    }
    fun findCategoryById(id: Int): LiveData<CategoryModel?> {
        // Emits the single findById result once when observed, so later changes to that row are
        // not pushed.
        return liveData {
             emit(categoryRepository.categoryDao.findById(id))
        }

    }
}
