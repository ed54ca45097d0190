/*
 * Onboarding page that inflates one of three layouts, chosen by the page index stored in its
 * arguments by newInstance, and tags its root view with that index.
 */
package com.veldadex.pisos.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.veldadex.pisos.R

class OnBoardingFragment : Fragment() {
    companion object {
        private const val ARG_PAGE = "arg_page"
        fun newInstance(page: Int): OnBoardingFragment {
            val fragment = OnBoardingFragment()
            val args = Bundle()
            args.putInt(ARG_PAGE, page)
            fragment.arguments = args
            return fragment
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val position = arguments?.getInt(ARG_PAGE)

        // Layout 01 is the fallback, so missing arguments (a null position) or an index outside
        // 0–2 also show the first layout.
        var layoutId = R.layout.fragment_onboarding_layout_01

        when (position) {
            0 -> {
                layoutId = R.layout.fragment_onboarding_layout_01
            }
            1 -> {
                layoutId = R.layout.fragment_onboarding_layout_02
            }
            2 -> {
                layoutId = R.layout.fragment_onboarding_layout_03
            }

        }

        // This inflates with the activity's inflater rather than the parameter, so a fragment
        // without an activity returns a null view.
        var view = activity?.layoutInflater?.inflate(layoutId, container, false)
        // The tag is the page index, or null when the fragment has no arguments.
        view?.tag = position


        return view
    }




}
