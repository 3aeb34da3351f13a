package app.image.loader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import e.j.a.imageloading.s;
import e.j.a.imageloading.w;

/**
 * Loads the locally saved image; on failure, retries from the remote URL.
 */
public final class ThumbnailLoadCallback implements e.j.a.e_2 {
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
    public void a(Exception e) {
        g.j.b.j_2.e(e, "e");

        // The cached file could not be loaded, fall back to the remote URL
        w data = s.d().g(url);
        ImageView imageView = this.imageView;
        Context context = this.context;
        int placeholderRes = this.placeholderRes;
        // The fallback callback shows placeholderRes if the URL load also fails.
        data.b(imageView, new ThumbnailFallbackCallback(progressBar, imageView, context, placeholderRes));
    }

    @Override
    public void b() {
        // Success only needs to hide the progress bar.
        progressBar.setVisibility(View.GONE);
    }
}
