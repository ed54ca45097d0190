/*
 * ViewPager that locks each gesture to one direction and reports taps to one optional listener.
 * onInterceptTouchEvent records the down point, then on each move classifies the drag in
 * mTouchState as horizontal, which is intercepted from then on, or vertical, which is left to
 * children; up and cancel reset it to REST. onTouchEvent keeps its own down X in the same
 * mLastMotionX field, marks horizontal drags, and on a release within the slop calls the listener
 * before ViewPager's paging handles the event.
 */
package com.veldadex.pisos.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.viewpager.widget.ViewPager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.math.abs

class UninterceptableViewPagerItemClick: ViewPager {

    private var mLastMotionX = 0f
    private var mLastMotionY = 0f
    private var mTouchSlop = 0

    /**
     * Direction chosen for the current gesture; both touch methods write it, and up or cancel
     * returns it to REST.
     */
    private var mTouchState = TOUCH_STATE_REST

    companion object {
        private const val TOUCH_STATE_REST = 0

        private const val TOUCH_STATE_HORIZONTAL_SCROLLING = 1
        private const val TOUCH_STATE_VERTICAL_SCROLLING = -1
    }

    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onClick()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) { init() }

    constructor(context: Context?) : super(context!!) { init() }

    private fun init() {
        val configuration = ViewConfiguration.get(context)
        mTouchSlop = configuration.scaledTouchSlop
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                mLastMotionY = ev.y
                mLastMotionX = ev.x
                // Returning false on down lets children receive the gesture; the start point is
                // kept for the slop checks.
                return false
            }

            MotionEvent.ACTION_MOVE -> {
                if (mTouchState == TOUCH_STATE_HORIZONTAL_SCROLLING) {
                    // Already horizontal scrolling, intercept touch events.
                    return true
                }

                if (mTouchState == TOUCH_STATE_VERTICAL_SCROLLING) {
                    // Already vertical scrolling, don't intercept touch events.
                    return false
                }

                // We need to determine which direction user is scrolling
                val x = ev.x
                // With slop 8, a move 12 px right and 3 px down marks horizontal; 4 px right and
                // 15 px down marks vertical. If both pass on the same move, the vertical check
                // runs last and wins.
                val xDiff = abs(x - mLastMotionX).toInt()

                if (xDiff > mTouchSlop) {
                    // Started horizontal scrolling
                    mTouchState = TOUCH_STATE_HORIZONTAL_SCROLLING
                    // The X origin moves here, so later distance checks measure from where
                    // horizontal scrolling began.
                    mLastMotionX = x
                }

                val y = ev.y
                val yDiff = abs(y - mLastMotionY).toInt()

                if (yDiff > mTouchSlop) {
                    // Started vertical scrolling
                    mTouchState = TOUCH_STATE_VERTICAL_SCROLLING
                }

                // Even the move that first marks horizontal returns false; interception begins on
                // the next move through the first check above.
                return false
            }

            MotionEvent.ACTION_UP ->
                mTouchState = TOUCH_STATE_REST

            MotionEvent.ACTION_CANCEL ->
                mTouchState = TOUCH_STATE_REST
        }

        // Down and move return earlier, so this runs only for up and cancel. A click is reported
        // only for an up that stayed within the slop.
        if (ev.action == MotionEvent.ACTION_UP && abs(ev.x - mLastMotionX) <= mTouchSlop && abs(ev.y - mLastMotionY) <= mTouchSlop) onItemClickListener?.onClick()
        // Returning false lets the up or cancel still reach the child under the finger.
        return false
    }

    /**
     * Receives events that no child consumed, or every event after interception.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        try {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    mLastMotionX = ev.x
                }

                MotionEvent.ACTION_MOVE -> {
                    // The distance is truncated to Int, so 8.9 px counts as 8.
                    val xDiff = abs((ev.x - mLastMotionX).toDouble()).toInt()

                    if (xDiff > mTouchSlop) {
                        mTouchState = TOUCH_STATE_HORIZONTAL_SCROLLING
                    }
                }

                MotionEvent.ACTION_UP -> {
                    mTouchState = TOUCH_STATE_REST

                    // Only horizontal distance is checked here, so a release 5 px sideways with
                    // slop 8 calls onClick before ViewPager handles the up.
                    if (abs((ev.x - mLastMotionX).toDouble()).toInt() <= mTouchSlop)
                        onItemClickListener?.onClick()
                }

                MotionEvent.ACTION_CANCEL ->
                    mTouchState = TOUCH_STATE_REST
            }
        } catch (exception: IllegalArgumentException) {
            FirebaseCrashlytics.getInstance().recordException(exception)

            // Report the error and leave the event unhandled
            return false
        }

        // An exception from ViewPager's own handling is swallowed, and the event is reported as
        // consumed.
        return try { super.onTouchEvent(ev) } catch (e: Exception) { true }
    }
}
