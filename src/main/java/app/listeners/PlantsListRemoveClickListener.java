/*
 * Carries out a removal dialog choice on the plants list screen, based on the activity's listType.
 * For the garden list, it deletes all of the user's favorites in one call. For the user's own
 * plants, it goes plant by plant, deleting the favorites, reminders and notes tied to that plant
 * id and then the plant itself. Any other type deletes nothing, and the success message is shown
 * in all cases.
 */
package app.listeners;

import android.content.DialogInterface;

import app.model.Plant2;
import com.zenmevex.homegardeningapp.activities.PlantsListActivity;

import java.util.Objects;

public final class PlantsListRemoveClickListener implements DialogInterface.OnClickListener {
    public final PlantsListActivity plantsListActivity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String argType = plantsListActivity.listType;
        if (Objects.equals(argType, "arg_type_my_garden")) {
            plantsListActivity.favoriteViewModel.deleteAll(plantsListActivity.userId);
        } else if (Objects.equals(argType, "arg_type_user_plants")) {
            // Remove each plant together with its favorites, reminders and notes
            for (Plant2 plant : plantsListActivity.plantsList) {
                plantsListActivity.favoriteViewModel.deleteByPlantId(plant.getId());
                plantsListActivity.reminderViewModel.deleteRemindersByPlantId(plant.getId());
                plantsListActivity.noteViewModel.deleteNotesByPlant(plant.getId());
                plantsListActivity.plantViewModel.deletePlant(plant);
            }
        }
        plantsListActivity.showMessage("Removed Successfully!!");
    }

    public PlantsListRemoveClickListener(PlantsListActivity plantsListActivity) {
        this.plantsListActivity = plantsListActivity;
    }
}
