/*
 * Writes one bitmap to one file as a JPEG at quality 100 when run, so the work can be handed to
 * any thread or executor.
 */
package app.image.loader;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import kotlin.jvm.internal.Intrinsics;

public final class BitmapSaver implements Runnable {
    public final File file;
    public final Bitmap bitmap;

    public BitmapSaver(File file, Bitmap bitmap) {
        this.file = file;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(file, "$file");
        Intrinsics.checkNotNullParameter(bitmap, "$bitmap");
        try {
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
