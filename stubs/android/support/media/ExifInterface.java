// Stand-in for android.support.media.ExifInterface (com.android.support:exifinterface, which is not
// on Maven Central and is excluded from Picasso's dependencies): the one constructor and getter that
// Picasso 2.71828 calls when it loads a File, answered by the platform's android.media.ExifInterface.
package android.support.media;

import java.io.IOException;

public class ExifInterface {
    private final android.media.ExifInterface exif;

    public ExifInterface(String filename) throws IOException {
        exif = new android.media.ExifInterface(filename);
    }

    public int getAttributeInt(String tag, int defaultValue) {
        return exif.getAttributeInt(tag, defaultValue);
    }
}
