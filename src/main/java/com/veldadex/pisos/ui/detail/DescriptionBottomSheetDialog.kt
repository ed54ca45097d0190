/*
 * Shows the description of either a promotion or a property in a bottom sheet, with a button that
 * opens the contact screen. The arguments come from newInstance, are read back in onCreateView,
 * and are rendered as HTML in onViewCreated, which also wires the buttons. When the dialog is
 * shown, setupRatio sizes the sheet and places the button at the bottom of the peek area. It also
 * stores the sizes that the slide callback uses to push the button down as the sheet expands. When
 * both arguments are set, the promotion wins.
 */
package com.veldadex.pisos.ui.detail

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veldadex.pisos.R
import com.veldadex.pisos.data.promotion.Promotion
import com.veldadex.pisos.databinding.BottomSheetDescriptionBinding
import com.veldadex.pisos.domain.contact.ContactModel
import com.veldadex.pisos.domain.contact.GetContactModel
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.contact.SendContactActivity
import com.veldadex.pisos.ui.helpers.ContactHelper
import com.veldadex.pisos.utils.ViewUtils

import org.koin.android.ext.android.inject

class DescriptionBottomSheetDialog : BottomSheetDialogFragment() {

    private lateinit var binding: BottomSheetDescriptionBinding
    private var property: Property? = null
    private var promotion: Promotion? = null
    private var contactOrigin: String? = ""

    private val getContactModel: GetContactModel by inject()

    /**
     * setupRatio fills these four values on show, and onSlide reads them to interpolate the
     * button's top margin; until then they are null or 0.
     */
    private var buttonLayoutParams: ConstraintLayout.LayoutParams? = null
    private var collapsedMargin: Int = 0
    private var expandedHeight: Int = 0
    private var buttonHeight: Int = 0

    private fun getBottomSheetDialogDefaultHeight(): Int {
        // Uses integer math, so a 2000 px window gives 1800 and a 1999 px window gives 1799.
        return getWindowHeight() * 90 / 100
    }

