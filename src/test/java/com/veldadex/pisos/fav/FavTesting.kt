package com.veldadex.pisos.fav

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.veldadex.pisos.R
import com.veldadex.pisos.start.waitFor
import com.veldadex.pisos.ui.home.HomeActivity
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
