package app.listeners;

import android.content.DialogInterface;

import com.zenmevex.homegardeningapp.activities.CategoriesActivity;

/**
 * Stateless listener for a dialog button that needs no action; share INSTANCE.
 */
public final class NoopDialogClickListener implements DialogInterface.OnClickListener {
    public static final NoopDialogClickListener INSTANCE = new NoopDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final int noId = CategoriesActivity.NO_ID;
    }
}
