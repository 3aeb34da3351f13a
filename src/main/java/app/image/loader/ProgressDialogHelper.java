/*
 * Shows a modal loading dialog built from the progress_dialog_view layout, with a caller-supplied
 * message and a spinner tinted in the app's primary color. showProgress builds the view, creates a
 * fresh ProgressDialog, stores it in the progressDialog field and shows it. getDialog reads that
 * field back, so it works only after showProgress has run at least once. The nested ProgressDialog
 * sets the theme, background and inset handling for the dialog.
 */
package app.image.loader;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.zenmevex.homegardeningapp.R;
import kotlin.jvm.internal.Intrinsics;

public final class ProgressDialogHelper {
    public ProgressDialog progressDialog;

    public final Dialog showProgress(Context context, CharSequence message) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The context must be an Activity, since the inflater and resources are taken from it; any
        // other context fails this cast.
        Activity activity = (Activity) context;
        LayoutInflater inflater = activity.getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(inflater, "context as Activity).layoutInflater");
        View view = inflater.inflate(R.layout.progress_dialog_view, null);
        ((TextView) view.findViewById(R.id.text_view)).setText(message);
        ((CardView) view.findViewById(R.id.card_view)).setCardBackgroundColor(Color.parseColor("#70000000"));
        Drawable indeterminateDrawable = ((ProgressBar) view.findViewById(R.id.progress_bar)).getIndeterminateDrawable();
        Intrinsics.checkNotNullExpressionValue(indeterminateDrawable, "view.findViewById<ProgressBar>(R.id.progress_bar).indeterminateDrawable");
        int color = activity.getResources().getColor(R.color.colorPrimary, null);
        // BlendModeColorFilter exists from API 29 on; older devices use the PorterDuff overload
        // with the same SRC_ATOP mode, which tints only the spinner's drawn pixels.
        if (Build.VERSION.SDK_INT >= 29) {
            indeterminateDrawable.setColorFilter(new BlendModeColorFilter(color, BlendMode.SRC_ATOP));
        } else {
            indeterminateDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        ProgressDialog progressDialog = new ProgressDialog(context);
        Intrinsics.checkNotNullParameter(progressDialog, "<set-?>");
        // Each call replaces the stored dialog, so getDialog returns the one most recently shown.
        this.progressDialog = progressDialog;
        getDialog().setContentView(view);
        getDialog().show();
        return getDialog();
    }

    public final ProgressDialog getDialog() {
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null) {
            return progressDialog;
        }
        // Reached when getDialog runs before showProgress; this call throws, so the throw null
        // below never executes.
        Intrinsics.throwUninitializedPropertyAccessException("dialog");
        throw null;
    }

    public static final class ProgressDialog extends Dialog {
        public ProgressDialog(Context context) {
            super(context, R.style.CustomDialogTheme);
            Intrinsics.checkNotNullParameter(context, "context");
            Window wnd = getWindow();
            View decorView = wnd == null ? null : wnd.getDecorView();
            if (decorView != null) {
                View rootView = decorView.getRootView();
                if (rootView != null) {
                    rootView.setBackgroundResource(R.color.dialogBackground);
                }
            }
            Window window = getWindow();
            if (window != null) {
                View windowDecorView = window.getDecorView();
                if (windowDecorView != null) {
                    // Stops the decor view from passing system bar insets on, so the dialog
                    // content is laid out without that padding.
                    windowDecorView.setOnApplyWindowInsetsListener(WindowInsetsConsumer.INSTANCE);
                }
            }
        }
    }
}
