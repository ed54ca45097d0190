/*
 * Shows a property's features in a bottom sheet as titled sections, with a button that opens the
 * contact screen for that property. The property and contact origin come from the bundle built by
 * newInstance and are read in onCreateView. onViewCreated then fills the sections through
 * setFeatures, setFeatureModule and the row builders, and wires the listeners. When the dialog is
 * shown, setupRatio sizes the sheet and places the contact button from a shared set of size
 * fields. The slide callback registered in onCreateDialog reads those same fields to move the
 * button as the sheet is dragged.
 */
package com.veldadex.pisos.ui.detail

import android.app.Dialog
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
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.google.android.material.chip.ChipGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.BottomSheetFeaturesBinding
import com.veldadex.pisos.domain.contact.GetContactModel
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.domain.properties.PropertyFeature
import com.veldadex.pisos.domain.tracking.ScreenTracker
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.contact.SendContactActivity
import com.veldadex.pisos.ui.view.font.FontTextView
import com.veldadex.pisos.ui.view.font.util.TextStyle
import com.veldadex.pisos.utils.Utils
import com.veldadex.pisos.utils.ViewUtils
import org.koin.android.ext.android.inject
import java.text.NumberFormat
import java.util.Locale

class FeaturesBottomSheetDialog : BottomSheetDialogFragment() {
    private val tracker: ScreenTracker by inject()
    private val getContactModel: GetContactModel by inject()
    /**
     * Spanish number format, so large surface values are grouped with '.', for example 125000
     * becomes "125.000".
     */
    private val numberFormatter = NumberFormat.getNumberInstance(Locale("es", "ES"))

    private var property: Property? = null
    /**
     * Keeps "" only when the fragment has no arguments; onCreateView otherwise replaces it with
     * the bundle value, which may be null.
     */
    private var contactOrigin: String? = ""
    private lateinit var binding: BottomSheetFeaturesBinding

    /**
     * Layout params, heights and margins in pixels, written once by setupRatio and read by onSlide
     * on every drag; until the sheet is first shown they stay null or zero.
     */
    private var buttonLayoutParams: ConstraintLayout.LayoutParams? = null
    private var buttonHeight = 0
    private var collapsedMargin = 0
    private var expandedHeight = 0

