package com.veldadex.pisos.fav

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.veldadex.pisos.R
import com.veldadex.pisos.start.waitFor
import com.veldadex.pisos.ui.home.HomeActivity
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the main looper (app time and real time, so that the window lays out and the stand-in's
 * answers come back) until [done].
 */
fun until(timeoutMs: Long = 15_000, done: () -> Boolean) =
    waitFor(timeoutMs, { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }, done)

/** Taps Home's bottom tab [position] (0 Inicio, 1 Favoritos, 2 Avisos, 3 Perfil). */
fun HomeActivity.tab(position: Int) {
    val before = supportFragmentManager.findFragmentById(R.id.content_frame)
    findViewById<TabLayout>(R.id.navigation_tabs).getTabAt(position)!!.view.performClick()
    until { supportFragmentManager.findFragmentById(R.id.content_frame).let { it !== before && it?.isResumed == true } }
}

/** The rows the list shows on screen, once it has a size and its adapter holds [count] rows (any, if not given). */
fun RecyclerView.rowsOnScreen(count: Int? = null): List<View> {
    until { isShown && height > 0 && childCount > 0 && (adapter?.itemCount ?: 0).let { if (count == null) it > 0 else it == count } }
    return (0 until childCount).map { getChildAt(it) }
}

/** The row [position] of the list: the one on screen, else one made and bound by the list's adapter as the list would. */
@Suppress("UNCHECKED_CAST")
fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)?.itemView
    ?: (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).let { it.createViewHolder(this, it.getItemViewType(position)).also { h -> it.bindViewHolder(h, position) }.itemView }

/** The text [words] shown in this view's tree, if any. */
fun View.shownText(words: String): TextView? {
    if (this is TextView && isShown && text.toString() == words) return this
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).shownText(words)?.let { return it }
    return null
}

/** Taps the middle of the shown text [words] as a finger would: the touch goes to whatever takes it there in the window. */
fun View.tapWords(words: String) {
    val text = shownText(words) ?: throw AssertionError("no \"$words\" shown")
    assertTrue(text.width > 0 && text.height > 0)
    val at = IntArray(2).also { text.getLocationInWindow(it) }
    val x = at[0] + text.width / 2f
    val y = at[1] + text.height / 2f
    val now = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        MotionEvent.obtain(now, now, action, x, y, 0).also { text.rootView.dispatchTouchEvent(it) }.recycle()
    }
    shadowOf(Looper.getMainLooper()).idle()
}
