/*
 * Shows a bottom sheet with five collapsible question-and-answer sections and an HTML disclaimer
 * whose links can be tapped. The views come from a binding inflated in onCreateView and are wired
 * up in onViewCreated. Each header goes through setupToggle, which reads its content's visibility
 * to pick expandView or collapseView and turns the matching arrow. Expanding measures the content
 * at the parent's width and grows its height from 0. Collapsing shrinks it from its last measured
 * height and hides it at the end.
 */
package com.veldadex.pisos.ui.detail

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.BottomSheetIrpaInfoBinding

class IrpaInfoBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView, so it must not be read before that runs or a lateinit access
     * exception is thrown.
     */
    private lateinit var binding: BottomSheetIrpaInfoBinding

    companion object {
        const val TAG = "IrpaInfoBottomSheetDialog"
        fun newInstance() = IrpaInfoBottomSheetDialog()
    }

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetIrpaInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.close.setOnClickListener { dismiss() }

        // The string resources hold HTML markup, which is parsed into styled spans; compact mode
        // separates block elements with single line breaks.
        binding.q2Content.text = Html.fromHtml(
            getString(R.string.irpa_info_q2_body),
            Html.FROM_HTML_MODE_COMPACT
        )

        binding.disclaimer.text = Html.fromHtml(
            getString(R.string.irpa_info_disclaimer),
            Html.FROM_HTML_MODE_COMPACT
        )
        // Without this movement method, link spans in the disclaimer would be drawn but would not
        // respond to taps.
        binding.disclaimer.movementMethod = LinkMovementMethod.getInstance()

        setupToggle(binding.q1Header, binding.q1Content, binding.q1Arrow)
        setupToggle(binding.q2Header, binding.q2Content, binding.q2Arrow)
        setupToggle(binding.q3Header, binding.q3Content, binding.q3Arrow)
        setupToggle(binding.q4Header, binding.q4Content, binding.q4Arrow)
        setupToggle(binding.q5Header, binding.q5Content, binding.q5Arrow)

        binding.q1Link.setOnClickListener {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://www.mivau.gob.es/vivienda/alquila-bien-es-tu-derecho/serpavi/consultar-zonas-de-mercado-residencial-tensionado")
            )
            // Hands a fixed web address to whatever app handles ACTION_VIEW for that URI.
            startActivity(intent)
        }
    }

    private fun setupToggle(header: View, content: View, arrow: ImageView) {
        header.setOnClickListener {
            // Visibility is the only expanded flag, so GONE and INVISIBLE both count as collapsed
            // and the next tap expands.
            val isExpanded = content.visibility == View.VISIBLE

            // 180° flips the arrow and 0° restores it; this 300 ms matches expandView, while
            // collapseView runs for 250 ms.
            val targetRotation = if (isExpanded) 0f else 180f
            arrow.animate()
                .rotation(targetRotation)
                .setDuration(300)
                .setInterpolator(DecelerateInterpolator())
                .start()

            if (isExpanded) collapseView(content) else expandView(content)
        }
    }

    private fun collapseView(view: View) {
        // Comes from the last layout pass, so a 400 px section animates 400 → 0 while alpha fades
        // from 1 to 0.
        val initialHeight = view.measuredHeight
        ValueAnimator.ofInt(initialHeight, 0).apply {
            duration = 250
            interpolator = DecelerateInterpolator()
            addUpdateListener { animation ->
                val value = animation.animatedValue as Int
                view.layoutParams.height = value
                view.requestLayout()
                view.alpha = 1f - animation.animatedFraction
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Hiding only at the end keeps the shrink visible, and restoring WRAP_CONTENT
                    // stops the view keeping the fixed 0 height left by the animation.
                    view.visibility = View.GONE
                    view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            })
            start()
        }
    }

    private fun expandView(view: View) {
        // An exact parent width with an unspecified height gives the full wrapped height of the
        // content at that width, even while it is still GONE.
        val parentWidth = (view.parent as View).width
        view.measure(
            View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val targetHeight = view.measuredHeight

        // Height 0 and alpha 0 are set before making it visible so the first frame does not flash
        // the content at full size.
        view.layoutParams.height = 0
        view.visibility = View.VISIBLE
        view.alpha = 0f

        // With DecelerateInterpolator, a 300 px target at half the duration gives fraction
        // 1-(0.5)², which is 0.75, so the height is 225 px and alpha is 0.75.
        ValueAnimator.ofInt(0, targetHeight).apply {
            duration = 300
            interpolator = DecelerateInterpolator()
            addUpdateListener { animation ->
                val value = animation.animatedValue as Int
                view.layoutParams.height = value
                view.requestLayout()
                view.alpha = animation.animatedFraction
            }
            start()
        }
    }
}
