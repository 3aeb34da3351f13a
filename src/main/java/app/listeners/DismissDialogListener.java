package app.listeners;

import android.content.DialogInterface;

import com.zenmevex.homegardeningapp.activities.SearchActivity;

// Dialog listener - just dismisses the search dialog
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    // Shared instance
    public static final DismissDialogListener instance = new DismissDialogListener();

    /**
     * The listener is stateless, so the single shared instance serves every dialog. Which button
     * was pressed is ignored.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int noResult = SearchActivity.NO_RESULT;
        dialog.dismiss();
    }
}
