/*
 * Shows an update prompt from the main activity when the remote version number is higher than the
 * installed version code. It inflates a bottom-sheet layout and fills in the title, body and
 * button labels. Proceed is wired to BottomSheetClickListener and Later to
 * BottomSheetDismissListener, both given the same dialog. When the versions are equal or the
 * installed one is newer, nothing is shown.
 */
package app.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zenmevex.homegardeningapp.R;
import com.zenmevex.homegardeningapp.activities.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateDialogRunnable implements Runnable {
    public final double remoteVersion;
    public final int installedVersion;
    public final MainActivity activity;

    public UpdateDialogRunnable(double remoteVersion, int installedVersion, MainActivity activity) {
        this.remoteVersion = remoteVersion;
        this.installedVersion = installedVersion;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(activity, "this$0");

        // The int is widened to double for the comparison; for example, a remote 12.0 against an
        // installed 12 shows nothing, while 12.5 against 12 shows the dialog.
        if (remoteVersion > installedVersion) {
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
            String bodyText = Intrinsics.stringPlus(activity.getString(R.string.app_name),
                    " has been updated with more features, please download the latest version from Play Store.");
            // Inflated with a null parent because the bottom sheet provides its own container
            // through setContentView below.
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_bottom_sheet, null);
            Intrinsics.checkNotNullExpressionValue(view, "layoutInflater.inflate(R.layout.dialog_bottom_sheet, null)");
            TextView textViewTitle = (TextView) view.findViewById(R.id.textViewBottomDialogTitle);
            TextView textViewBody = (TextView) view.findViewById(R.id.textViewBottomDialogDetail);
            Button buttonYes = (Button) view.findViewById(R.id.buttonBottomDialogYes);
            Button buttonNo = (Button) view.findViewById(R.id.buttonBottomDialogNo);
            textViewTitle.setText("New Version!!!");
            textViewBody.setText(bodyText);

            buttonYes.setText("Proceed");
            buttonNo.setText("Later");

            bottomSheetDialog.setContentView(view);
            View.OnClickListener listenerYes = new BottomSheetClickListener(activity, bottomSheetDialog);
            buttonYes.setOnClickListener(listenerYes);
            View.OnClickListener listenerNo = new BottomSheetDismissListener(bottomSheetDialog);
            buttonNo.setOnClickListener(listenerNo);

            bottomSheetDialog.show();
        }
    }
}
