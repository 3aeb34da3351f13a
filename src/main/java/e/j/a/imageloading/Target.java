/*
 * Receives a load's outcome: either the bitmap and its source, or the error and a fallback
 * drawable.
 */
package e.j.a.imageloading;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;

public interface Target {
  void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from);

  void onBitmapFailed(Exception e, Drawable errorDrawable);
}
