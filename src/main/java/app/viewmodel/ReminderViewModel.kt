/*
 * Serves reminder data to the UI: the init block wires a repository around the reminder DAO and
 * converts its reminders flow to LiveData. The job classes in this package reach the DAO through
 * the public repository field. Deletes run in viewModelScope on the IO dispatcher, so callers get
 * no completion signal and pending work is cancelled when the view model is cleared.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.model.ReminderModel
import e.i.a.repository.ReminderRepository
import com.zenmevex.homegardeningapp.database.MyDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReminderViewModel (app: Application) : AndroidViewModel(app) {

    val repository: ReminderRepository

    val reminders: LiveData<List<ReminderModel>>

    init {
        val reminderDao = MyDatabase.getDatabase(app).reminderDao()
        repository = ReminderRepository(reminderDao)
        reminders = repository.reminders.asLiveData()
    }

    fun findRemindersByUserId(
        userId: String,
        sort: String
    ): LiveData<List<ReminderModel>>{
        // The sort string is passed as the DAO's type argument, and each call yields a new,
        // uncached LiveData converted from that flow.
        return repository.reminderDao.findByUserIdAndType(userId, sort).asLiveData()
    }

    fun deleteAllReminders(userId: String) {
        viewModelScope.launch (Dispatchers.IO) {
            // "arg_users_all" clears the reminders of every user
            if (userId == "arg_users_all") {
                repository.reminderDao.deleteAll()
            } else {
                repository.reminderDao.deleteByUserId(userId)
            }
        }
    }

    /**
     * Removes every reminder tied to the plant id in the background, with no completion callback.
     */
    fun deleteRemindersByPlantId(plantId: Int){
        viewModelScope.launch (Dispatchers.IO) {
            repository.reminderDao.deleteByPlantId(plantId)
        }
    }
}
