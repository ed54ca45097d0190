/*
 * Shows a fraud-prevention tips article in the shared web view screen, with the app name as the
 * toolbar title.
 */
package com.veldadex.pisos.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.veldadex.pisos.R

class TipsFraudFragment : WebViewBaseFragment() {

    companion object {
        fun newInstance(): Fragment {
            return TipsFraudFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned in onCreate, so the address is already set when the view callbacks run.
        url = "https://www.homes.example/aldia/9-pistas-para-detectar-anuncios-falsos-de-inmuebles/702474/"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(getString(R.string.app_name))
    }
}
