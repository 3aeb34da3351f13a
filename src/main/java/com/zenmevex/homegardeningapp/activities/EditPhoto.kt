package com.zenmevex.homegardeningapp.activities

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.MediaStore
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.image.loader.BitmapSaver
import app.image.loader.FileCacheUtils
import java.io.File

/**
 * The edit screens' photo: taken with the camera (which needs its permission) or picked from the
 * gallery, and kept where FileCacheUtils, and so the thumbnail loaders, look for an own item's
 * picture: the pictures folder, named by the item's creation time.
 */
internal object EditPhoto {
    const val REQUEST_CAMERA = 1301
    const val REQUEST_GALLERY = 1302
    const val REQUEST_PERMISSION = 1303

    /** Offers camera or gallery; without the camera permission it is asked for first. */
    fun askSource(activity: AppCompatActivity): AlertDialog =
        AlertDialog.Builder(activity)
            .setTitle("Select Photo!")
            .setItems(arrayOf("Camera", "Gallery")) { _, which ->
                when {
                    which == 1 -> start(activity, Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY)
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED ->
                        start(activity, Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA)
                    else -> ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), REQUEST_PERMISSION)
                }
            }
            .show()

    /** The permission's answer: granted opens the camera; denied offers the app's settings page. */
    fun onPermissionResult(activity: AppCompatActivity, grantResults: IntArray,
                           openSettings: DialogInterface.OnClickListener, cancel: DialogInterface.OnClickListener) {
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            start(activity, Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA)
        } else {
            AlertDialog.Builder(activity)
                .setTitle("Permission required!")
                .setMessage("Allow the camera in the app's settings to take a photo.")
                .setPositiveButton("Settings", openSettings)
                .setNegativeButton("Cancel", cancel)
                .show()
        }
    }

    private fun start(activity: Activity, intent: Intent, requestCode: Int) {
        try {
            activity.startActivityForResult(intent, requestCode)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(activity, "OOPS!!! Your device does not support this feature.", Toast.LENGTH_SHORT).show()
        }
    }

    /** The picture that a camera or gallery result holds; null for other results. */
    fun fromResult(context: Context, requestCode: Int, resultCode: Int, data: Intent?): Bitmap? {
        if (resultCode != Activity.RESULT_OK || data == null) return null
        return when (requestCode) {
            REQUEST_CAMERA -> data.extras?.get("data") as? Bitmap
            REQUEST_GALLERY -> data.data?.let { uri ->
                context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            }
            else -> null
        }
    }

    /** Writes the picture under the item's creation time; false when it could not be written. */
    fun save(context: Context, bitmap: Bitmap, createdOn: Long): Boolean {
        val path = FileCacheUtils.helper.getImagePath(context, createdOn)
        if (path.isEmpty()) return false
        val file = File(path)
        BitmapSaver(file, bitmap).run()
        return file.length() > 0
    }

    /** The item's stored picture, if it has one. */
    fun load(context: Context, createdOn: Long): Bitmap? {
        val file = File(FileCacheUtils.helper.getImagePath(context, createdOn))
        return if (file.isFile) BitmapFactory.decodeFile(file.path) else null
    }
}
