/*
 * Gives the UI access to plants through a repository wrapping the shared database's plant DAO,
 * created once in init. Each observe method forwards userId and sort to a different DAO query and
 * converts its Flow to LiveData. findPlantById emits a single lookup result through a liveData
 * builder. Insert, update and delete run as coroutines in viewModelScope on Dispatchers.IO, give
 * the caller no result, and stop when the ViewModel is cleared.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.model.Plant2
import e.i.a.repository.PlantRepository
import com.zenmevex.homegardeningapp.database.MyDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlantViewModel(application: Application) : AndroidViewModel(application) {
    val repository: PlantRepository

    init {
        val plantDao = MyDatabase.getDatabase(application).plantDao()
        repository = PlantRepository(plantDao)
        repository.plants.asLiveData()
    }

    fun addPlant(plantModel: Plant2) {
        // The call returns before the insert finishes, so a findPlantById issued right after may
        // run first and emit null.
        viewModelScope.launch(Dispatchers.IO) { repository.plantDao.insert(plantModel) }
    }

    fun updatePlant(plantModel: Plant2) {
        viewModelScope.launch(Dispatchers.IO) { repository.plantDao.update(plantModel) }
    }

    fun deletePlant(plantModel: Plant2) {
        viewModelScope.launch(Dispatchers.IO) { repository.plantDao.delete(plantModel) }
    }

    /**
     * The lookup runs once an observer becomes active, and its single value is null when no plant
     * has that id.
     */
    fun findPlantById(plantId: Int): LiveData<Plant2?> {
        return liveData {
            val plant = repository.plantDao.findById(plantId)
            emit(plant)
        }
    }

    fun observePlants(userId: String, sort: String): LiveData<List<Plant2>> {
        return repository.plantDao.findAllByUserId(userId, sort).asLiveData()
    }

    fun observePlantsByOrder(userId: String, sort: String): LiveData<List<Plant2>> {
        // Takes the same arguments as observePlants but reads from findAllVisibleToUser instead of
        // findAllByUserId.
        return repository.plantDao.findAllVisibleToUser(userId, sort).asLiveData()
    }

    /**
     * categoryId and sort go to findAllByCategoryId unchanged.
     */
    fun observePlantsByType(userId: String, categoryId: Int, sort: String): LiveData<List<Plant2>> {
        return repository.plantDao.findAllByCategoryId(userId, categoryId, sort).asLiveData()
    }

    fun observePlantsByStatus(userId: String, sort: String): LiveData<List<Plant2>> {
        // No status value is taken here, so the selection is whatever findFavorites applies for
        // this userId.
        return repository.plantDao.findFavorites(userId, sort).asLiveData()
    }
}
