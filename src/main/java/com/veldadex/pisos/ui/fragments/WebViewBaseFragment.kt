/*
 * Loads url once when the view is created, in a WebView with JavaScript and DOM storage on and a
 * plain client that keeps navigation inside it. The back arrow goes through the activity's back
 * dispatcher. The binding is cleared in onDestroyView.
 */
package com.veldadex.pisos.ui.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import com.veldadex.pisos.databinding.ActivityWebviewBinding

/**
 * Shows the page at [url] in a WebView under a toolbar whose back arrow closes the screen.
 * Subclasses set [url] before the view is created.
 */
open class WebViewBaseFragment : BaseFragment() {

    var url: String = ""

    private var _binding: ActivityWebviewBinding? = null
    /**
     * Shared with subclasses; it throws NullPointerException when used outside the view's
     * lifetime.
     */
    protected val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ActivityWebviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.toolbarBack.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        binding.noInternetLayout.visibility = View.GONE
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.settings.domStorageEnabled = true
        binding.webview.webViewClient = WebViewClient()
        // url is read only here; changing it later does not reload the page.
        binding.webview.loadUrl(url)
    }

    /**
     * May only be called while the view exists, because it goes through binding.
     */
    fun setToolbarTitle(title: String) {
        binding.toolbar.toolbarTitle.text = title
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