    /**
     * Builds one titled section and appends it to binding.features, so sections appear in the
     * order setFeatures calls this. Every branch inflates the same layout and differs only in
     * title and two flags. basic (BASIC and TENANTS) selects icon text rows in R.id.table; the
     * others use chips in the chip group. withReferenceId stays true only for BASIC and
     * HOUSING_INFO.
     */
    private fun setFeatureModule(
        mInflater: LayoutInflater,
        featureType: DetailActivity.FeatureType,
        featureData: List<PropertyFeature>
    ) {
        val table: LinearLayout
        var basic = false
        var withReferenceId = true

        val title: String

        when (featureType) {
            DetailActivity.FeatureType.BASIC -> {
                // Inflated without attaching to the parent so it can be filled first; it is added
                // to binding.features only at the end of this method.
                table = mInflater.inflate(
                    R.layout.feature_table_new,
                    binding.features,
                    false
                ) as LinearLayout
                title = getString(R.string.features_basic)
                basic = true
            }
            DetailActivity.FeatureType.EQUIPMENT_AND_INSTALLATIONS -> {
                table = mInflater.inflate(
                    R.layout.feature_table_new,
                    binding.features,
                    false
                ) as LinearLayout
                title = getString(R.string.features_equipment_and_installations)
                withReferenceId = false
            }
            DetailActivity.FeatureType.FURNITURE_AND_FINISHES -> {
                table = mInflater.inflate(
                    R.layout.feature_table_new,
                    binding.features,
                    false
                ) as LinearLayout
                title = getString(R.string.features_furniture_and_finishes)
                withReferenceId = false
            }
            DetailActivity.FeatureType.OUTSIDE -> {
                table = mInflater.inflate(
                    R.layout.feature_table_new,
                    binding.features,
                    false
                ) as LinearLayout
                title = getString(R.string.features_outside)
                withReferenceId = false
            }
            DetailActivity.FeatureType.OTHERS -> {
                table = mInflater.inflate(
                    R.layout.feature_table_new,
                    binding.features,
                    false
                ) as LinearLayout
                title = getString(R.string.features_others)
                withReferenceId = false
            }
            DetailActivity.FeatureType.ENERGY -> {
                table = mInflater.inflate(
                    R.layout.feature_table_new,
                    binding.features,
                    false
                ) as LinearLayout
                title = getString(R.string.features_energy)
                withReferenceId = false
            }
            DetailActivity.FeatureType.TOURIST_RENTAL_REGISTRATION -> {
                table = mInflater.inflate(
                    R.layout.feature_table_new,
                    binding.features,
                    false
                ) as LinearLayout
                title = getString(R.string.features_tourist_rental_registration)
                withReferenceId = false
            }
            DetailActivity.FeatureType.NUMBER_RENTAL_REGISTRATION -> {
                table = mInflater.inflate(
                    R.layout.feature_table_new,
                    binding.features,
                    false
                ) as LinearLayout
                title = getString(R.string.features_number_rental_registration)
                withReferenceId = false
            }
            DetailActivity.FeatureType.TENANTS -> {
                table = mInflater.inflate(
                    R.layout.feature_table_new,
                    binding.features,
                    false
                ) as LinearLayout
                title = getString(R.string.features_tenants)
                basic = true
                withReferenceId = false
            }
            DetailActivity.FeatureType.ROOM_INFO -> {
                table = mInflater.inflate(
                    R.layout.feature_table_new,
                    binding.features,
                    false
                ) as LinearLayout
                title = getString(R.string.room_info)
                withReferenceId = false
            }
            DetailActivity.FeatureType.HOUSING_INFO -> {
                table = mInflater.inflate(
                    R.layout.feature_table_new,
                    binding.features,
                    false
                ) as LinearLayout
                title = getString(R.string.housing_info)
            }
            DetailActivity.FeatureType.HOUSING_FEATURES -> {
                table = mInflater.inflate(
                    R.layout.feature_table_new,
                    binding.features,
                    false
                ) as LinearLayout
                title = getString(R.string.housing_features)
                withReferenceId = false
            }
            else -> {
                table = mInflater.inflate(
                    R.layout.feature_table_new,
                    binding.features,
                    false
                ) as LinearLayout
                title = ""
                withReferenceId = false
            }
        }
        val textViewTitle = table.findViewById<View>(R.id.featureTableTitle) as FontTextView
        textViewTitle.text = title
        textViewTitle.setTextColor(resources.getColor(R.color.detail_title))

        if (basic) {
            val layout = table.findViewById<View>(R.id.table) as LinearLayout
            for (feature in featureData) {
                addBasicFeatureRow(layout, feature)
            }
        } else {
            val layout = table.findViewById<View>(R.id.chipGroup) as ChipGroup
            for (feature in featureData) {
                addFeatureRow(layout, feature)
            }
        }

        // The reference row always goes into R.id.table, even for chip sections; basic only
        // changes its icon. Reference values "" and "0" produce no row.
        if (withReferenceId) {
            val referenceId = property?.referenceId
            if (referenceId != "" && referenceId != "0") {
                addReferenceRow(
                    table.findViewById<View>(R.id.table) as LinearLayout,
                    referenceId!!,
                    basic
                )
            }
        }

        binding.features.addView(table)
    }

