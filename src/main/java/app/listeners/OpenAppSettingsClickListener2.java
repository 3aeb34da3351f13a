/*
 * Dialog button handler that sends the user from the category edit screen to the system settings
 * page for this app.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.zenmevex.homegardeningapp.activities.CategoryEditActivity;

public final class OpenAppSettingsClickListener2 implements DialogInterface.OnClickListener {
    public final CategoryEditActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Open this app's page in the system settings
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // Uri.fromParts builds a package: URI from the app's own package name, and the settings
        // action uses it to pick which app's page to show.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    public OpenAppSettingsClickListener2(CategoryEditActivity categoryEditActivity) {
        this.activity = categoryEditActivity;
    }
}
