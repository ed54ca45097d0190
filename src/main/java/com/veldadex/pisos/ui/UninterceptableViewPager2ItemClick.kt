/*
 * ViewPager that keeps horizontal drags away from its ancestors and reports taps to one optional
 * listener. onInterceptTouchEvent asks the parent not to intercept from touch down until release
 * and steals the gesture from children once sideways movement passes the system touch slop.
 * onTouchEvent compares the release point with the last down X to detect a tap, then passes the
 * event on to ViewPager's own paging. Both methods share mLastMotionX, rewritten on every down.
 */
package com.veldadex.pisos.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.viewpager.widget.ViewPager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.math.abs

class UninterceptableViewPager2ItemClick: ViewPager {

    private var mLastMotionX = 0f
    private var mLastMotionY = 0f
    /**
     * Pixels a touch may move and still count as a tap, set from ViewConfiguration in init.
     */
    private var mTouchSlop = 0

    private var mTouchState = TOUCH_STATE_REST

    private var intercepting = false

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

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        init()
    }

    constructor(context: Context?) : super(context!!) {
        init()
    }

    private fun init() {
        val configuration = ViewConfiguration.get(context)
        mTouchSlop = configuration.scaledTouchSlop
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Guard against re-entrant calls
        if (intercepting) return false
        intercepting = true

        // finally clears the flag on every exit, including the early returns in the move branch.
        try {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    mLastMotionX = ev.x
                    mLastMotionY = ev.y

                    // Keeps ancestors such as a scrolling list from taking the gesture while this
                    // pager decides.
                    parent.requestDisallowInterceptTouchEvent(true)
                }

                // After release or cancel, ancestors may intercept the next gesture again.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                    parent.requestDisallowInterceptTouchEvent(false)

                MotionEvent.ACTION_MOVE -> {
                    // Only sideways distance from the down point counts; with a slop of 8 px, a
                    // move 10 px sideways returns true and the pager takes the rest of the
                    // gesture, while a purely vertical drag never does.
                    if (abs(ev.x - mLastMotionX) > mTouchSlop) {
                        parent.requestDisallowInterceptTouchEvent(true)

                        return true
                    } else {
                        return false
                    }
                }

            }
        } finally { intercepting = false }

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

                    // A release within the slop, e.g. 5 px with slop 8, calls onClick before
                    // ViewPager handles the up.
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
