/*
 * Shows a bottom sheet with an energy certificate: an optional image plus three text rows
 * (classification, consumption, emissions), and a button that opens the contact screen for the
 * shown promotion or property. newInstance packs every input into the fragment arguments,
 * onCreateView unpacks them into fields, and onViewCreated builds the rows and wires the
 * listeners. When the dialog is shown, setupRatio sizes the sheet and records buttonLayoutParams,
 * buttonHeight, collapsedMargin and expandedHeight. The slide callback then reads those fields to
 * move the more-info button as the sheet is dragged, so setupRatio must run before any slide.
 */
package com.veldadex.pisos.ui.detail

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veldadex.pisos.GlideApp
import com.veldadex.pisos.R
import com.veldadex.pisos.data.promotion.Promotion
import com.veldadex.pisos.databinding.BottomSheetCertificadoEnergeticoBinding
import com.veldadex.pisos.domain.contact.ContactModel
import com.veldadex.pisos.domain.contact.GetContactModel
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.contact.SendContactActivity
import com.veldadex.pisos.ui.helpers.ContactHelper
import com.veldadex.pisos.ui.view.font.FontTextView
import com.veldadex.pisos.utils.ViewUtils

import org.koin.android.ext.android.inject

class CertificadoEnergeticoBottomSheetDialog : BottomSheetDialogFragment() {

    private lateinit var binding: BottomSheetCertificadoEnergeticoBinding

    /**
     * Filled from the arguments; in the more-info click a non-null promotion wins over the
     * property.
     */
    private var property: Property? = null
    private var promotion: Promotion? = null
    /**
     * onViewCreated unwraps all six label and value strings with !!, so each must be non-null in
     * the arguments.
     */
    private var clasificacionLabel: String? = null
    private var clasificacionValue: String? = null
    private var consumoLabel: String? = null
    private var consumoValue: String? = null
    /**
     * Drawable resource id for the row's start icon; 0 or less means no icon.
     */
    private var consumoIcon: Int? = null
    private var emisionesLabel: String? = null
    private var emisionesValue: String? = null
    private var emisionesIcon: Int? = null
    /**
     * Passed to Glide as the load model; null or blank hides both the image and its title.
     */
    private var image: String? = null

