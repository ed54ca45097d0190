/*
 * Hosts a single fragment chosen by the integer extra FRAGMENT_TYPE inside R.id.container. Only
 * TYPE_TIPS_FRAUD maps to a fragment. Any other value, including the default 0 when the extra is
 * missing, leaves the container empty.
 */
package com.veldadex.pisos.ui.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.veldadex.pisos.R
import com.veldadex.pisos.ui.fragments.TipsFraudFragment

class WebViewActivity : PisosBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_ads)
        val fragmentManager = supportFragmentManager
        var selectedFragment: Fragment? = null
        when (intent.getIntExtra(FRAGMENT_TYPE, 0)) {
            TYPE_TIPS_FRAUD -> selectedFragment = TipsFraudFragment.newInstance()
        }
        selectedFragment?.let {
            // commitAllowingStateLoss lets the commit proceed even after the activity state has
            // been saved.
            fragmentManager.beginTransaction().replace(R.id.container, it).commitAllowingStateLoss()
        }
    }

    companion object {
        const val FRAGMENT_TYPE: String = "fragment_type"
        const val TYPE_TIPS_FRAUD = 4
    }
}
