/*
 * A publish-your-ad fragment for the my-ads section that only picks which user-area address goes
 * into the inherited url_pta field: one host for beta builds and another for all other builds.
 */
package com.veldadex.pisos.ui.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.veldadex.pisos.utils.Utils;

public class PublishYourAdMyAdsFragment extends PublishYourAdBaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Utils.isBetaBuild()) {
            url_pta = "https://pre.usuario.pisos.com/#/mis-anuncios/";
        } else {
            url_pta = "https://usuario.pisos.com/#/mis-anuncios/";
        }
    }

    /**
     * Takes no arguments, because each instance picks its address itself in onCreate.
     */
    public static Fragment newInstance() {
        return new PublishYourAdMyAdsFragment();
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }
}