    /**
     * Removing all views first means calling this again rebuilds the sections instead of
     * duplicating them.
     */
    private fun setFeatures() {
        val inflater = layoutInflater
        binding.features.removeAllViews()

        // The basic section is skipped when the property type id contains "F011". The property,
        // its features and each list checked below are expected to be non-null, because the !!
        // operators throw otherwise; an empty list just skips its section.
        if (!property?.propertyType?.id?.contains("F011")!!)
            setFeatureModule(inflater, DetailActivity.FeatureType.BASIC, property!!.features!!.basics!!)

        if (property?.features?.tenants?.isNotEmpty()!!)
            setFeatureModule(inflater, DetailActivity.FeatureType.TENANTS, property!!.features!!.tenants!!)

        if (property?.features?.roomInfo?.isNotEmpty()!!)
            setFeatureModule(inflater, DetailActivity.FeatureType.ROOM_INFO, property!!.features!!.roomInfo!!)

        if (property?.features?.housingInfo?.isNotEmpty()!!)
            setFeatureModule(inflater, DetailActivity.FeatureType.HOUSING_INFO, property!!.features!!.housingInfo!!)

        if (property?.features?.housingFeatures?.isNotEmpty()!!)
            setFeatureModule(inflater, DetailActivity.FeatureType.HOUSING_FEATURES, property!!.features!!.housingFeatures!!)

        // ENERGY and both rental registration types are never requested here, so their branches in
        // setFeatureModule are not reached from this method.
        if (property!!.features?.equipmentAndInstallations?.size!! > 0)
            setFeatureModule(inflater, DetailActivity.FeatureType.EQUIPMENT_AND_INSTALLATIONS, property!!.features!!.equipmentAndInstallations!!)

        if (property?.features?.furnitureAndFinishes?.size!! > 0)
            setFeatureModule(inflater, DetailActivity.FeatureType.FURNITURE_AND_FINISHES, property!!.features!!.furnitureAndFinishes!!)

        if (property?.features?.outside?.size!! > 0)
            setFeatureModule(inflater, DetailActivity.FeatureType.OUTSIDE, property!!.features!!.outside!!)

        if (property?.features?.others?.size!! > 0)
            setFeatureModule(inflater, DetailActivity.FeatureType.OTHERS, property!!.features!!.others!!)
    }

    private fun setListeners() {
        binding.close.also {
            it.setOnClickListener {
                dismiss()
            }
        }

        binding.moreInfo.setOnClickListener {
            // Tracking origin for the contact screen. For example, contactOrigin "favoritos_lista"
            // gives "ANDROID_contacto_favoritos_lista_caracteristicas"; any origin without
            // "favorito" gives the fixed detail value.
            val siCaracteristicas =
                if (contactOrigin?.contains("favorito") == true)
                    String.format("ANDROID_contacto_%s_caracteristicas", contactOrigin)
                else
                    "ANDROID_contacto_detalle_caracteristicas"

            // The 15 characters at index 30 to 44 of the location id are used as the key into the
            // provinces map; substring throws if the id is shorter than 45 characters.
            val id = property?.location?.id?.substring(30, 45)
            val intent = Intent(context, SendContactActivity::class.java).apply {
                putExtra("extra_id", property!!.id)
                putExtra("extra_non_encrypted_id", property!!.nonEncryptedId!!)
                // A missing key leaves province null, and that null is passed on to the contact
                // model.
                val province = PisosApplication.status?.Provinces?.get(id) as String?
                putExtra(
                    "com.veldadex.pisos.contactact.contactmodel",
                    getContactModel(
                        property!!,
                        null,
                        province
                    )
                )
                putExtra("com.veldadex.pisos.contactactivityorigin", siCaracteristicas)
                putExtra("extra_is_promotion", false)
            }
            startActivity(intent)
            // The sheet closes right after starting the contact activity.
            dismiss()
        }
    }

