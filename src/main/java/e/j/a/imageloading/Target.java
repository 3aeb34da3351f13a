package e.j.a.imageloading;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import e.j.a.imageloading.s;

/**
 * Result callbacks; the failure callback's drawable may be null.
 */
public interface Target {
  void onBitmapLoaded(Bitmap bitmap, s.d_2 from);

  void onBitmapFailed(Exception e, Drawable errorDrawable);
}
