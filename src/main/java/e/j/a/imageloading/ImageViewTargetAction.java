/*
 * Delivers Picasso results to a Target held weakly by the TargetAction base. On success it passes
 * the bitmap on, and on failure it passes the exception with an error drawable. If the target has
 * already been collected, both callbacks do nothing.
 */
package e.j.a.imageloading;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;

public final class ImageViewTargetAction extends TargetAction<Target> {

  public ImageViewTargetAction(Picasso imageLoader, Target target, Request request, int memoryPolicy,
      int networkPolicy, Drawable errorDrawable, String key, Object tag, int errorResId) {
    // Here errorResId moves ahead of errorDrawable to match the base order, and skipMemoryCache is
    // always false.
    super(imageLoader, target, request, memoryPolicy, networkPolicy, errorResId, errorDrawable, key, tag, false);
  }

  @Override
  public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
    Target target = getTarget();
    if (target != null) {
      target.onBitmapLoaded(bitmap, from);
      // The check runs after the callback, so a target that recycles the bitmap triggers an
      // IllegalStateException.
      if (bitmap.isRecycled()) {
        throw new IllegalStateException("Target callback must not recycle bitmap!");
      }
    }
  }

  @Override
  public void onBitmapFailed(final Exception e) {
    Target target = getTarget();
    if (target != null) {
      Drawable placeholder;
      // A nonzero resource id takes priority over errorDrawable, and that drawable is only loaded
      // from the loader's context when a load fails.
      if (errorResId != 0) {
        placeholder = imageLoader.context.getResources().getDrawable(errorResId);
      } else {
        placeholder = errorDrawable;
      }
      target.onBitmapFailed(e, placeholder);
    }
  }
}
