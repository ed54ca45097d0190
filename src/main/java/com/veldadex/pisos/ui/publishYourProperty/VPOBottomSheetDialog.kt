/*
 * Bottom sheet that shows a description built from an HTML string resource. Taps on its links go
 * to PisosBlogActivity, with the link's url passed as an extra, instead of the default link
 * handling. The close button dismisses it.
 */
package com.veldadex.pisos.ui.publishYourProperty

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.BottomSheetVpoBinding
import com.veldadex.pisos.ui.pisosBlogActivity.PisosBlogActivity

class VPOBottomSheetDialog : BottomSheetDialogFragment() {
    private lateinit var binding: BottomSheetVpoBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetVpoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.vpoDescription2.text = Html.fromHtml(
            this.getString(R.string.vpo_bottom_sheet_description_2),
            Html.FROM_HTML_MODE_COMPACT
        )
        handleLinkClicks(binding.vpoDescription2)
        binding.close.setOnClickListener { this.dismiss() }
    }

    private fun handleLinkClicks(textView: TextView) {
        // Replaces the default movement method so that link taps can be intercepted. Only
        // finger-up events are checked, and everything else gets the default behaviour.
        textView.movementMethod = object : LinkMovementMethod() {
            override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
                if (event.action != MotionEvent.ACTION_UP)
                    return super.onTouchEvent(widget, buffer, event)

                var x = event.x.toInt()
                var y = event.y.toInt()

                // Converts the touch point from view coordinates to text-layout coordinates:
                // padding is subtracted and scroll is added. With x 120, left padding 20 and
                // scrollX 0, the text x is 100.
                x -= widget.totalPaddingLeft
                y -= widget.totalPaddingTop

                x += widget.scrollX
                y += widget.scrollY

                val layout = widget.layout
                val line = layout.getLineForVertical(y)
                // Finds the line under y, then the character offset on that line nearest to x.
                val off = layout.getOffsetForHorizontal(line, x.toFloat())

                // A zero-length range returns every URLSpan covering that offset, and the first
                // one is used.
                val link  = buffer.getSpans(off, off, URLSpan::class.java)
                if (link.isNotEmpty()) {
                    val intent = Intent(this@VPOBottomSheetDialog.requireContext(), PisosBlogActivity::class.java)
                    intent.putExtra("extra_url", link[0].url)
                    this@VPOBottomSheetDialog.startActivity(intent)
                    // Returning true consumes the tap, so the default handler does not also open
                    // the link.
                    return true
                }

                // Taps outside any link fall back to the default handling.
                return super.onTouchEvent(widget, buffer, event)
            }
        }
    }

    override fun getTheme() = R.style.CustomBottomSheetDialog

    companion object {
        const val TAG = "VPOBottomSheetDialog"

        fun newInstance() = VPOBottomSheetDialog()
    }
}
