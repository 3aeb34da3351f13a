/*
 * Lets Picasso load images from the app's assets. canHandleRequest accepts file URIs whose first
 * path segment is android_asset, and load opens the named asset and hands its stream back as a
 * disk load. The AssetManager is fetched from the context on first load and reused after that.
 */
package e.j.a.imageloading;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;

import okio.Okio;
import okio.Source;

public class AssetRequestHandler extends RequestHandler {
  private static final int ASSET_PREFIX_LENGTH = "file:///android_asset/".length();

  public final Context context;
  public final Object assetLock = new Object();
  public AssetManager assetManager;

  public AssetRequestHandler(Context context) {
    this.context = context;
  }

  @Override
  public boolean canHandleRequest(Request request) {
    Uri uri = request.uri;
    return "file".equals(uri.getScheme()) &&
        !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0));
  }

  @Override
  public RequestHandler.Result load(Request request, int networkPolicy) throws IOException {
    // The inner check under the lock keeps a second thread from fetching again after the first has
    // set the field.
    if (assetManager == null) {
      synchronized (assetLock) {
        if (assetManager == null) {
          assetManager = context.getAssets();
        }
      }
    }
    Source source =
        Okio.source(
            assetManager.open(request.uri.toString().substring(ASSET_PREFIX_LENGTH)));
    return new RequestHandler.Result(source, Picasso.LoadedFrom.DISK);
  }
}