    // bottom sheet resize and animation
    private var buttonLayoutParams: ConstraintLayout.LayoutParams? = null
    /**
     * Height of moreInfoLayout plus the bottom navigation-bar inset, in pixels.
     */
    private var buttonHeight = 0
    /**
     * Top margin that puts the button's bottom edge at the peek height.
     */
    private var collapsedMargin = 0
    /**
     * Full height of the sheet, the same value setupRatio assigns to its layout height.
     */
    private var expandedHeight = 0
    /**
     * Invoked like a function in the property branch of the more-info click to build the contact
     * model.
     */
    private val getContactModel: GetContactModel by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Deferred to the show listener because it needs the sheet container view and a laid-out
        // moreInfoLayout height.
        dialog.setOnShowListener { dialogInterface: DialogInterface ->
            setupRatio(dialogInterface as BottomSheetDialog)
        }
        (dialog as BottomSheetDialog).behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {}
            // slideOffset runs from 0 (collapsed) to 1 (expanded). The margin is interpolated
            // linearly between collapsedMargin and expandedHeight - buttonHeight. Example:
            // expandedHeight 1800, buttonHeight 150, collapsedMargin 1183; at 0.5 the margin is
            // 1183 + 467 * 0.5 = 1416, and at 1 it is 1650, which puts the button at the sheet
            // bottom. Negative offsets, seen while hiding, keep the collapsed margin.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                if (slideOffset > 0) {
                    buttonLayoutParams?.topMargin =
                        (collapsedMargin + (expandedHeight - buttonHeight - collapsedMargin) * slideOffset).toInt()
                } else {
                    buttonLayoutParams?.topMargin = collapsedMargin
                }
                // Reassigning the params object requests a new layout so the changed margin takes
                // effect.
                binding.moreInfoLayout.layoutParams = buttonLayoutParams
            }
        })
        return dialog
    }

    private fun setupRatio(bottomSheetDialog: BottomSheetDialog) {
        // If the material sheet container is absent the method returns early, and the resize
        // fields stay 0.
        val bottomSheet =
            bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout?
                ?: return
        buttonLayoutParams =
            binding.moreInfoLayout.layoutParams as ConstraintLayout.LayoutParams
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        val layoutParams = bottomSheet.layoutParams
        // 90% of the usable window height, used both as the sheet height and as expandedHeight.
        val windowHeight = bottomSheetDialogDefaultHeight
        layoutParams.height = windowHeight
        expandedHeight = windowHeight
        // The peek is about 74% of the sheet: 1800 / 1.35 gives 1333.
        val peekHeight = (windowHeight / 1.35).toInt()
        bottomSheet.layoutParams = layoutParams
        // With skipCollapsed false, a downward drag stops at the peek height; isHideable lets a
        // further drag dismiss the sheet.
        BottomSheetBehavior.from(bottomSheet).skipCollapsed = false
        BottomSheetBehavior.from(bottomSheet).peekHeight = peekHeight
        BottomSheetBehavior.from(bottomSheet).isHideable = true

        // The root insets can be null, and then the inset counts as 0.
        val windowInsets = ViewCompat.getRootWindowInsets(bottomSheet)
        val bottomSystemInset = windowInsets?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0

        // The inset is added so the button sits above the navigation bar.
        buttonHeight = binding.moreInfoLayout.height + bottomSystemInset
        // Example: peek 1333 minus buttonHeight 150 gives a top margin of 1183.
        collapsedMargin = peekHeight - buttonHeight

        buttonLayoutParams?.topMargin = collapsedMargin
        binding.moreInfoLayout.layoutParams = buttonLayoutParams

        val descriptionLayoutParams =
            binding.descriptionLayout.layoutParams as ConstraintLayout.LayoutParams
        // The expression reduces to buttonHeight minus 100dp in pixels, up to float rounding.
        // Example: 150 px minus 100 px at density 1 gives 50.
        descriptionLayoutParams.bottomMargin =
            ((buttonHeight - ViewUtils.dpToPx(context, 100)).toFloat() / buttonHeight.toFloat() * buttonHeight).toInt()
        binding.descriptionLayout.layoutParams = descriptionLayoutParams
    }

    /**
     * Integer math: a window height of 2000 gives 2000 * 90 / 100 = 1800.
     */
    private val bottomSheetDialogDefaultHeight: Int
        get() = getWindowHeight() * 90 / 100

    /**
     * On API 30 and above, the status and navigation bar insets are subtracted from the window
     * bounds. Older versions use the display's heightPixels directly.
     */
    private fun getWindowHeight(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = requireActivity().windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            windowMetrics.bounds.height() - insets.top - insets.bottom
        } else {
            val displayMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            displayMetrics.heightPixels
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetCertificadoEnergeticoBinding.inflate(inflater, container, false)
        // Bundle.getInt returns 0 for a missing key, which addEnergyRow treats as no icon.
        property = arguments?.getSerializable(ARG_PROPERTY) as Property?
        promotion = arguments?.getSerializable(ARG_PROMOTION) as Promotion?
        clasificacionLabel = arguments?.getString(ARG_CLASIFICACION_LABEL)
        clasificacionValue = arguments?.getString(ARG_CLASIFICACION_VALUE)
        consumoLabel = arguments?.getString(ARG_CONSUMO_LABEL)
        consumoValue = arguments?.getString(ARG_CONSUMO_VALUE)
        consumoIcon = arguments?.getInt(ARG_CONSUMO_ICON)
        emisionesLabel = arguments?.getString(ARG_EMISIONES_LABEL)
        emisionesValue = arguments?.getString(ARG_EMISIONES_VALUE)
        emisionesIcon = arguments?.getInt(ARG_EMISIONES_ICON)
        image = arguments?.getString(ARG_IMAGE)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (image.isNullOrBlank()) {
            binding.energyLabelTitle.visibility = View.GONE
            binding.energyCertificationImage.visibility = View.GONE
        } else {
            GlideApp.with(this)
                .load(image)
                .fitCenter()
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.energyCertificationImage)
        }

        // The classification row gets icon 0 and no top margin. The other two rows carry their
        // icons and the detail_margin spacing.
        addEnergyRow(binding.certificadoEnergeticoLayout, clasificacionLabel!!, clasificacionValue!!, 0)
        addEnergyRow(binding.certificadoEnergeticoLayout, consumoLabel!!, consumoValue!!, consumoIcon!!, true)
        addEnergyRow(binding.certificadoEnergeticoLayout, emisionesLabel!!, emisionesValue!!, emisionesIcon!!, true)

        setListeners()
    }

    /**
     * Appends one text row. Its caption and unit come from the label key, and the value is
     * inserted between them.
     */
    private fun addEnergyRow(
        parent: LinearLayout,
        featureLabel: String,
        featureValue: String,
        icon: Int,
        marginTop: Boolean = false
    ) {
        val featureView = FontTextView(context)
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val topMargin = if (marginTop) {
            resources.getDimension(R.dimen.detail_margin).toInt()
        } else {
            0
        }
        layoutParams.setMargins(0, topMargin, 0, 0)
        featureView.layoutParams = layoutParams

        var caption = ""
        var measure = ""
        // Only these three keys are recognised; any other label leaves caption and measure empty,
        // so the text becomes ": value". The unit is appended with no separator, and the
        // classification row has none.
        when (featureLabel) {
            "EnergiaConsumoValor" -> {
                caption = resources.getString(R.string.consumption)
                measure = resources.getString(R.string.consumption_measure)
            }
            "EnergiaEmisionesValor" -> {
                caption = resources.getString(R.string.emissions)
                measure = resources.getString(R.string.emissions_measure)
            }
            "EnergiaEstado" -> {
                caption = resources.getString(R.string.classification)
            }
        }
        featureView.text = "$caption: $featureValue$measure"
        // The unit is pixels because getDimension already returns a pixel value.
        featureView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.text_big)
        )
        featureView.setTextColor(resources.getColor(R.color.detail_title))
        // Only a positive resource id sets a start drawable, with 6dp of padding before the text.
        if (icon > 0) {
            featureView.setCompoundDrawablesWithIntrinsicBounds(
                icon,
                0,
                0,
                0
            )
            featureView.compoundDrawablePadding = ViewUtils.dpToPx(
                context,
                6
            )
        }
        // Rows are stacked in the order addEnergyRow is called.
        parent.addView(featureView)
    }

    private fun setListeners() {
        binding.close.setOnClickListener {
            dismiss()
        }

        // Starts SendContactActivity with the id, the non-encrypted id, a contact model, an origin
        // tag and a flag telling whether a promotion was used.
        binding.moreInfo.setOnClickListener {
            var promotionOrPropertyId: String?
            var promotionOrPropertyNonEncryptedId: String?
            var contactModel: ContactModel?
            var isPromotion: Boolean
            promotion.let {
                // A non-null promotion takes precedence; its model comes from ContactHelper with
                // only the promotion supplied.
                if (it != null) {
                    promotionOrPropertyId = it.id
                    promotionOrPropertyNonEncryptedId = it.nonEncryptedId
                    contactModel = ContactHelper.buildContactModel(null, promotion, null, null, null)
                    isPromotion = true
                } else {
                    promotionOrPropertyId = property?.id
                    promotionOrPropertyNonEncryptedId = property?.nonEncryptedId
                    // Characters 30 to 44 of the location id are the key into the application's
                    // Provinces map. substring throws if the id has fewer than 45 characters.
                    val provinceId = property?.location?.id?.substring(30, 45)
                    val provinceMap = PisosApplication.status?.Provinces
                    val provinceFilter = provinceMap?.get(provinceId)
                    // This branch requires a non-null property when there is no promotion, because
                    // of !!.
                    contactModel = getContactModel(property!!, null, provinceFilter)
                    isPromotion = false
                }
            }
            val intent = Intent(context, SendContactActivity::class.java)
            intent.putExtra("extra_id", promotionOrPropertyId)
            intent.putExtra("extra_non_encrypted_id", promotionOrPropertyNonEncryptedId)
            intent.putExtra("com.veldadex.pisos.contactact.contactmodel", contactModel)
            // The origin string is fixed for this screen.
            intent.putExtra("com.veldadex.pisos.contactactivityorigin", "contacto_DatosGenerales_certificado")
            intent.putExtra("extra_is_promotion", isPromotion)
            startActivity(intent)
        }
    }

    /**
     * The dialog uses the CustomBottomSheetDialog style instead of the default bottom sheet theme.
     */
    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialog
    }

    companion object {
        const val TAG = "CertificadoEnergeticoBottomSheetDialog"

        const val ARG_PROPERTY = "arg_property"
        const val ARG_PROMOTION = "arg_promotion"
        const val ARG_CLASIFICACION_LABEL = "arg_clasificacion_label"
        const val ARG_CLASIFICACION_VALUE = "arg_clasificacion_value"
        const val ARG_CONSUMO_LABEL = "arg_consumo_label"
        const val ARG_CONSUMO_VALUE = "arg_consumo_value"
        const val ARG_CONSUMO_ICON = "arg_consumo_icon"
        const val ARG_EMISIONES_LABEL = "arg_emisiones_label"
        const val ARG_EMISIONES_VALUE = "arg_emisiones_value"
        const val ARG_EMISIONES_ICON = "arg_emisiones_icon"
        const val ARG_IMAGE = "arg_image"

        /**
         * Every input goes into the arguments Bundle. The label and value parameters accept null,
         * but onViewCreated needs all six non-null. Pass 0 for an icon to show none.
         */
        fun newInstance (property: Property?, promotion: Promotion?, clasificacionLabel: String?, clasificacionValue: String?,
                         consumoLabel: String?, consumoValue: String?, consumoIcon: Int, emisionesLabel: String?,
                         emisionesValue: String?, emisionesIcon: Int, image: String?): CertificadoEnergeticoBottomSheetDialog {
            val certificadoEnergeticoBottomSheetDialog = CertificadoEnergeticoBottomSheetDialog()

            val args = Bundle()
            args.putSerializable(ARG_PROMOTION, promotion)
            args.putSerializable(ARG_PROPERTY, property)
            args.putString(ARG_CLASIFICACION_LABEL, clasificacionLabel)
            args.putString(ARG_CLASIFICACION_VALUE, clasificacionValue)
            args.putString(ARG_CONSUMO_LABEL, consumoLabel)
            args.putString(ARG_CONSUMO_VALUE, consumoValue)
            args.putInt(ARG_CONSUMO_ICON, consumoIcon)
            args.putString(ARG_EMISIONES_LABEL, emisionesLabel)
            args.putString(ARG_EMISIONES_VALUE, emisionesValue)
            args.putInt(ARG_EMISIONES_ICON, emisionesIcon)
            args.putString(ARG_IMAGE, image)

            certificadoEnergeticoBottomSheetDialog.arguments = args

            return certificadoEnergeticoBottomSheetDialog
        }
    }
}
