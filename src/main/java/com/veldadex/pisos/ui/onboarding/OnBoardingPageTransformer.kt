/*
 * Parallax transformer for the onboarding pager. It acts only while a page is partly on screen,
 * meaning its position is strictly between -1 and 1 and not 0. It then moves each title line and
 * description sideways by its own multiple of the page offset, and shrinks and fades the three
 * icons as the page leaves the centre. Each page holds only some of these ids, so findViewById
 * returns null for the rest and the safe calls skip them.
 */
package com.veldadex.pisos.ui.onboarding

import android.view.View

import androidx.viewpager.widget.ViewPager

import com.veldadex.pisos.R

import kotlin.math.abs

class OnBoardingPageTransformer : ViewPager.PageTransformer {
    override fun transformPage(
        page: View,
        position: Float
    ) {
        val pageWidth = page.width
        // This is the page offset in pixels. For example, a width of 1000 and a position of 0.25
        // give 250. The first title line then gets 225, the second 125 and the description 300.
        val pageWidthTimesPosition = pageWidth * position
        // The icons use the absolute position, so a page entering from either side shrinks and
        // fades symmetrically.
        val absPosition = abs(position)

        // Check if this is a page we should modify, else just return
        if (position <= -1f || position >= 1f) {
            // Page is off-screen, nothing to animate
        } else if (position == 0f) {
            // Page is selected, nothing to animate
        } else {
            // This is a view comming in or out
                page.findViewById<View>(R.id.item1_title_line1)?.translationX =
                    pageWidthTimesPosition * 0.9f

                // A larger factor pushes the view further in the direction the page is already
                // offset. So the description (1.2) settles after the first line (0.9), and the
                // first line settles after the second (0.5).
                page.findViewById<View>(R.id.item1_title_line2)?.translationX =
                    pageWidthTimesPosition * 0.5f

                page.findViewById<View>(R.id.item1_desc)?.translationX = pageWidthTimesPosition * 1.2f

                page.findViewById<View>(R.id.item2_title_line1)?.translationX =
                    pageWidthTimesPosition * 0.9f

                page.findViewById<View>(R.id.item2_title_line2)?.translationX =
                    pageWidthTimesPosition * 0.5f

                page.findViewById<View>(R.id.item2_desc)?.translationX = pageWidthTimesPosition * 1.2f


                page.findViewById<View>(R.id.item3_title_line1)?.translationX =
                    pageWidthTimesPosition * 0.9f

                page.findViewById<View>(R.id.item3_title_line2)?.translationX =
                    pageWidthTimesPosition * 0.5f

                page.findViewById<View>(R.id.item3_desc)?.translationX = pageWidthTimesPosition * 1.2f

                page.findViewById<View>(R.id.ico_present)?.let {
                    // At |position| 0.25, scale and alpha are 1 - 0.5 = 0.5. They reach 0 when the
                    // page is half a width from centre.
                    it.scaleX = 1 - 2 * absPosition
                    it.scaleY = 1 - 2 * absPosition
                    it.alpha = 1 - 2 * absPosition
                }

                page.findViewById<View>(R.id.ico_pushes)?.let {
                    it.scaleX = 1 - 2 * absPosition
                    it.scaleY = 1 - 2 * absPosition
                    it.alpha = 1 - 2 * absPosition
                }

                page.findViewById<View>(R.id.ico_favorites)?.let {
                    it.scaleX = 1 - 2 * absPosition
                    it.scaleY = 1 - 2 * absPosition
                    it.alpha = 1 - 2 * absPosition
                }

        }
    }
}
