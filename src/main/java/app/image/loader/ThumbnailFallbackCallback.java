/*
 * Final Picasso callback in the thumbnail chain. Either outcome hides the progress bar, and a
 * failure also puts the placeholder drawable into the image view.
 */
package app.image.loader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import kotlin.jvm.internal.Intrinsics;
import com.squareup.picasso.Callback;

public final class ThumbnailFallbackCallback implements Callback {

    public final ProgressBar progressBar;
    public final ImageView imageView;
    public final Context context;
    public final int placeholderRes;

    public ThumbnailFallbackCallback(ProgressBar progressBar, ImageView imageView, Context context, int placeholderRes) {
        this.progressBar = progressBar;
        this.imageView = imageView;
        this.context = context;
        this.placeholderRes = placeholderRes;
    }

    @Override
    public void onError(Exception e) {
        Intrinsics.checkNotNullParameter(e, "e");

        progressBar.setVisibility(View.GONE);
        // No further source is tried here, so the placeholder is the last resort and the view
        // never stays empty after an error.
        imageView.setImageDrawable(context.getDrawable(placeholderRes));
    }

    @Override
    public void onSuccess() {
        progressBar.setVisibility(View.GONE);
    }
}
