/*
 * Forwards a click on the view it is attached to into the edit screen's savePlant; the clicked
 * view itself is not used.
 */
package app.listeners;

import android.view.View;

import com.zenmevex.homegardeningapp.activities.PlantEditActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PlantEditSaveClickListener implements View.OnClickListener {

    public final PlantEditActivity activity;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.savePlant();
    }

    public PlantEditSaveClickListener(PlantEditActivity plantEditActivity) {
        this.activity = plantEditActivity;
    }
}
