/*
 * Paints the three-colour gradient from the app's colour resources onto icons and tab text.
 * setAIIconGradient draws an icon into a new bitmap where the gradient shows only through the
 * icon's alpha. The text functions set a horizontal gradient shader on a TextView's paint once the
 * view has a width, and retry on later frames until it does.
 */
package com.veldadex.pisos.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlendMode
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.veldadex.pisos.R

fun setAIIconGradient(safeContext: Context, iconDrawable: Drawable): Bitmap {
    val width = iconDrawable.intrinsicWidth
    val height = iconDrawable.intrinsicHeight

    val resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(resultBitmap)

    val maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val maskCanvas = Canvas(maskBitmap)

    // This resets the bounds of the caller's drawable, which keeps them afterwards; the icon drawn
    // here becomes the alpha mask.
    iconDrawable.setBounds(0, 0, width, height)
    iconDrawable.draw(maskCanvas)

    // The gradient runs diagonally from top left to bottom right, and the null positions spread
    // the three colours evenly.
    val gradientShader = LinearGradient(
        0f, 0f, width.toFloat(), height.toFloat(),
        intArrayOf(
            ContextCompat.getColor(safeContext, R.color.first_gradient),
            ContextCompat.getColor(safeContext, R.color.center_gradient),
            ContextCompat.getColor(safeContext, R.color.end_gradient)
        ),
        null,
        Shader.TileMode.CLAMP
    )

    val gradientPaint = Paint()
    gradientPaint.shader = gradientShader

    canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), gradientPaint)

    // DST_IN keeps the gradient only where the mask is opaque, scaled by the mask's alpha, so the
    // icon's shape cuts out the gradient.
    val maskPaint = Paint()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        maskPaint.blendMode = BlendMode.DST_IN
    } else {
        @Suppress("DEPRECATION")
        maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }
    canvas.drawBitmap(maskBitmap, 0f, 0f, maskPaint)

    return resultBitmap
}

// Method to set the gradient on the TextView
fun setAISearchTabConfiguration(textView: TextView, safeContext: Context) {

    // One attempt runs after the next layout pass, and a fallback runs after 500 ms if no shader
    // has been set by then.
    textView.post {
        setAISearchTabGradient(textView, safeContext)
    }

    textView.postDelayed({
        if (textView.paint.shader == null) {
            setAISearchTabGradient(textView, safeContext)
        }
    }, 500)
}

fun setAISearchTabGradient(textView: TextView, safeContext: Context) {
    if (textView.visibility == View.VISIBLE) {
        val width = textView.width.toFloat()
        // Views that are not visible are skipped. A shader on a view with a positive width means
        // the gradient is already applied, while a shader on a zero-width view is cleared so it
        // can be rebuilt.
        if (textView.paint.shader != null && width > 0) {
            return
        }

        if (textView.paint.shader != null && width == 0f) {
            textView.paint.shader = null
        }

        textView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first, so the delayed work runs once per call.
                textView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    val layoutWidth = textView.width.toFloat()
                    // With no width the gradient has nothing to span, so the whole setup is
                    // retried after 200 ms with a fresh layout listener.
                    if (layoutWidth > 0) {
                        val gradientShader = LinearGradient(
                            0f, 0f, layoutWidth, 0f,
                            intArrayOf(
                                ContextCompat.getColor(safeContext, R.color.first_gradient),
                                ContextCompat.getColor(safeContext, R.color.center_gradient),
                                ContextCompat.getColor(safeContext, R.color.end_gradient)
                            ),
                            null,
                            Shader.TileMode.CLAMP
                        )
                        textView.paint.shader = gradientShader
                        textView.invalidate()
                    } else {
                        textView.postDelayed({
                            setAISearchTabGradient(textView, safeContext)
                        }, 200)
                    }
                }, 100)
            }
        })
    }
}
