package app.listeners;

import android.content.DialogInterface;

import app.model.Plant2;
import app.viewmodel.FavoriteViewModel;
import app.viewmodel.NoteViewModel;
import app.viewmodel.PlantViewModel;
import app.viewmodel.ReminderViewModel;
import com.zenmevex.homegardeningapp.activities.PlantsListActivity;

import java.util.Objects;

/**
 * Removes plants after confirmation; what goes depends on argType, and any other type only shows
 * the message.
 */
public final class PlantsListRemoveClickListener implements DialogInterface.OnClickListener {
    public final PlantsListActivity plantsListActivity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PlantsListActivity activity = this.plantsListActivity;
        String argType = activity.listType;
        if (Objects.equals(argType, "arg_type_my_garden")) {
            FavoriteViewModel favoriteViewModel = activity.favoriteViewModel;
            // My-garden mode deletes every favorite of the current user, not the plants
            // themselves.
            favoriteViewModel.deleteAll(activity.userId);
        } else if (Objects.equals(argType, "arg_type_user_plants")) {
            Iterable plants = activity.plantsList;
            // Remove each plant together with its favorites, reminders and notes
            for (Plant2 plant : (Iterable<Plant2>) plants) {
                FavoriteViewModel favoriteViewModel = activity.favoriteViewModel;
                // Dependent favorites, reminders and notes are deleted by plant id before the
                // plant itself.
                favoriteViewModel.deleteByPlantId(plant.getId());
                ReminderViewModel reminderViewModel = activity.reminderViewModel;
                reminderViewModel.deleteRemindersByPlantId(plant.getId());
                NoteViewModel noteViewModel = activity.noteViewModel;
                noteViewModel.deleteNotesByPlant(plant.getId());
                PlantViewModel plantViewModel = activity.plantViewModel;
                plantViewModel.deletePlant(plant);
            }
        }
        activity.showMessage("Removed Successfully!!");
    }

    public PlantsListRemoveClickListener(PlantsListActivity plantsListActivity) {
        this.plantsListActivity = plantsListActivity;
    }
}
