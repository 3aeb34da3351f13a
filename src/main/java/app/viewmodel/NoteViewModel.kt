/*
 * Gives the UI access to notes through a repository built in init from the shared database's note
 * DAO. List reads turn the DAO's Flow into LiveData with asLiveData, while single lookups use a
 * liveData builder that emits once. Writes are coroutines launched in viewModelScope on
 * Dispatchers.IO. They return nothing to the caller and are cancelled when the ViewModel is
 * cleared.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.model.Note
import e.i.a.repository.NoteRepository
import com.zenmevex.homegardeningapp.database.MyDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NoteViewModel(application: Application) : AndroidViewModel(application) {
    val repository: NoteRepository

    init {
        val userItemDao = MyDatabase.getDatabase(application).noteDao()
        repository = NoteRepository(userItemDao)
        repository.notes.asLiveData()
    }

    /**
     * userId and sort go to findByUserId unchanged, and the LiveData emits again each time the
     * underlying Flow does while it is observed.
     */
    fun observeNotes(userId: String, sort: String): LiveData<List<Note>> {
        return repository.noteDao.findByUserId(userId, sort).asLiveData()
    }

    fun deleteAllNotes(userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // "arg_users_all" selects the notes of every user
            if (userId == "arg_users_all") repository.noteDao.clear() else repository.noteDao.deleteByUserId(userId)
        }
    }

    fun deleteNotesByPlant(plantId: Int) {
        viewModelScope.launch(Dispatchers.IO) { repository.noteDao.deleteByPlantId(plantId) }
    }

    /**
     * The query starts only when the returned LiveData gets an active observer, and its single
     * emission may be null if no note matches.
     */
    fun findNoteById(noteId: Int): LiveData<Note?> {
        return liveData {
            val note = repository.noteDao.findById(noteId)
            emit(note)
        }
    }

    /**
     * The call returns before the insert completes, so an immediate findNoteById may not see the
     * new note yet.
     */
    fun addNote(note: Note) {
        viewModelScope.launch(Dispatchers.IO) { repository.noteDao.insert(note) }
    }

    fun updateNote(note: Note) {
        viewModelScope.launch(Dispatchers.IO) { repository.noteDao.update(note) }
    }

    fun deleteNote(note: Note) {
        viewModelScope.launch(Dispatchers.IO) { repository.noteDao.delete(note) }
    }
}
