/*
 * Each picture is sent as its own request, all started at once and sharing one tag, so destroy can
 * cancel them together. A count of pictures left is lowered in each request's onAfter, so onFinish
 * fires once after the last request ends, in whatever order they end.
 */
package com.evsatro.image.imageUploader

import android.app.Activity
import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.image.Base64BitmapUtil
import com.evsatro.util.CommonUtils
import com.evsatro.util.PictureSelectUtils
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call

/**
 * Takes a photo or picks pictures, then uploads each to the server (UPLOAD_IMG, as a Base64 data
 * URI); the listener gets each picture's server address.
 */
class ImageUploader {

    /**
     * A new object for each uploader, so destroy cancels this uploader's requests and not
     * another's.
     */
    private val tag = Any()

    fun uploadImageFromCamera(context: Context, listener: IImageUploader) {
        PictureSelectUtils.openCameraCompress(context, true) { path -> upload(listOf(path), listener) }
    }

    fun uploadImageFromAlbum(activity: Activity, max: Int, listener: IImageUploader) {
        PictureSelectUtils.selectFromAlbum(activity, max, true) { paths -> upload(paths, listener) }
    }

    /**
     * Cancels the uploads still running; their listeners hear nothing more.
     */
    fun destroy() {
        OkHttpUtils.getInstance().cancelTag(tag)
    }

    private fun upload(paths: List<String>, listener: IImageUploader) {
        listener.onStart()
        // With three pictures, left starts at 3 and the third onAfter brings it to 0, which calls
        // onFinish. An empty selection sends nothing, so onFinish never follows onStart.
        var left = paths.size
        paths.forEach { path ->
            OkHttpUtils.post().url(UrlConstants.UPLOAD_IMG).headers(CommonUtils.getHeader())
                .addParams("stream", "data:image/jpg;base64," + Base64BitmapUtil.imageToBase64(path))
                .tag(tag).build()
                .execute(object : JSONCallBack() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        listener.onFail("图片上传失败")
                    }

                    override fun onResponse(response: JSONObject?, id: Int) {
                        when {
                            response == null -> listener.onFail("图片上传失败")
                            // Code 200 means the picture was stored; data is its address.
                            response.getIntValue("code") == 200 -> listener.onSuccess(response.getString("data"))
                            else -> listener.onFail(response.getString("message"))
                        }
                    }

                    override fun onAfter(id: Int) {
                        if (--left == 0) listener.onFinish()
                    }
                })
        }
    }
}
