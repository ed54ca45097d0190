/*
 * Tells taps from swipes on a preview's photo pager by the horizontal shift between press and
 * release, and opens the detail screen on a tap.
 */
package com.veldadex.pisos.ui.fragments

import android.view.MotionEvent
import android.view.View

internal class PoiTouchListener(private val fragment: MapFragment, private val position: Int, private val adapter: MapFragment.PoiPagerAdapter) : View.OnTouchListener {
    private var lastX: Float = 0.toFloat()
    private var xDistance: Float = 0.toFloat()

    override fun onTouch(v: View, event: MotionEvent): Boolean =
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                xDistance = 0f
                lastX = event.x
                false
            }
            MotionEvent.ACTION_UP -> {
                val currentX = event.x
                xDistance += Math.abs(currentX - lastX)
                // Down at 100 and up at 103 gives 3, a consumed tap; up at 140 gives 40, which is
                // left unconsumed for the pager.
                if (xDistance < 5) {
                    fragment.startDetailActivity(position, adapter.placeIds[position])
                    true
                } else {
                    false
                }
            }
            else -> false
        }
}
