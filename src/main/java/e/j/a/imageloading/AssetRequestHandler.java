package e.j.a.imageloading;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import e.j.a.imageloading.s;
import e.j.a.imageloading.v;
import e.j.a.imageloading.x;

import java.io.IOException;

public class AssetRequestHandler extends x {
  private static final int ASSET_PREFIX_LENGTH = "file:///android_asset/".length();

  public final Context context;
  public final Object assetLock = new Object();
  public AssetManager assetManager;

  public AssetRequestHandler(Context context) {
    this.context = context;
  }

  @Override
  public boolean c(v request) {
    // Only file URIs whose first path segment is android_asset match; the empty check keeps get(0)
    // from failing on a bare file URI.
    Uri uri = request.d;
    return "file".equals(uri.getScheme()) &&
        !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0));
  }

  @Override
  public x.a f(v request, int networkPolicy) throws IOException {
    // Fetched once under assetLock; the inner check stops a second thread repeating it.
    if (assetManager == null) {
      synchronized (assetLock) {
        if (assetManager == null) {
          assetManager = context.getAssets();
        }
      }
    }
    i.y source =
        i.o.f(
            assetManager.open(request.d.toString().substring(ASSET_PREFIX_LENGTH)));
    return new x.a(source, s.d_2.DISK);
  }
}
