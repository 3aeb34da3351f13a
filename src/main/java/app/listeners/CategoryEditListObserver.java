package app.listeners;

import androidx.lifecycle.LiveData;

import com.zenmevex.homegardeningapp.activities.CategoryEditActivity;

import java.util.List;

import app.model.Plant2;
import app.viewmodel.FavoriteViewModel;
import app.viewmodel.NoteViewModel;
import app.viewmodel.PlantViewModel;
import app.viewmodel.ReminderViewModel;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

/**
 * Deletes every plant in the delivered list, along with its favorites, reminders and notes.
 */
public final class CategoryEditListObserver implements Observer<List<? extends Plant2>> {
    public final LiveData observer;
    public final CategoryEditActivity activity;

    public CategoryEditListObserver(LiveData observer, CategoryEditActivity activity) {
        this.observer = observer;
        this.activity = activity;
    }

    @Override
    public final void onChanged(List<? extends Plant2> value) {
        CategoryEditActivity owner = activity;
        List<Plant2> plants = (List<Plant2>) value;
        int defaultFlag = CategoryEditActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(observer, "$observer");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // Called before the list is looked at, so it also happens when the list is null.
        observer.removeObservers(owner);

        // A null or empty list deletes nothing and checks no view model.
        if (plants != null) {

            for (Plant2 plant : plants) {
                String str;

                // Records tied to the plant id are deleted first and the plant itself last. A
                // missing view model throws partway through, after this plant's earlier deletions
                // and all previous plants have already been issued.
                FavoriteViewModel favoriteViewModel = owner.favoriteViewModel;

                if (favoriteViewModel != null) {
                    favoriteViewModel.deleteByPlantId(plant.getId());
                    ReminderViewModel reminderViewModel = owner.reminderViewModel;

                    if (reminderViewModel != null) {
                        reminderViewModel.deleteRemindersByPlantId(plant.getId());

                        NoteViewModel noteViewModel = owner.noteViewModel;

                        if (noteViewModel != null) {
                            noteViewModel.deleteNotesByPlant(plant.getId());

                            PlantViewModel plantViewModel = owner.plantViewModel;

                            if (plantViewModel != null) {
                                plantViewModel.deletePlant(plant);
                            } else {
                                str = "plantViewModel";
                                Intrinsics.throwUninitializedPropertyAccessException(str);
                                throw null;
                            }

                        } else {
                            str = "noteViewModel";
                            Intrinsics.throwUninitializedPropertyAccessException(str);
                            throw null;
                        }

                    } else {
                        str = "reminderViewModel";
                        Intrinsics.throwUninitializedPropertyAccessException(str);
                        throw null;
                    }

                } else {
                    str = "favoriteViewModel";
                    Intrinsics.throwUninitializedPropertyAccessException(str);
                    throw null;
                }
            }
        }
    }
}
