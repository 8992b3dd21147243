/*
 * Saves a bitmap as a quality-100 JPEG in the shared Pictures collection, named by the current
 * time in milliseconds. On Android 10 and later it goes through MediaStore with a pending flag, so
 * the entry becomes visible only once it is written. On older versions it writes the file
 * directly, registers it with insertImage and sends a media scan broadcast.
 */
package com.evsatro.util

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import org.litepal.R
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

object ImageUtils {
    fun saveToGallery(context: Context,bmp: Bitmap) {
        val resolver = context.contentResolver
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "${System.currentTimeMillis()}.jpg")
            if (file.exists()) {
                file.delete()
            }

            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, file.path)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg")
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                // IS_PENDING = 1 hides the row from other apps while the JPEG is being written.
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }

            // If the insert returns null, nothing is written and no toast appears.
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)?.let {uri ->
                resolver.openOutputStream(uri)?.use {
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, it)
                }
                // Clearing first makes the update change only IS_PENDING, which publishes the
                // finished image.
                contentValues.clear()
                contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
                resolver.update(uri, contentValues, null, null)

                CommonUtils.toast("已保存到系统相册！")
            }
        } else {
            val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "${System.currentTimeMillis()}.jpg")
            if (file.exists()) {
                file.delete()
            }

            try {
                val fos = FileOutputStream(file)
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
                fos.close()
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            var fos: FileOutputStream? = null
            try {
                fos = FileOutputStream(file)
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
                fos.close()
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            try {
                // Adds a MediaStore entry from the file's path, titled with the current timestamp
                // and described using app_name. A missing file is only logged.
                MediaStore.Images.Media.insertImage(context.contentResolver, file.absolutePath, System.currentTimeMillis().toString(), "${context.getString(R.string.app_name)}保存的图片")
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }

            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://$file")))
            // Runs whether or not the writes above threw, since their exceptions are only printed.
            CommonUtils.toast("已保存到系统相册！")
        }
    }
}
