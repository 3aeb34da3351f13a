/*
 * Dialog button handler that deletes the activity's current note on an IO coroutine. It then
 * reports success, flags the data as changed and goes back.
 */
package app.listeners;

import android.content.DialogInterface;

import androidx.lifecycle.viewModelScope;

import com.zenmevex.homegardeningapp.activities.NoteDetailActivity;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.launch;

public final class NoteDeleteListener(val activity: NoteDetailActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        with(activity) {
            // Both values are read into locals before the launch, so the coroutine works on this
            // note and this view model.
            val viewModel = noteViewModel
            val note = noteModel
            // The note is removed in the background on the view model's scope
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.repository.deleteNote(note)
            }
            // launch returns at once, so this runs without waiting for deleteNote to finish.
            showMessage("Removed Successfully!!")
            dataChanged = true
            onBackPressed()
        }
    }
}
