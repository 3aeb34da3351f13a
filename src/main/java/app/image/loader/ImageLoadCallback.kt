/*
 * Handles the outcome of a Picasso load into an ImageView that has a progress bar. On success the
 * bar is hidden. On error, if there is a URL and the active network has Wi-Fi or cellular
 * transport, the same URL is loaded again with CachedImageCallback; otherwise the error drawable
 * is shown. CachedImageCallback hides the bar and, on success, requests the URL once more into a
 * FileSavingTarget. That target hands the bitmap and cacheFile to a BitmapSaver running on its own
 * thread.
 */
package app.image.loader

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import java.io.File

/**
 * errorImage is a drawable resource id passed to Context.getDrawable, and cacheFile is only handed
 * on to CachedImageCallback.
 */
class ImageLoadCallback(
    private val progressBar: ProgressBar,
    private val imageUrl: String?,
    private val imageView: ImageView,
    private val context: Context,
    private val errorImage: Int,
    private val cacheFile: File
) : Callback {
    override fun onSuccess() {
        progressBar.visibility = View.GONE
    }

    @SuppressLint("MissingPermission")
    override fun onError(e: Exception) {
        // A null or empty URL cannot be retried, so the error image is shown at once.
        if (imageUrl.isNullOrEmpty())
            showErrorImage()
        else {
            var isNetworkAvailable = false
            val connectivityManager =
                (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            val networkCapabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            // A null capabilities result leaves isNetworkAvailable false, so the error image is
            // shown.
            if (networkCapabilities != null) {
                isNetworkAvailable =
                    (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            || (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)))
            }
            // The retry gets a CachedImageCallback, whose onError shows the error image, so a
            // second failure is not retried again.
            if (isNetworkAvailable) {
                Picasso.get()
                    .load(imageUrl)
                    .noFade()
                    .into(
                        imageView,
                        CachedImageCallback(progressBar, imageUrl, cacheFile, imageView, context, errorImage)
                    )
            } else showErrorImage()
        }
    }

    private fun showErrorImage() {
        progressBar.visibility = View.GONE
        imageView.setImageDrawable(context.getDrawable(errorImage))
    }

    class CachedImageCallback(
        private val progressBar: ProgressBar,
        private val imageUrl: String?,
        private val cacheFile: File,
        private val imageView: ImageView,
        private val context: Context,
        private val errorImage: Int
    ) : Callback {
        override fun onSuccess() {
            progressBar.visibility = View.GONE

            // Load the image again to write it into the cache file
            Picasso.get()
                .load(imageUrl)
                .noFade()
                .into(FileSavingTarget(cacheFile))

        }

        override fun onError(e: java.lang.Exception) {
            progressBar.visibility = View.GONE
            imageView.setImageDrawable(context.getDrawable(errorImage))
        }

        /**
         * Only onBitmapLoaded acts; failed or preparing loads do nothing here.
         */
        class FileSavingTarget(private val file: File) : Target {
            override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                // Write the bitmap to the file off the main thread
                val saver = BitmapSaver(file, bitmap)
                // A new thread is started for each loaded bitmap, and nothing waits for it or
                // checks its outcome.
                val saverThread = Thread(saver)
                saverThread.start()
            }

            override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {}

            override fun onPrepareLoad(drawable: Drawable?) {}
        }
    }
}
