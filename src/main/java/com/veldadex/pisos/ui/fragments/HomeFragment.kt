package com.veldadex.pisos.ui.fragments

/**
 * The Home tab: search box, recent searches, AI search entry and the menu entries.
 */
class HomeFragment : BaseFragment() {

    companion object {
        val TAG: String = HomeFragment::class.java.simpleName

        fun newInstance(): HomeFragment = HomeFragment()
    }
}
