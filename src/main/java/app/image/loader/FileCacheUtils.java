/*
 * Helpers for files the app keeps in its external app-specific storage, reached through the static
 * helper instance. getImagePath names the JPEG for an image id and creates its folder on demand.
 * deleteRecursively and directorySize each walk a directory tree depth first, one to remove it and
 * one to add up its size.
 */
package app.image.loader;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FileCacheUtils {
    public static final FileOps helper;

    public static final class FileOps {
        public FileOps(DefaultConstructorMarker marker) {}

        public final String getImagePath(Context context, long imageId) {
            Intrinsics.checkNotNullParameter(context, "context");
            File folder = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            // Stays empty when external storage is unavailable, so callers get an empty path
            // rather than null.
            String path = "";
            if (folder != null) {
                folder.mkdirs();
                path = Intrinsics.stringPlus(folder.getAbsolutePath(), "/");
                // For id 42 the result is the Pictures folder's absolute path followed by /42.jpg.
                path = Intrinsics.stringPlus(path, String.valueOf(imageId));
                path = Intrinsics.stringPlus(path, ".jpg");
            }
            return path;
        }

        public final boolean deleteRecursively(String path) {
            Intrinsics.checkNotNullParameter(path, "path");
            File file = new File(path);
            if (file.isDirectory()) {
                // list() is null on an I/O error; then only file itself is deleted.
                String[] nodes = file.list();
                if (nodes != null) {
                    int last = nodes.length - 1;
                    // An empty directory gives last = -1, so the loop is skipped and the directory
                    // is deleted straight away.
                    if (last >= 0) {
                        int i = 0;
                        while (true) {
                            int next = i + 1;
                            // Children are removed before their directory; the first child that
                            // fails stops the walk and returns false, leaving later children in
                            // place.
                            if (!deleteRecursively(Intrinsics.stringPlus(Intrinsics.stringPlus(file.toString(), "/"), nodes[i]))) {
                                return false;
                            }
                            if (next > last) {
                                break;
                            }
                            i = next;
                        }
                    }
                }
            }
            return file.delete();
        }

        public final long directorySize(File file) {
            long size = 0;
            // This is null when file is not a directory or cannot be read, which yields a size of
            // 0.
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    long fileSize;
                    if (child != null && child.isDirectory()) {
                        fileSize = directorySize(child);
                    } else {
                        // Skip entries that are neither directories nor regular files
                        if (child == null || !child.isFile()) {
                            continue;
                        }
                        fileSize = child.length();
                    }
                    size += fileSize;
                }
            }
            return size;
        }

    }

    static {
        helper = new FileOps(null);
        helper.getClass().getSimpleName();
    }
}
