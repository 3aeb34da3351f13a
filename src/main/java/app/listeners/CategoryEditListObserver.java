/*
 * One-shot observer that deletes every plant in the emitted list, together with that plant's
 * favorites, reminders and notes, through the four view models held by the category edit activity.
 * It first detaches the activity's observers from the watched LiveData, so later emissions don't
 * repeat the deletion. For each plant the related rows go before the plant itself. If a view model
 * field is still null, the method throws at that point and any plants already handled stay
 * deleted.
 */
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

public final class CategoryEditListObserver implements Observer<List<? extends Plant2>> {
    public final LiveData plantsData;
    public final CategoryEditActivity activity;

    public CategoryEditListObserver(LiveData plantsData, CategoryEditActivity activity) {
        this.plantsData = plantsData;
        this.activity = activity;
    }

    @Override
    public final void onChanged(List<? extends Plant2> plants) {
        Intrinsics.checkNotNullParameter(plantsData, "$observer");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // removeObservers(activity) drops every observer this activity registered on the same
        // LiveData, not only this one.
        plantsData.removeObservers(activity);

        // A null list deletes nothing, and an empty list loops zero times.
        if (plants != null) {

            for (Plant2 plant : plants) {
                FavoriteViewModel favoriteViewModel = activity.favoriteViewModel;

                if (favoriteViewModel != null) {
                    // Dependents are deleted by plant id before the plant row; for example, a
                    // plant with id 7 loses its favorites, reminders and notes for id 7 before
                    // deletePlant runs.
                    favoriteViewModel.deleteByPlantId(plant.getId());
                    ReminderViewModel reminderViewModel = activity.reminderViewModel;

                    if (reminderViewModel != null) {
                        reminderViewModel.deleteRemindersByPlantId(plant.getId());

                        NoteViewModel noteViewModel = activity.noteViewModel;

                        if (noteViewModel != null) {
                            noteViewModel.deleteNotesByPlant(plant.getId());

                            PlantViewModel plantViewModel = activity.plantViewModel;

                            if (plantViewModel != null) {
                                plantViewModel.deletePlant(plant);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
                                throw null;
                            }

                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("noteViewModel");
                            throw null;
                        }

                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("reminderViewModel");
                        throw null;
                    }

                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("favoriteViewModel");
                    throw null;
                }
            }
        }
    }
}
