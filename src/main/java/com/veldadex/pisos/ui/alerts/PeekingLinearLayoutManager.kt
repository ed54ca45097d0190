package com.veldadex.pisos.ui.alerts

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * LinearLayoutManager that allows the visualization of previous and next views.
 * The ratio value is a representation of what percentage will the current Item
 * occupy in the screen. If it's 100%, the behaviour is the same as a
 * normal Linear Layout.
 *
 * This layout manager intercepts the methods generating the layout parameters
 * so that the parent class can render with the new parameters.
 */
class PeekingLinearLayoutManager @JvmOverloads constructor(context: Context,
                                 orientation: Int = RecyclerView.VERTICAL,
                                 reverseLayout: Boolean = false,
                                 ratio: Float = 0.75f) : LinearLayoutManager(context, orientation, reverseLayout) {

    /**
     * The init block overwrites this default with the constructor argument.
     */
    private var ratio: Float = 0.75f

    init {
        this.ratio = ratio
    }

    /**
     * With width 1000 and 20 padding on each side, this gives 960; at ratio 0.75 an item is 720
     * pixels wide.
     */
    private fun getHorizontalSpace() = width - this.paddingStart - this.paddingEnd
    private fun getVerticalSpace() = height - this.paddingTop - this.paddingBottom

    private fun scaledLayoutParams(layoutParams: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        // Only the size along the scroll axis is scaled. The other axis keeps what the parent
        // class generated.
        when (orientation) {
            HORIZONTAL -> layoutParams.width = (getHorizontalSpace() * ratio).toInt()
            VERTICAL -> layoutParams.height = (getVerticalSpace() * ratio).toInt()
            else -> {}
        }
        return layoutParams
    }

    /**
     * All three generators pass through the scaling, so every child gets the scaled size however
     * its params are created. A ratio of 1 fills the space.
     */
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        val layoutParams = super.generateDefaultLayoutParams()
        return scaledLayoutParams(layoutParams)
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams?): RecyclerView.LayoutParams {
        val layoutParams = super.generateLayoutParams(lp)
        return scaledLayoutParams(layoutParams)
    }

    override fun generateLayoutParams(c: Context?, attrs: AttributeSet?): RecyclerView.LayoutParams {
        val layoutParams = super.generateLayoutParams(c, attrs)
        return scaledLayoutParams(layoutParams)
    }
}
