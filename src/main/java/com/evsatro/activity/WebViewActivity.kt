/*
 * Hosts one page in a WebView with JavaScript and DOM storage on, and copies each title the page
 * reports into the header. Both the header's back button and the system back key go through
 * onBackPressed. The WebView is destroyed together with the screen.
 */
package com.evsatro.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.example.runfastpeisong.R

/**
 * A web page inside the app (an insurance payment page): loads the extra "url" and shows the
 * page's title; back goes back in the page's history first.
 */
class WebViewActivity : AppCompatActivity() {
    private lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        // Routing the header button through onBackPressed gives it the same step back through the
        // page's history as the system back key.
        findViewById<View>(R.id.btn_back).setOnClickListener { onBackPressed() }
        webView = findViewById(R.id.web_view)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // A plain WebViewClient keeps links the page follows inside this WebView rather than
        // handing them to another app.
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                tvTitle.text = title
            }
        }
        webView.loadUrl(intent.getStringExtra("url") ?: "")
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        // Frees the WebView's resources when the screen goes away.
        webView.destroy()
        super.onDestroy()
    }
}