    /**
     * On R and later, the system bar insets are taken ignoring visibility, so hidden bars are
     * still subtracted. Older versions use the display's heightPixels. requireActivity throws if
     * the fragment is not attached.
     */
    private fun getWindowHeight(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Window height without the system bars
            val windowInsets =
                requireActivity().windowManager.currentWindowMetrics.windowInsets.getInsetsIgnoringVisibility(
                    WindowInsets.Type.systemBars()
                )
            val bounds = requireActivity().windowManager.currentWindowMetrics.bounds
            bounds.height() - windowInsets.top - windowInsets.bottom
        } else {
            // Window height from the display metrics
            val displayMetrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            (requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics))
            displayMetrics.heightPixels
        }
    }

    private fun setListeners() {
        binding.close.setOnClickListener { dismiss() }
        binding.moreInfo.setOnClickListener {
            val promotionId: String
            val promotionContract: String
            val contactModel: ContactModel
            var fullInformationClick: String
            val isPromotion: Boolean


            // Promotion takes precedence. Whichever branch runs, its object and its nonEncryptedId
            // must be non-null, or the !! operators throw.
            if (promotion != null) {
                isPromotion = true
                promotionId = promotion?.id!!
                promotionContract = promotion?.nonEncryptedId!!
                fullInformationClick = "contacto_DatosGenerales_descripcion"
                contactModel = ContactHelper.buildContactModel(null, promotion, null, null, null)
            } else {
                isPromotion = false
                promotionId = property!!.id ?: ""
                promotionContract = property?.nonEncryptedId!!
                fullInformationClick = "contacto_DatosGenerales_descripcion"
                // An origin such as "x_favorito" becomes "x_favorito_descripcion"; every other
                // origin, including null, keeps the default tag.
                if (contactOrigin != null && contactOrigin?.contains("favorito") == true) {
                    fullInformationClick = "${contactOrigin}_descripcion"
                }
                // Takes characters 30 to 44 of the location id, so the id must be at least 45
                // characters long or substring throws; a null location or id gives a null key.
                val dictionaryKey =
                    property?.location?.id?.substring(30, 45)
                val provinceCode = PisosApplication.status?.Provinces?.get(dictionaryKey)

                contactModel = getContactModel.invoke(property!!, null, provinceCode)

            }
            // The dialog is dismissed right after the contact activity starts, so returning from
            // it does not show the sheet again.
            val intent = Intent(context, SendContactActivity::class.java)
            intent.putExtra("extra_id", promotionId)
            intent.putExtra("extra_non_encrypted_id", promotionContract)
            intent.putExtra("com.veldadex.pisos.contactact.contactmodel", contactModel)
            intent.putExtra("com.veldadex.pisos.contactactivityorigin", fullInformationClick)
            intent.putExtra("extra_is_promotion", isPromotion)
            startActivity(intent)
            dismiss()
        }
    }

    /**
     * Runs from the show listener, once the sheet view exists; if the design_bottom_sheet view is
     * not found, nothing is resized.
     */
    private fun setupRatio(bottomSheetDialog: BottomSheetDialog) {
        val bottomSheet =
            bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                ?: return

        // get binding layout params
        buttonLayoutParams = binding.moreInfoLayout.layoutParams as ConstraintLayout.LayoutParams

        // Start the bottomsheet collapsed
        BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_COLLAPSED

        // Expand to 90% of the window height and collapse to that height divided by 1.35
        val layoutParams = bottomSheet.layoutParams
        val windowHeight = getBottomSheetDialogDefaultHeight()
        layoutParams.height = windowHeight
        expandedHeight = windowHeight
        // Example: a window height of 1800 gives a peek of 1333.33, truncated to 1333 below.
        val peekHeight = windowHeight / 1.35
        bottomSheet.layoutParams = layoutParams

        // Set skipCollapsed to false to allow multiple states
        BottomSheetBehavior.from(bottomSheet).skipCollapsed = false

        // Set height to fit at the top of the button and peekHeigth to show button at the bottom
        BottomSheetBehavior.from(bottomSheet).peekHeight = peekHeight.toInt()
        // Being hideable lets the sheet be dragged down past the peek height, which makes onSlide
        // receive negative offsets.
        BottomSheetBehavior.from(bottomSheet).isHideable = true

        // Set margin to button according to bottomsheet peek height
        val navigationBarHeight = ViewCompat.getRootWindowInsets(bottomSheet)?.getInsets(
            WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
        // Adds the bottom navigation bar inset (0 when insets are unavailable) to the button's
        // current laid-out height. Example: 150 + 48 = 198, so a peek of 1333 gives a
        // collapsedMargin of 1135.
        buttonHeight = binding.moreInfoLayout.height + navigationBarHeight
        collapsedMargin = peekHeight.toInt() - buttonHeight
        buttonLayoutParams?.topMargin = collapsedMargin
        binding.moreInfoLayout.layoutParams = buttonLayoutParams

        // Set a bottom margin to the text layout to keep it all visible
        val textLayoutParams = binding.descriptionLayout.layoutParams as ConstraintLayout.LayoutParams
        // Dividing by buttonHeight and multiplying back cancels out up to float rounding, so this
        // is buttonHeight minus 100 dp in pixels. Example: 400 − 300 = 100.
        textLayoutParams.bottomMargin = ((buttonHeight - ViewUtils.dpToPx(context, 100)).toFloat() / buttonHeight * buttonHeight).toInt()
        binding.descriptionLayout.layoutParams = textLayoutParams
    }

    /**
     * setupRatio is deferred to the show listener because the sheet's view and the measured sizes
     * are not available while the dialog is being created.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Adjust the sheet and button sizes once the dialog is shown
        dialog.setOnShowListener { setupRatio(it as BottomSheetDialog) }

        (dialog as BottomSheetDialog).behavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }

            // slideOffset runs from 0 (collapsed) to 1 (expanded). Example: expandedHeight 1800,
            // buttonHeight 198 and collapsedMargin 1135 at offset 0.5 give 0.5 × 467 + 1135 =
            // 1368. At offset 1 the margin is 1602, so the button's bottom meets the expanded
            // height.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Calculate increased margin relative to bottomsheet position
                if(slideOffset > 0) {
                    buttonLayoutParams?.topMargin =
                        (slideOffset * (expandedHeight - buttonHeight - collapsedMargin) + collapsedMargin).toInt()
                } else {
                    // Negative offsets occur while the sheet hides below the peek; there the
                    // button keeps its collapsed position.
                    buttonLayoutParams?.topMargin = collapsedMargin
                }

                binding.moreInfoLayout.layoutParams = buttonLayoutParams
            }
        })

        return dialog
    }

    override fun getTheme(): Int = R.style.CustomBottomSheetDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomSheetDescriptionBinding.inflate(inflater, container, false)
        // Arguments are cast back from Serializable; a missing key leaves the field null.
        property = arguments?.getSerializable(ARG_PROPERTY) as Property?
        promotion = arguments?.getSerializable(ARG_PROMOTION) as Promotion?
        contactOrigin = arguments?.getString(ARG_CONTACT_ORIGIN)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Newlines are turned into <br> because HTML rendering would otherwise collapse them. The
        // two-argument fromHtml with legacy mode is used on N and later, and the single-argument
        // form on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (promotion != null) {
                binding.description.text =
                    Html.fromHtml(promotion?.description?.replace("\n", "<br>"), Html.FROM_HTML_MODE_LEGACY)
            } else {
                binding.description.text =
                    Html.fromHtml(property?.description?.replace("\n", "<br>"), Html.FROM_HTML_MODE_LEGACY)
            }
        } else {
            if (promotion != null) {
                binding.description.text =
                    Html.fromHtml(promotion?.description?.replace("\n", "<br>"))
            } else {
                binding.description.text = Html.fromHtml(property?.description?.replace("\n", "<br>"))
            }
        }
        // Called after the binding is inflated, since both listeners reference its views.
        setListeners()
    }

    companion object {
        const val ARG_PROMOTION = "arg_promotion"
        const val ARG_PROPERTY = "arg_property"
        const val ARG_CONTACT_ORIGIN = "arg_contact_origin"
        const val TAG = "DescriptionBottomSheetDialog"

        @JvmStatic
        fun newInstance(
            property: Property?,
            promotion: Promotion?,
            contactOrigin: String?
        ): DescriptionBottomSheetDialog {
            // Each argument may be null. The origin String is stored with putSerializable, which
            // works because String is Serializable, and onCreateView reads it back with getString.
            val args = Bundle()
            args.putSerializable(ARG_PROMOTION, promotion)
            args.putSerializable(ARG_PROPERTY, property)
            args.putSerializable(ARG_CONTACT_ORIGIN, contactOrigin)
            val instance = DescriptionBottomSheetDialog()
            instance.arguments = args
            return instance
        }
    }
}
