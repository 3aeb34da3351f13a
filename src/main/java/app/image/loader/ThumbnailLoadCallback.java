package app.image.loader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import kotlin.jvm.internal.Intrinsics;
import com.squareup.picasso.Callback;

/**
 * Loads the locally saved image; on failure, retries from the remote URL.
 */
public final class ThumbnailLoadCallback implements Callback {
    public final ProgressBar progressBar;
    public final String url;
    public final ImageView imageView;
    public final Context context;
    public final int placeholderRes;

    public ThumbnailLoadCallback(ProgressBar progressBar, String url, ImageView imageView,
                          Context context, int placeholderRes) {
        this.progressBar = progressBar;
        this.url = url;
        this.imageView = imageView;
        this.context = context;
        this.placeholderRes = placeholderRes;
    }

    @Override
    public void onError(Exception e) {
        Intrinsics.checkNotNullParameter(e, "e");

        // The cached file could not be loaded, fall back to the remote URL
        // An own item without a picture has no URL either (Picasso refuses an empty path): its placeholder
        RequestCreator request = url.isEmpty() ? Picasso.get().load(placeholderRes) : Picasso.get().load(url);
        // The fallback callback shows placeholderRes if the URL load also fails.
        request.into(imageView, new ThumbnailFallbackCallback(progressBar, imageView, context, placeholderRes));
    }

    @Override
    public void onSuccess() {
        // Success only needs to hide the progress bar.
        progressBar.setVisibility(View.GONE);
    }
}
