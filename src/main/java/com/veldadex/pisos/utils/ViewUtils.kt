package com.veldadex.pisos.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView

object ViewUtils {

    /**
     * dp in pixels for the screen's density, rounded.
     */
    @JvmStatic
    fun dpToPx(context: Context?, dp: Int): Int {
        val density = context?.resources?.displayMetrics?.density ?: 1f
        return Math.round(dp * density)
    }

    /**
     * Scrolls [scrollView] so that [view] (an invalid or focused field) shows, [offset] pixels
     * below its top.
     */
    @JvmStatic
    fun scrollToInvalidInputView(scrollView: View?, view: View, offset: Int) {
        val target = view.top + offset
        when (scrollView) {
            is NestedScrollView -> scrollView.post { scrollView.smoothScrollTo(0, target) }
            is ScrollView -> scrollView.post { scrollView.smoothScrollTo(0, target) }
            else -> scrollView?.post { scrollView.scrollTo(0, target) }
        }
        view.requestFocus()
    }

    /**
     * The drawable [drawableId] drawn into a bitmap of its own size.
     */
    @JvmStatic
    fun getBitmap(context: Context?, drawableId: Int): Bitmap? {
        val drawable = context?.let { ContextCompat.getDrawable(it, drawableId) } ?: return null
        val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 1
        val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 1
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }
}
