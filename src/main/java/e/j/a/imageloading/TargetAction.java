/*
 * Base for one image request bound to a target. It keeps the request, the cache and network
 * policies, the error fallbacks and the key, and holds the target only through a weak reference.
 * Subclasses implement onBitmapLoaded and onBitmapFailed and reach the target through getTarget.
 * Each reference also carries its action, so code draining imageLoader.referenceQueue can find the
 * action whose target was lost.
 */
package e.j.a.imageloading;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public abstract class TargetAction<T> {
  /**
   * This is null when no target was passed; otherwise it is an ActionReference tied to
   * imageLoader.referenceQueue.
   */
  public final WeakReference<T> targetReference;
  public final Picasso imageLoader;
  public final Request request;
  public final Drawable errorDrawable;
  public final boolean skipMemoryCache;
  public final int networkPolicy;
  public final int memoryPolicy;
  public final int errorResId;
  public final String key;
  public final Object tag;
  public boolean cancelled;
  public boolean paused;

  public TargetAction(Picasso imageLoader, T target, Request request, int memoryPolicy, int networkPolicy, int errorResId, Drawable errorDrawable, String key, Object tag, boolean skipMemoryCache) {
    this.imageLoader = imageLoader;
    this.request = request;
    // Registered with imageLoader.referenceQueue, so once the target is collected this reference, still
    // carrying the action, is enqueued there.
    this.targetReference = target == null ? null : new ActionReference<T>(this, target, imageLoader.referenceQueue);
    this.memoryPolicy = memoryPolicy;
    this.networkPolicy = networkPolicy;
    this.skipMemoryCache = skipMemoryCache;
    this.errorResId = errorResId;
    this.errorDrawable = errorDrawable;
    this.key = key;
    // With no tag given, the action itself is the tag, so tag is never null.
    this.tag = tag != null ? tag : this;
  }

  public abstract void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom);

  public abstract void onBitmapFailed(Exception e);

  /**
   * This only sets the flag, and nothing in this class stops work that is already under way.
   */
  public void cancel() {
    cancelled = true;
  }

  /**
   * Returns null when no target was given or the target has been garbage-collected, so callers
   * must check before using it.
   */
  public T getTarget() {
    return targetReference == null ? null : targetReference.get();
  }

  /**
   * A weak reference that also remembers its action, so the action can still be reached after the
   * target itself is gone.
   */
  public static class ActionReference<M> extends WeakReference<M> {
    public final TargetAction action;

    public ActionReference(TargetAction action, M referent, ReferenceQueue<? super M> queue) {
      super(referent, queue);
      this.action = action;
    }
  }
}
