/*
 * fetchData checks the "path" extra and downloads it with OkHttpUtils into cacheDir/pdf, under a
 * name taken from the path's hash. On success showPages draws every page into a screen-wide bitmap
 * and adds each as an ImageView to llPages. tvState carries the status text throughout and is
 * hidden once pages show.
 */
package com.evsatro.activity

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.LayoutHeadBarBinding
import com.evsatro.base.BaseActivity
import com.evsatro.util.dp2px
import com.evsatro.util.throttleClicks
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.Callback
import java.io.File
import okhttp3.Call
import okhttp3.Response

/**
 * Shows a PDF file (a plan's clauses, a policy): extra "path" is its address, "fileName" the title. The file is
 * downloaded into the cache, then each page is drawn with the platform's PdfRenderer, one under another; when the
 * file can't be had or read, a line says so.
 */
class PdfActivity : BaseActivity() {

    private lateinit var tvState: TextView
    private lateinit var llPages: LinearLayout

    override fun initView() {
        setContentView(R.layout.activity_pdf)
        tvState = findViewById(R.id.tv_state)
        llPages = findViewById(R.id.ll_pages)
    }

    override fun initVariables() {
        val headBar = LayoutHeadBarBinding.bind(findViewById(R.id.head_bar))
        headBar.tvTitle.text = intent.getStringExtra("fileName") ?: ""
        headBar.btnBack.throttleClicks { finish() }
    }

    override fun fetchData() {
        val path = intent.getStringExtra("path")
        // Only addresses starting with "http" are downloaded, which also covers "https". A null,
        // empty or local path only shows the error text.
        if (path.isNullOrEmpty() || !path.startsWith("http")) {
            tvState.text = "文件地址错误"
            return
        }
        // The same path always gives the same file name, so a later download overwrites the
        // earlier copy. mkdirs makes sure the folder exists before the file is written.
        val file = File(File(cacheDir, "pdf").apply { mkdirs() }, "${path.hashCode()}.pdf")
        OkHttpUtils.get().url(path).tag(javaClass).build().execute(object : Callback<File>() {
            override fun parseNetworkResponse(response: Response, id: Int): File {
                // OkHttpUtils calls parseNetworkResponse on its worker thread and onResponse or
                // onError on the main thread. So the copy runs off the main thread, and the views
                // are only touched afterwards. use closes both streams even when the copy fails.
                response.body!!.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                return file
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                tvState.text = "文件下载失败，请稍后重试"
            }

            override fun onResponse(response: File, id: Int) {
                showPages(response)
            }
        })
    }

    private fun showPages(file: File) {
        try {
            // use closes the renderer, and with it the file descriptor, even when a page throws.
            PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)).use { renderer ->
                val width = resources.displayMetrics.widthPixels
                for (index in 0 until renderer.pageCount) {
                    // PdfRenderer allows only one open page at a time, so each page is closed by
                    // use before the next is opened.
                    renderer.openPage(index).use { page ->
                        val bitmap = Bitmap.createBitmap(width, width * page.height / page.width, Bitmap.Config.ARGB_8888)
                        // render only paints what the page draws, so the bitmap is filled white
                        // first; unpainted areas then show white, not transparent.
                        bitmap.eraseColor(Color.WHITE)
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        llPages.addView(ImageView(this).apply {
                            setImageBitmap(bitmap)
                            adjustViewBounds = true
                            setPadding(0, 0, 0, dp2px(8))
                        })
                    }
                }
                // With zero pages tvState stays visible and shows the empty-file text instead of
                // being hidden.
                if (renderer.pageCount == 0) tvState.text = "文件没有内容" else tvState.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
            tvState.text = "文件无法打开"
        } catch (e: OutOfMemoryError) {
            llPages.removeAllViews()
            tvState.text = "文件无法打开"
        }
    }
}
