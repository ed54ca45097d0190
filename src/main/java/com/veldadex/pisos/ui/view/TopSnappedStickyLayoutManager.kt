/*
 * Overrides only smoothScrollToPosition, so instant scrolls and header handling stay with
 * StickyLayoutManager.
 */
package com.veldadex.pisos.ui.view

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.brandongogetap.stickyheaders.StickyLayoutManager
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler

/**
 * Sticky-header list whose smooth scrolls stop with the target row at the top.
 */
class TopSnappedStickyLayoutManager(context: Context?, headerHandler: StickyHeaderHandler) :
    StickyLayoutManager(context, headerHandler) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            // SNAP_TO_START lines up the target's top with the list's top. The default preference
            // depends on scroll direction, so a row reached by scrolling down would stop at the
            // bottom.
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
