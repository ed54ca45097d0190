/*
 * Shows a web page inside the app. onCreate inflates the layout, hands the launching Intent to
 * WebChannelViewModel, wires the back button, then observes the view model's URL. Each URL that
 * arrives configures the WebView (JavaScript, DOM storage, wide viewport, user agent, cookies) and
 * loads it. A progress bar is shown from page start until the page finishes.
 */
package com.veldadex.pisos.ui.appChannel

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import com.veldadex.pisos.databinding.ActivityWebChannelBinding
import com.veldadex.pisos.ui.activity.PisosBaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class WebChannelActivity : PisosBaseActivity() {

    companion object {
        /**
         * Intent extra key under which the caller puts the URL to open; WebChannelViewModel reads
         * the same key.
         */
        const val EXTRA_WEB_CHANNEL_URL = "com.veldadex.pisos.webchannel.url"
    }

    private val viewModel: WebChannelViewModel by viewModel()
    lateinit var binding: ActivityWebChannelBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityWebChannelBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // The URL is set before observation starts; LiveData keeps the last value and delivers it
        // once the observer becomes active.
        viewModel.fetchIntentData(intent)

        setListeners()
        observeViewModel()
    }

    private fun observeViewModel() {

        viewModel.onFetchUrl.observe(this, { url ->

            binding.web.settings.javaScriptEnabled = true
            binding.web.settings.domStorageEnabled = true

            binding.web.settings.loadWithOverviewMode = true
            binding.web.settings.useWideViewPort = true

            binding.web.webViewClient = WebViewClient()

            // Shows the progress bar while a page is loading
            binding.web.webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    binding.progressBar.visibility = View.VISIBLE
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    binding.progressBar.visibility = View.GONE
                }
            }

            // Reports a desktop browser on Windows to the sites that are loaded.
            val chromeDesktopUserAgent =
                "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/125.0.0.0 Safari/537.36"

            binding.web.settings.userAgentString = chromeDesktopUserAgent

            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            // Third-party cookies are enabled per WebView, so this call must be given binding.web.
            cookieManager.setAcceptThirdPartyCookies(binding.web, true)

            // Loads only after all the settings above, so the first request already uses them.
            binding.web.loadUrl(url)
        })
    }

    private fun setListeners() {
        binding.toolbar.toolbarBack.setOnClickListener { finish() }
    }
}
