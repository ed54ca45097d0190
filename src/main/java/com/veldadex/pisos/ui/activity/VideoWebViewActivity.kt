/*
 * Shows a web page, given by URL, inside a full-screen WebView and closes at once when no URL was
 * passed. The binding is set before that check, so onDestroy can still use the WebView after the
 * early exit.
 */
package com.veldadex.pisos.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.veldadex.pisos.databinding.ActivityVideoWebviewBinding

/**
 * Plays a listing's video that is not on YouTube: the page at the `video_url` extra in a full
 * screen WebView.
 */
class VideoWebViewActivity : AppCompatActivity() {

    private lateinit var binding: ActivityVideoWebviewBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val url = intent.getStringExtra(EXTRA_VIDEO_URL)
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        binding.webview.settings.javaScriptEnabled = true
        // Lets the page's player start without a tap.
        binding.webview.settings.mediaPlaybackRequiresUserGesture = false
        // With its own client set, links the page follows load in this WebView instead of another
        // app.
        binding.webview.webViewClient = WebViewClient()
        binding.webview.webChromeClient = WebChromeClient()
        binding.webview.loadUrl(url)
    }

    override fun onDestroy() {
        binding.webview.destroy()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_VIDEO_URL = "video_url"
    }
}
