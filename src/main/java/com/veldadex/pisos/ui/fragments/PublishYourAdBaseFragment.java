/*
 * The publish-your-ad web area, built on the same web view layout that WebViewBaseFragment uses.
 * When the view is created it wires the back arrow to the activity's back dispatcher and hides the
 * no-connection layout. It then turns on JavaScript and DOM storage and loads url_pta once. The
 * binding is cleared in onDestroyView.
 */
package com.veldadex.pisos.ui.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldadex.pisos.databinding.ActivityWebviewBinding;

/**
 * Shows the user's ads web area at url_pta in a WebView under the publish-your-ad toolbar.
 * Subclasses set url_pta in onCreate.
 */
public class PublishYourAdBaseFragment extends BaseFragment {

    /**
     * Read only in onViewCreated, so a value set afterwards is not loaded.
     */
    protected String url_pta = "";

    private ActivityWebviewBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ActivityWebviewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.toolbar.toolbarBack.setOnClickListener(v -> requireActivity().getOnBackPressedDispatcher().onBackPressed());
        binding.noInternetLayout.setVisibility(View.GONE);
        binding.webview.getSettings().setJavaScriptEnabled(true);
        binding.webview.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of opening
        // another app.
        binding.webview.setWebViewClient(new WebViewClient());
        binding.webview.loadUrl(url_pta);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references once the view is gone; the fragment itself may live on.
        binding = null;
    }
}
