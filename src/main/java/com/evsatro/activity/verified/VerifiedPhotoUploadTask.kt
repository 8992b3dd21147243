/*
 * Turns a photo file into Base64 upload data and hands it to VerifiedActivity. The encoding runs
 * on the caller's thread, and only the result is posted back with runOnUiThread, because
 * updateImage, the dialog and the toast touch the UI. from passes through unchanged.
 */
package com.evsatro.activity.verified

import com.evsatro.image.Base64BitmapUtil
import com.evsatro.util.CommonUtils
import com.evsatro.util.PictureSelectUtils
import java.io.File

/**
 * Runs off the main thread: a photo just taken (already scaled down by the camera step) becomes the upload's
 * "stream" parameter, a Base64 data URI, and VerifiedActivity.updateImage sends it.
 */
fun takenPhotoUploadTask(activity: VerifiedActivity, path: String, from: Int) {
    val base64 = Base64BitmapUtil.imageToBase64(path)
    activity.runOnUiThread {
        // A null encoding sends no upload, so the progress dialog is closed here instead.
        if (base64 == null) {
            activity.dismissProgressDialog()
            CommonUtils.toast("上传失败，请稍后重试…")
        } else {
            activity.updateImage(hashMapOf("stream" to "data:image/jpg;base64,$base64"), from)
        }
    }
}

/**
 * Runs off the main thread: a picture from the album is scaled down first, then uploaded as a taken photo.
 */
fun albumPhotoUploadTask(activity: VerifiedActivity, path: String, from: Int) {
    takenPhotoUploadTask(activity, PictureSelectUtils.compress(activity, File(path)), from)
}
