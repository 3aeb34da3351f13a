package app.image.loader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * Final stage: failure shows the placeholder, and either outcome hides the progress bar.
 */
public final class ThumbnailFallbackCallback implements e.j.a.e_2 {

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
    public void a(Exception e) {
        g.j.b.j_2.e(e, "e");

        progressBar.setVisibility(View.GONE);
        // Context.getDrawable(int) needs API 21 or higher.
        imageView.setImageDrawable(context.getDrawable(placeholderRes));
    }

    @Override
    public void b() {
        progressBar.setVisibility(View.GONE);
    }
}