    /**
     * Runs from the show listener, reading binding.moreInfoLayout.height, so the button layout is
     * expected to be measured by then. Example with a 2000 px window: the sheet height is 1800,
     * peek is 1800/1.35 = 1333. With a 150 px button and a 48 px navigation bar, buttonHeight is
     * 198 and collapsedMargin is 1333 - 198 = 1135, which puts the button's bottom at the peek
     * edge.
     */
    private fun setupRatio(bottomSheetDialog: BottomSheetDialog) {
        val bottomSheet =
            bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        buttonLayoutParams = binding.moreInfoLayout.layoutParams as ConstraintLayout.LayoutParams?
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED

        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = getBottomSheetDialogDefaultHeight()
        // The fixed height becomes the expanded height that onSlide interpolates toward.
        expandedHeight = layoutParams.height
        val collapsedHeight = (expandedHeight / 1.35).toInt()
        bottomSheet.layoutParams = layoutParams

        BottomSheetBehavior.from(bottomSheet).apply {
            skipCollapsed = false
            this.peekHeight = collapsedHeight
            this.isHideable = true
        }

        var bottomInsets: Int = 0

        // Root insets can be null, for example before the view is attached, in which case the
        // navigation bar is treated as 0 px.
        val insets : WindowInsetsCompat? = ViewCompat.getRootWindowInsets(bottomSheet)

        if (insets != null) {
            val navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            bottomInsets = navInsets?.bottom ?: 0
        }

        buttonHeight = binding.moreInfoLayout.height + bottomInsets
        collapsedMargin = collapsedHeight - buttonHeight
        buttonLayoutParams?.topMargin = collapsedMargin

        binding.moreInfoLayout.layoutParams = buttonLayoutParams

        val f: ConstraintLayout.LayoutParams = binding.featuresLayout.layoutParams as ConstraintLayout.LayoutParams
        // The ratio and product cancel out to roughly buttonHeight minus 100 dp. For example, with
        // buttonHeight 300 px and 100 dp = 200 px, the ratio is 100/300 and the margin is 99 after
        // truncation. It keeps the feature list clear of the button.
        val dp = (buttonHeight - ViewUtils.dpToPx(context, 100)).toFloat() / buttonHeight.toFloat()
        f.bottomMargin = (buttonHeight.toFloat() * dp).toInt()

        binding.featuresLayout.layoutParams = f
    }

    /**
     * Multiplying before dividing keeps integer precision: 2000 gives 1800 and 1999 gives 1799.
     */
    private fun getBottomSheetDialogDefaultHeight(): Int {
        return getWindowHeight() * 90 / 100
    }

