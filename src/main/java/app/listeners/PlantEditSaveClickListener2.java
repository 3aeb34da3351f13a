/*
 * Forwards every tap to PlantEditActivity.savePlant; the clicked view is ignored, so one instance
 * can serve any button.
 */
package app.listeners;

import android.view.View;

import com.zenmevex.homegardeningapp.activities.PlantEditActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PlantEditSaveClickListener2 implements View.OnClickListener {
    public final PlantEditActivity activity;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.savePlant();
    }

    public PlantEditSaveClickListener2(PlantEditActivity activity) {
        this.activity = activity;
    }
}
