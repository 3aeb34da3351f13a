/*
 * Compares the stored note, delivered once by LiveData, with the note being edited in
 * NoteDetailActivity. If they differ, it launches UpdateNoteRoutine on the IO dispatcher in the
 * view model's scope, marks the activity as updated, reports success and goes back. An equal note
 * only produces a no-change message.
 */
package app.listeners;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.model.Note;
import app.viewmodel.NoteViewModel;
import app.viewmodel.UpdateNoteRoutine;
import com.zenmevex.homegardeningapp.activities.NoteDetailActivity;

import java.util.Objects;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.ViewModelKt;

public final class NoteUpdateObserver implements Observer {
    public final LiveData noteData;
    public final NoteDetailActivity noteDetailActivity;

    @Override
    public final void onChanged(Object value) {
        Note note = (Note) value;
        // The activity's observers are removed on the first emission, so later emissions,
        // including any caused by the save below, do not run the comparison again.
        noteData.removeObservers(noteDetailActivity);
        Note noteModel = noteDetailActivity.noteModel;
        if (Objects.equals(note, noteModel)) {
            noteDetailActivity.showMessage("Found no change!");
        } else {
            NoteViewModel noteViewModel = noteDetailActivity.noteViewModel;
            Note editedNote = noteDetailActivity.noteModel;
            // Save the edited note in the view model's coroutine scope
            CoroutineScope scope = ViewModelKt.getViewModelScope(noteViewModel);
            BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new UpdateNoteRoutine(noteViewModel, editedNote, null));
            noteDetailActivity.isUpdated = true;
            noteDetailActivity.showMessage("Updated successfully!");
            if (noteDetailActivity.isUpdated) {
                noteDetailActivity.onBackPressed();
            }
        }
    }

    public NoteUpdateObserver(LiveData noteData, NoteDetailActivity noteDetailActivity) {
        this.noteData = noteData;
        this.noteDetailActivity = noteDetailActivity;
    }
}
