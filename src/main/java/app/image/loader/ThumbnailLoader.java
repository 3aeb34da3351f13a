package app.image.loader;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

public final class ThumbnailLoader {
    public static final void loadThumbnail(Context context, ImageView imgView, ProgressBar progressBar,
                                     int homeID, String thumbnailUrl, int placeholderRes) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(imgView, "imageView");
        Intrinsics.checkNotNullParameter(progressBar, "progressBar");
        Intrinsics.checkNotNullParameter(thumbnailUrl, "thumbnailUrl");

        Intrinsics.checkNotNullParameter(context, "context");
        String path = "";
        // A null type gives the app's external files root rather than a subfolder.
        File folder = context.getExternalFilesDir(null);

        if (folder != null) {
            path = Intrinsics.stringPlus(folder.getAbsolutePath(), "/thumbnail");
            File folder1 = new File(path);

            if (!folder1.isDirectory()) {
                // Created before loading so a later save into this folder can succeed.
                folder1.mkdirs();
            }

            // For homeID 7 the path ends in /thumbnail/7.thm.
            path = Intrinsics.stringPlus(Intrinsics.stringPlus(Intrinsics.stringPlus(path, "/"), String.valueOf(homeID)), ".thm");
        }

        File f = new File(path);
        RequestCreator data = Picasso.get().load(f);
        // Unlike the cached variant below, this callback also receives the thumbnail file.
        data.into(imgView, new ImageLoadCallback(progressBar, thumbnailUrl, imgView, context, placeholderRes, f));
    }

    public static final void loadCachedThumbnail(Context context, ImageView imgView, ProgressBar progressBar, long homeID, String thumbnailUrl, int placeholderRes) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(imgView, "imageView");
        Intrinsics.checkNotNullParameter(progressBar, "progressBar");
        Intrinsics.checkNotNullParameter(thumbnailUrl, "thumbnailUrl");

        // Uses the same pictures-folder .jpg path that FileCacheUtils builds for this id.
        String imagePath = FileCacheUtils.helper.getImagePath(context, homeID);
        File f = new File(imagePath);
        RequestCreator data = Picasso.get().load(f);
        data.into(imgView, new ThumbnailLoadCallback(progressBar, thumbnailUrl, imgView, context, placeholderRes));
    }
}
