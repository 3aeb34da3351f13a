/*
 * Confirm button of the delete-plant dialog on PlantEditActivity. It takes the activity's view
 * models and plantModel and deletes the plant's favorites, reminders and notes by plant id, then
 * deletes the plant itself. It then shows a message, marks the plant as deleted and leaves the
 * screen.
 */
package app.listeners;

import android.content.DialogInterface;

import app.model.Plant2;
import app.viewmodel.FavoriteViewModel;
import app.viewmodel.NoteViewModel;
import app.viewmodel.PlantViewModel;
import app.viewmodel.ReminderViewModel;
import com.zenmevex.homegardeningapp.activities.PlantEditActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PlantDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final PlantEditActivity activity;

    public PlantDeleteConfirmListener(PlantEditActivity activity) {
        this.activity = activity;
    }

    /**
     * Deletes the plant's favorites, reminders and notes, then the plant itself.
     **/
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        FavoriteViewModel favoriteViewModel = activity.favoriteViewModel;
        // Each view model and plantModel must be set. A missing one throws at its check, after any
        // delete calls already made have gone out.
        if (favoriteViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("favoriteViewModel");
            throw null;
        }

        Plant2 plant = activity.plantModel;
        if (plant == null) {
            Intrinsics.throwUninitializedPropertyAccessException("plantModel");
            throw null;
        }

        // Dependent records are deleted first, by the plant's id, so none of them is left
        // referring to a plant that no longer exists.
        favoriteViewModel.deleteByPlantId(plant.getId());
        ReminderViewModel reminderViewModel = activity.reminderViewModel;
        if (reminderViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("reminderViewModel");
            throw null;
        }

        // plantModel is read and checked again before each call, so it must stay set throughout.
        plant = activity.plantModel;
        if (plant == null) {
            Intrinsics.throwUninitializedPropertyAccessException("plantModel");
            throw null;
        }

        reminderViewModel.deleteRemindersByPlantId(plant.getId());
        NoteViewModel noteViewModel = activity.noteViewModel;
        if (noteViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("noteViewModel");
            throw null;
        }

        plant = activity.plantModel;
        if (plant == null) {
            Intrinsics.throwUninitializedPropertyAccessException("plantModel");
            throw null;
        }

        noteViewModel.deleteNotesByPlant(plant.getId());
        PlantViewModel plantViewModel = activity.plantViewModel;
        if (plantViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
            throw null;
        }

        plant = activity.plantModel;
        if (plant == null) {
            Intrinsics.throwUninitializedPropertyAccessException("plantModel");
            throw null;
        }

        // The plant goes last and is passed as the whole model rather than by id.
        plantViewModel.deletePlant(plant);
        activity.showMessage("Removed Successfully!!");
        // Set before onBackPressed, which runs last, so the flag is already true when the activity
        // starts going back.
        activity.plantDeleted = true;
        activity.onBackPressed();
    }
}
