/*
 * Supplies four onboarding pages to a ViewPager. Positions 0–2 are OnBoardingFragment pages built
 * with their index, and position 3 is OnBoardingLastFragment. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed state.
 */
package com.veldadex.pisos.ui.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class OnBoardingAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int {
        return 4
    }

    //Returning the current tabs
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> OnBoardingFragment.newInstance(position)
            1 -> OnBoardingFragment.newInstance(position)
            2 -> OnBoardingFragment.newInstance(position)
            // This is the last page because getCount returns 4, so the pager never asks for
            // positions that would reach the else branch.
            3 -> OnBoardingLastFragment.newInstance()
            else -> {
                OnBoardingFragment.newInstance(position)
            }
        }
    }
}
