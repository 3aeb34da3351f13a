package app.image.loader;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;

import e.j.a.imageloading.s;
import e.j.a.imageloading.w;

import java.io.File;

public final class ThumbnailLoader {
    public static final void loadThumbnail(Context context, ImageView imgView, ProgressBar progressBar,
                                     int homeID, String thumbnailUrl, int placeholderRes) {
        g.j.b.j_2.e(context, "context");
        g.j.b.j_2.e(imgView, "imageView");
        g.j.b.j_2.e(progressBar, "progressBar");
        g.j.b.j_2.e(thumbnailUrl, "thumbnailUrl");

        final FileCacheUtils.FileOps fileOps = FileCacheUtils.helper;
        g.j.b.j_2.e(context, "context");
        String path = "";
        String type = null;
        // A null type gives the app's external files root rather than a subfolder.
        File folder = context.getExternalFilesDir(type);

        if (folder != null) {
            path = g.j.b.j_2.i(folder.getAbsolutePath(), "/thumbnail");
            File folder1 = new File(path);

            if (!folder1.isDirectory()) {
                // Created before loading so a later save into this folder can succeed.
                folder1.mkdirs();
            }

            // For homeID 7 the path ends in /thumbnail/7.thm.
            path = g.j.b.j_2.i(g.j.b.j_2.i(g.j.b.j_2.i(path, "/"), String.valueOf(homeID)), ".thm");
        }

        File f = new File(path);
        w data = s.d().f(f);
        // Unlike the cached variant below, this callback also receives the thumbnail file.
        data.b(imgView, new ImageLoadCallback(progressBar, thumbnailUrl, imgView, context, placeholderRes, f));
    }

    public static final void loadCachedThumbnail(Context context, ImageView imgView, ProgressBar progressBar, long homeID, String thumbnailUrl, int placeholderRes) {
        g.j.b.j_2.e(context, "context");
        g.j.b.j_2.e(imgView, "imageView");
        g.j.b.j_2.e(progressBar, "progressBar");
        g.j.b.j_2.e(thumbnailUrl, "thumbnailUrl");

        // Uses the same pictures-folder .jpg path that FileCacheUtils builds for this id.
        String imagePath = FileCacheUtils.helper.getImagePath(context, homeID);
        File f = new File(imagePath);
        w data = s.d().f(f);
        data.b(imgView, new ThumbnailLoadCallback(progressBar, thumbnailUrl, imgView, context, placeholderRes));
    }
}
