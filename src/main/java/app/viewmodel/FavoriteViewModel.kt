/*
 * Gives the UI background deletion of favorites. Each method launches a fire-and-forget job in
 * viewModelScope on the IO dispatcher, so callers get no completion signal.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import e.i.a.repository.FavoriteRepository
import com.zenmevex.homegardeningapp.database.MyDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FavoriteViewModel constructor(application: Application) :
    AndroidViewModel(application) {
    // The LiveData built from the repository's flow is not kept.
    val favoriteRepository =
        FavoriteRepository(MyDatabase.getDatabase(application).favoriteDao()).also {
            it.favorites.asLiveData()
        }

    fun deleteAll(userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // "arg_users_all" clears the favorites of every user
            if (userId == "arg_users_all") {
                favoriteRepository.favoriteDao.clear()
            } else {
                // Any other userId goes to deleteByUserId, so only that user's favorites are
                // removed.
                favoriteRepository.favoriteDao.deleteByUserId(userId)
            }
        }
    }

    fun deleteByPlantId(plantId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // No user is passed here, so the DAO filters by plant id alone.
            favoriteRepository.favoriteDao.deleteByPlantId(plantId)
        }
    }
}
