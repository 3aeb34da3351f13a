/*
 * Dialog button handler that sends the user to the system's app details page for this app. It
 * builds an intent with the APPLICATION_DETAILS_SETTINGS action and a package URI made from the
 * activity's package name.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.zenmevex.homegardeningapp.activities.PlantEditActivity;
import kotlin.jvm.internal.Intrinsics;

public final class OpenAppSettingsClickListener implements DialogInterface.OnClickListener {
    public final PlantEditActivity activity;

    public OpenAppSettingsClickListener(PlantEditActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens this app's system settings page.
     **/
    @Override
    public final void onClick(DialogInterface dialog, int id) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // Uri.fromParts gives "package:" plus the package name, which tells the settings screen
        // which app to show.
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
    }
}
