package com.veldadex.pisos.ui.pisosBlogActivity

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebViewClient
import com.veldadex.pisos.databinding.ActivityPisosBlogBinding
import com.veldadex.pisos.ui.activity.PisosBaseActivity

/**
 * Shows a blog article inside the app. The info sheets put its address under [EXTRA_URL]
 * ("extra_url"); without it the blog's front page opens.
 */
class PisosBlogActivity : PisosBaseActivity() {

    private lateinit var binding: ActivityPisosBlogBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPisosBlogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.toolbarBack.setOnClickListener { finish() }
        binding.web.settings.javaScriptEnabled = true
        binding.web.settings.domStorageEnabled = true
        // Links inside the article stay in this WebView.
        binding.web.webViewClient = WebViewClient()
        binding.web.loadUrl(intent.getStringExtra(EXTRA_URL) ?: BLOG_URL)
    }

    companion object {
        const val EXTRA_URL = "extra_url"
        const val BLOG_URL = "https://www.homes.example/aldia/"
    }
}
