/*
 * Validates the note form and saves it. After hiding the keyboard, it trims both fields and checks
 * them in a fixed order, marks the first bad field with an error and focuses it. Valid input is
 * copied into the activity's noteModel. The model's id then picks the update path or the insert
 * path, and each path ends by attaching an observer to LiveData.
 */
package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import androidx.lifecycle.asLiveData
import com.zenmevex.homegardeningapp.activities.NoteDetailActivity

class NoteSaveRunnable(private val noteActivity: NoteDetailActivity, private val rootView:View):Runnable {

    override fun run() {
        noteActivity.hideKeyboard()

        val title = noteActivity.autoCompleteTextViewTitle.text.toString().trim()
        val description = noteActivity.autoCompleteTextViewDetail.text.toString().trim()

        // Checks run in order and stop at the first failure, so an empty title with a
        // 200-character description shows only the title error. Limits apply to the trimmed text,
        // so "  Basil  " counts as 5 characters.
        val invalid:AutoCompleteTextView = if (title.isEmpty()) {
            noteActivity.autoCompleteTextViewTitle.error = "Provide a title!"
            noteActivity.autoCompleteTextViewTitle
        } else if (description.isEmpty()) {
            noteActivity.autoCompleteTextViewDetail.error = "Provide some description!"
            noteActivity.autoCompleteTextViewDetail
        } else  if (title.length > 50) {
            noteActivity.autoCompleteTextViewTitle.error = "Max. 50 characters"
            noteActivity.autoCompleteTextViewTitle
        } else if (description.length > 150) {
            noteActivity.autoCompleteTextViewDetail.error = "Max. 150 characters"
            noteActivity.autoCompleteTextViewDetail
        } else {
            noteActivity.noteModel.apply {
                // Because apply is inline, this return exits run() itself, so nothing is copied
                // into the model and no field gets focus.
                if (plantId < 1) {
                    noteActivity.showMessage("Plant is not selected yet!")
                    return
                }
                this.title = title
                this.description = description
            }
            // A positive id takes the update path; zero or a negative id takes the insert path.
            if (noteActivity.noteModel.id > 0) {

                val data = noteActivity.noteViewModel.findNoteById(noteActivity.noteId)
                data.observe(noteActivity, NoteUpdateObserver(data, noteActivity))
            } else {

                noteActivity.noteModel.apply { userId = noteActivity.userId }
                noteActivity.noteModel.updatedOn = System.currentTimeMillis()
                // addNote is called first, and then the DAO's findFirst flow is turned into
                // LiveData, which NoteSavedObserver watches for what it emits.
                val data = noteActivity.noteViewModel.run {
                    this.addNote(noteActivity.noteModel)

                    this.repository.noteDao.findFirst().asLiveData()
                }
                data.observe(noteActivity, NoteSavedObserver(noteActivity))


            }
            // Reached once a save path has started, so requestFocus below runs only when a check
            // failed.
            return
        }
        invalid.requestFocus()

    }
}
