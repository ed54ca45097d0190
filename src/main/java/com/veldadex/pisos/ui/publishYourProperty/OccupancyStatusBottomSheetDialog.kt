/*
 * Bottom sheet that explains occupancy statuses through three text views whose HTML string
 * resources contain links. Each view gets a custom movement method that catches a tap on a link
 * and opens PisosBlogActivity with the link's url in the "extra_url" extra. The links therefore
 * open inside the app rather than through the default link handling. The close button dismisses
 * the sheet, and the sheet is styled with a custom bottom sheet theme.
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
import com.veldadex.pisos.databinding.BottomSheetOccupancyStatusBinding
import com.veldadex.pisos.ui.pisosBlogActivity.PisosBlogActivity

class OccupancyStatusBottomSheetDialog : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "OccupancyStatusBottomSheetDialog"

        fun newInstance(): OccupancyStatusBottomSheetDialog {
            return OccupancyStatusBottomSheetDialog()
        }
    }

    private lateinit var binding: BottomSheetOccupancyStatusBinding

    /**
     * On a finger lift, the touch point is turned into text coordinates and mapped to a line and
     * then a character offset, and the URLSpans at that offset are looked up. If one exists, the
     * first span's url opens in-app and the event is consumed; every other case goes to the
     * default LinkMovementMethod handling.
     */
    private fun handleLinkClicks(textView: TextView) {
        textView.movementMethod = object : LinkMovementMethod() {
            override fun onTouchEvent(
                widget: TextView, buffer: Spannable, event: MotionEvent
            ): Boolean {
                if (event.action == MotionEvent.ACTION_UP) {
                    // Padding is subtracted and scroll added so the point lines up with the text
                    // layout. For example, a touch at x 120 with 16 left padding and no scroll
                    // becomes text x 104.
                    val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
                    val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
                    val layout = widget.layout
                    val line = layout.getLineForVertical(y)
                    val offset = layout.getOffsetForHorizontal(line, x.toFloat())
                    // A zero-width range at the offset returns the spans covering that character;
                    // when several overlap, only the first is used.
                    val links = buffer.getSpans(offset, offset, URLSpan::class.java)
                    if (links.isNotEmpty()) {
                        startActivity(
                            Intent(
                                requireContext(),
                                PisosBlogActivity::class.java
                            ).putExtra(
                                "extra_url", links[0].url
                            )
                        )
                        // Returning true keeps the default handler from also acting on this tap.
                        return true
                    }
                }
                // Taps that miss a link, and every action other than ACTION_UP, fall back to the
                // normal behaviour.
                return super.onTouchEvent(widget, buffer, event)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetOccupancyStatusBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // FROM_HTML_MODE_COMPACT turns the anchors in the string into URLSpans, which is what the
        // movement method set by handleLinkClicks searches for.
        binding.illegallyLink.text =
            Html.fromHtml(
                getString(R.string.occupancy_bottom_sheet_illegally_link),
                Html.FROM_HTML_MODE_COMPACT
            )
        handleLinkClicks(binding.illegallyLink)

        binding.bareLink.text =
            Html.fromHtml(
                getString(R.string.occupancy_bottom_sheet_bare_link), Html.FROM_HTML_MODE_COMPACT
            )
        handleLinkClicks(binding.bareLink)

        binding.rentedLink.text =
            Html.fromHtml(
                getString(R.string.occupancy_bottom_sheet_rented_link), Html.FROM_HTML_MODE_COMPACT
            )
        handleLinkClicks(binding.rentedLink)

        binding.close.setOnClickListener { dismiss() }
    }

    override fun getTheme() = R.style.CustomBottomSheetDialog
}
