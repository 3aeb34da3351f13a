/*
 * Starts Picasso loads of a home's picture from local files first. loadThumbnail reads
 * <homeID>.thm from a thumbnail folder in the app's external files directory, and hands the remote
 * URL, placeholder and file to ImageLoadCallback. loadCachedThumbnail reads the JPEG at
 * FileCacheUtils' image path. Through ThumbnailLoadCallback it falls back to the URL, or to the
 * placeholder when the URL is empty, and finally to ThumbnailFallbackCallback.
 */
package app.image.loader;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

public final class ThumbnailLoader {
    public static final void loadThumbnail(Context context, ImageView imageView, ProgressBar progressBar,
                                     int homeID, String thumbnailUrl, int placeholderRes) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Intrinsics.checkNotNullParameter(progressBar, "progressBar");
        Intrinsics.checkNotNullParameter(thumbnailUrl, "thumbnailUrl");

        Intrinsics.checkNotNullParameter(context, "context");
        // Stays empty when external storage is unavailable, so the load then starts from a File
        // with an empty path.
        String path = "";
        File folder = context.getExternalFilesDir(null);

        if (folder != null) {
            path = Intrinsics.stringPlus(folder.getAbsolutePath(), "/thumbnail");
            File thumbnailFolder = new File(path);

            if (!thumbnailFolder.isDirectory()) {
                thumbnailFolder.mkdirs();
            }

            // For homeID 7 the path ends in /thumbnail/7.thm.
            path = Intrinsics.stringPlus(Intrinsics.stringPlus(Intrinsics.stringPlus(path, "/"), String.valueOf(homeID)), ".thm");
        }

        File thumbnailFile = new File(path);
        RequestCreator request = Picasso.get().load(thumbnailFile);
        request.into(imageView, new ImageLoadCallback(progressBar, thumbnailUrl, imageView, context, placeholderRes, thumbnailFile));
    }

    public static final void loadCachedThumbnail(Context context, ImageView imageView, ProgressBar progressBar, long homeID, String thumbnailUrl, int placeholderRes) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Intrinsics.checkNotNullParameter(progressBar, "progressBar");
        Intrinsics.checkNotNullParameter(thumbnailUrl, "thumbnailUrl");

        // Takes a long id, unlike loadThumbnail's int; getImagePath also returns an empty path
        // when external storage is missing.
        String imagePath = FileCacheUtils.helper.getImagePath(context, homeID);
        File imageFile = new File(imagePath);
        RequestCreator request = Picasso.get().load(imageFile);
        request.into(imageView, new ThumbnailLoadCallback(progressBar, thumbnailUrl, imageView, context, placeholderRes));
    }
}