    private fun getWindowHeight(): Int {
        // Usable window height, excluding system bars on API 30+
        val displayMetrics = DisplayMetrics()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = requireActivity().windowManager.currentWindowMetrics

            // Insets are taken ignoring visibility, so bars are subtracted even while hidden; the
            // pre-30 branch uses raw display metrics instead.
            val insets = windowMetrics.windowInsets
                .getInsetsIgnoringVisibility(
                    WindowInsets.Type.systemBars()
                )
            return windowMetrics.bounds.height() - insets.top - insets.bottom
        } else {
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            return displayMetrics.heightPixels
        }
    }

    /**
     * The slide callback is added as soon as the dialog exists, but it reads values that
     * setupRatio only fills once the dialog is shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { setupRatio(it as BottomSheetDialog) }
        (dialog as BottomSheetDialog).behavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {}

            // Positive offsets mean moving from peek toward expanded. The button's top margin
            // grows linearly from collapsedMargin to expandedHeight - buttonHeight, so the button
            // stays at the bottom of the visible sheet. With the setupRatio example, offset 0.5
            // gives (1800 - 198 - 1135) * 0.5 + 1135 = 1368. Offsets of 0 or less, while dragging
            // toward hidden, pin it at collapsedMargin.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                if (slideOffset > 0) {
                    buttonLayoutParams?.topMargin =
                        (((expandedHeight - buttonHeight - collapsedMargin) * slideOffset) + collapsedMargin).toInt()
                } else
                    buttonLayoutParams?.topMargin = collapsedMargin
                // Re-assigning the params makes the layout pick up the changed margin.
                binding.moreInfoLayout.layoutParams = buttonLayoutParams
            }
        })
        return dialog
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Arguments are read here because setFeatures in onViewCreated needs property to be set
        // first.
        binding = BottomSheetFeaturesBinding.inflate(inflater, container, false)
        arguments?.let {
            property = arguments?.getSerializable(ARG_PROPERTY) as Property?
            contactOrigin = arguments?.getString(ARG_CONTACT_ORIGIN)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFeatures()
        setListeners()
        // Screen name and class are the application's current tracking values with a
        // features-modal suffix.
        tracker.trackScreenView(
            PisosApplication.currentTrackingClassInfo + "/modal-caracteristicas",
            PisosApplication.currentTrackingNameInfo + " - modal caracteristicas",
            "ficha"
        )
    }

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialog
    }

    /**
     * Adds one vertical text row with a leading icon. "Disponible" and "Available" values show
     * only the label; any other value shows "label: value". Labels not matched below get the check
     * icon, and several known labels share the bullet icon.
     */
    private fun addBasicFeatureRow(layout: LinearLayout, feature: PropertyFeature) {
        val pCM = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val textView = FontTextView(context)
        textView.setPadding(
            0,
            Utils.convertDip2Pixels(requireContext(), 8),
            0,
            Utils.convertDip2Pixels(requireContext(), 8)
        )
        textView.layoutParams = pCM
        if (feature.value != "Disponible" && feature.value != "Available") {
            var textTemp = feature.textLabel + ": " + feature.value
            textView.text = textTemp
        } else {
            textView.text = feature.textLabel
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_big))
        textView.setTextColor(resources.getColor(R.color.detail_title))

        var ico = R.drawable.ico_bullet
        when (feature.label) {
            "NumHabitaciones" -> ico = R.drawable.ico_rooms
            "NumBanos" -> ico = R.drawable.ico_baths
            "NumPlazasGrandes" -> ico = R.drawable.ico_big_parking_area
            "NumPlazasMedianas" -> ico = R.drawable.ico_medium_parking_area
            "Antiguedad" -> ico = R.drawable.ico_antiquity
            "NumeroInquilinos" -> ico = R.drawable.ico_bullet
            "SeAceptanMascotas" -> ico = R.drawable.ico_bullet
            "InquilinosGenero" -> ico = R.drawable.ico_bullet
            "NumPlazasPequenas" -> ico = R.drawable.ico_small_parking_area
            "Planta" -> ico = R.drawable.ico_floor
            "Trastero" -> ico = R.drawable.ico_storage_room
            "Interior" -> ico = R.drawable.ico_inside
            "SuperficieUtil" -> {
                // The three surface labels replace the text with a grouped number plus the surface
                // suffix. The value must parse as an Int, so "85" works but "85.5" throws.
                val data = feature.value?.toInt()
                val textTemp: String =
                    feature.textLabel + ": " + numberFormatter.format(data) + ' ' + resources.getString(
                        R.string.surface_sufix
                    )
                textView.text = textTemp
                ico = R.drawable.ico_useful_surface
            }
            "GastosDeComunidad" -> ico = R.drawable.ico_community_expenses
            "EstadoConservacion" -> ico = R.drawable.ico_conservation_state
            "Exterior" -> ico = R.drawable.ico_outside
            "NumPlantas" -> ico = R.drawable.ico_floor
            "NumPlazasTotales" -> ico = R.drawable.ico_parking_area
            "SuperficieConstruida" -> {
                val data = feature.value?.toInt()
                val textTemp: String =
                    feature.textLabel + ": " + numberFormatter.format(data) + ' ' + resources.getString(
                        R.string.surface_sufix
                    )
                textView.text = textTemp
                ico = R.drawable.ico_superficie_constuida
            }
            "SuperficieSolar" -> {
                val data = feature.value?.toInt()
                val textTemp: String =
                    feature.textLabel + ": " + numberFormatter.format(data) + ' ' + resources.getString(
                        R.string.surface_sufix
                    )
                textView.text = textTemp
                ico = R.drawable.ico_building_site_surface
            }
            "Subterraneo" -> ico = R.drawable.ico_underground
            "Garaje" -> ico = R.drawable.ico_parking_area
            "PlantaBaja" -> ico = R.drawable.ico_low_floor
            "TipoCasa" -> ico = R.drawable.ico_house
            else -> ico = R.drawable.ico_check
        }

        // Every branch above assigns a drawable resource, and the icon is tinted with the neutral
        // color and padded 6 dp from the text.
        if (ico > 0) {
            textView.setCompoundDrawablesWithIntrinsicBounds(ico, 0, 0, 0)
            textView.setSupportCompoundDrawablesTintList(
                ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.neutral_1000
                )
            )
            textView.compoundDrawablePadding = ViewUtils.dpToPx(context, 6)
        }

        layout.addView(textView)
    }

    /**
     * Adds one non-clickable chip styled by CustomChipChoice, with the same
     * "Disponible"/"Available" rule as the basic rows.
     */
    private fun addFeatureRow(layout: ChipGroup, feature: PropertyFeature) {
        val chip = Chip(context)

        val chipDrawable =
            ChipDrawable.createFromAttributes(
                requireContext(),
                null,
                0,
                R.style.CustomChipChoice
            )

        chip.setChipDrawable(chipDrawable)
        chip.isClickable = false

        chip.typeface = TextStyle.getCustomTypeface(TextStyle.INTER_REGULAR, context)

        if (feature.value != "Disponible" && feature.value != "Available") {
            var textTemp = feature.textLabel + ": " + feature.value
            // Text longer than 43 characters is cut to 40 plus "...", so a 50-character text
            // becomes 43 characters; a text of exactly 43 characters is kept as is.
            if (textTemp.length > 43) {
                textTemp = textTemp.substring(0, 40) + "..."
            }
            chip.text = textTemp
        } else {
            chip.text = feature.textLabel
        }

        chip.isCloseIconVisible = false

        layout.addView(chip)
    }

    /**
     * Builds the "reference: id" row with the same padding, size and color as the basic rows; its
     * icon is ico_reference in basic sections and the bullet otherwise.
     */
    private fun addReferenceRow(
        layout: LinearLayout,
        referenceId: String,
        basic: Boolean
    ) {
        val textView = FontTextView(context)
        textView.setPadding(
            0,
            Utils.convertDip2Pixels(requireContext(), 8),
            0,
            Utils.convertDip2Pixels(requireContext(), 8)
        )
        // An empty id leaves the row without text, though the row is still added.
        if (referenceId != "") {
            val textTemp = String.format(
                "%s: %s",
                getString(R.string.reference),
                referenceId
            )
            textView.text = textTemp
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_big))
        textView.setTextColor(resources.getColor(R.color.detail_title))

        val ico = if (basic) R.drawable.ico_reference else R.drawable.ico_bullet
        if (ico > 0) {
            textView.setCompoundDrawablesWithIntrinsicBounds(ico, 0, 0, 0)
            textView.setSupportCompoundDrawablesTintList(
                ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.neutral_1000
                )
            )
            textView.compoundDrawablePadding = ViewUtils.dpToPx(context, 6)
        }

        layout.addView(textView)
    }

    companion object {
        const val TAG = "FeaturesBottomSheetDialog"

        const val ARG_PROPERTY = "arg_property"
        const val ARG_CONTACT_ORIGIN = "arg_contact_origin"

        /**
         * contactOrigin is stored with putSerializable; as a String, it is read back by getString
         * in onCreateView. A null property is stored as-is and leaves property null.
         */
        fun newInstance(property: Property?, contactOrigin: String?) =
            FeaturesBottomSheetDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_PROPERTY, property)
                    putSerializable(ARG_CONTACT_ORIGIN, contactOrigin)
                }
            }
    }
}
