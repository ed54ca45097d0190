/*
 * Gives a view an outline with its own radius for each corner, rebuilt from the view's current
 * size whenever the framework asks for it.
 */
package com.veldadex.pisos.utils

import android.graphics.Outline
import android.graphics.Path
import android.graphics.RectF
import android.view.View
import android.view.ViewOutlineProvider

class RoundedCornersOutlineProvider(
    private val topLeftRadius: Float,
    private val topRightRadius: Float,
    private val bottomLeftRadius: Float,
    private val bottomRightRadius: Float
) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        val width = view.width.toFloat()
        val height = view.height.toFloat()

        // Radii run clockwise from the top left, each corner given as an x and y pair.
        val radii = floatArrayOf(
            topLeftRadius, topLeftRadius,    // Top left
            topRightRadius, topRightRadius,  // Top right
            bottomRightRadius, bottomRightRadius,  // Bottom right
            bottomLeftRadius, bottomLeftRadius   // Bottom left
        )

        // The rectangle covers the whole view from its own origin.
        val rect = RectF(0f, 0f, width, height)
        val path = Path()
        path.addRoundRect(rect, radii, Path.Direction.CW)

        outline.setConvexPath(path)
    }
}
