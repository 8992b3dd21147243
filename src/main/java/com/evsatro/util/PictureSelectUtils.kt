/*
 * Both pickers start their intent from a ResultFragment added to the activity and get the answer
 * through its callback. Camera photos are written to cacheDir and gallery picks are copied there,
 * and either may then go through compress. The callback fires only on success with at least one
 * picture.
 */
package com.evsatro.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.io.File
import java.io.FileOutputStream

/**
 * Takes a photo with the phone's camera app, or picks pictures from its gallery, and hands back
 * local file paths; with compress the pictures are scaled down (longest side 1280px) and saved as
 * JPEG in the compressed-images folder that the app clears at start.
 */
object PictureSelectUtils {

    private const val MAX_SIDE = 1280

    fun openCameraCompress(context: Context, compress: Boolean, onResult: (String) -> Unit) {
        // context must be a FragmentActivity, or this cast throws.
        val activity = context as FragmentActivity
        val file = File(activity.cacheDir, "camera_${System.currentTimeMillis()}.jpg")
        // The authority must match the FileProvider declared for the app, and that provider's
        // paths must cover cacheDir, or getUriForFile throws.
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        ResultFragment.start(activity, intent) { resultCode, _ ->
            if (resultCode == Activity.RESULT_OK && file.length() > 0) {
                onResult(if (compress) compress(activity, file) else file.path)
            }
        }
    }

    fun selectFromAlbum(activity: Activity, count: Int, compress: Boolean, onResult: (List<String>) -> Unit) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType("image/*")
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count > 1)
        ResultFragment.start(activity as FragmentActivity, intent) { resultCode, data ->
            if (resultCode != Activity.RESULT_OK || data == null) return@start
            val uris = mutableListOf<Uri>()
            // Several picks arrive in clipData and a single pick in data, so data is read only
            // when clipData gave nothing.
            data.clipData?.let { clip -> for (i in 0 until clip.itemCount) uris.add(clip.getItemAt(i).uri) }
            if (uris.isEmpty()) data.data?.let { uris.add(it) }
            // Picks beyond count are dropped, and a picture whose stream cannot be opened is
            // skipped. The index in the file name keeps names apart within one millisecond.
            val paths = uris.take(count).mapIndexedNotNull { i, uri ->
                val file = File(activity.cacheDir, "album_${System.currentTimeMillis()}_$i.jpg")
                activity.contentResolver.openInputStream(uri)?.use { input ->
                    FileOutputStream(file).use { input.copyTo(it) }
                    if (compress) compress(activity, file) else file.path
                }
            }
            if (paths.isNotEmpty()) onResult(paths)
        }
    }

    fun compress(context: Context, file: File): String {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, bounds)
        var sample = 1
        // Halves by powers of two until the longest side fits. A 4000x3000 picture gets 4 and
        // decodes to 1000x750, while a 1300 px side already gets 2 and comes out at 650.
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) sample *= 2
        // A picture that cannot be decoded is kept as it is, and its own path is returned.
        val bitmap = BitmapFactory.decodeFile(file.path, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return file.path
        val dir = File(context.cacheDir, "tiny").apply { mkdirs() }
        val out = File(dir, file.name)
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        bitmap.recycle()
        return out.path
    }

    /**
     * A view-less fragment that starts the camera or gallery and receives its answer.
     */
    class ResultFragment : Fragment() {
        /**
         * Held only in memory: a fragment that the system recreates has this field null, and its
         * answer is dropped.
         */
        private var onResult: ((Int, Intent?) -> Unit)? = null

        @Deprecated("Deprecated in Java")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            onResult?.invoke(resultCode, data)
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }

        companion object {
            fun start(activity: FragmentActivity, intent: Intent, onResult: (Int, Intent?) -> Unit) {
                val fragment = ResultFragment()
                fragment.onResult = onResult
                // commitNow attaches the fragment before startActivityForResult, which needs it
                // attached.
                activity.supportFragmentManager.beginTransaction().add(fragment, "PictureSelect").commitNow()
                @Suppress("DEPRECATION")
                fragment.startActivityForResult(intent, 1)
            }
        }
    }
}
