/*
 * Shows one listing's location on a map inside a bottom sheet and offers contact actions for it;
 * the listing is either a promotion or a property, passed as serialized arguments. onCreateView
 * reads both arguments, and onViewCreated turns them into a MapModel before asking for the map
 * asynchronously. The map-ready callback then draws an area, a marker or nothing, depending on
 * location precision, and wires the route and Street View buttons. Separately, onCreateDialog
 * sizes the sheet when it is shown, filling the layout fields that its slide callback later uses
 * to position the "more info" block. The call, e-mail, WhatsApp and "more info" buttons each
 * dismiss the sheet or launch another activity with a ContactModel built from whichever listing is
 * present.
 */
package com.veldadex.pisos.ui.detail

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.veldadex.pisos.R
import com.veldadex.pisos.data.promotion.Promotion
import com.veldadex.pisos.data.property.getLocationPrecision
import com.veldadex.pisos.data.property.getMainPhone
import com.veldadex.pisos.data.property.getOperation
import com.veldadex.pisos.data.property.getOperationName
import com.veldadex.pisos.data.property.getOperationSerialized
import com.veldadex.pisos.data.property.getPriceLiteral
import com.veldadex.pisos.data.property.getRoomsInt
import com.veldadex.pisos.data.property.getSurfaceLong
import com.veldadex.pisos.data.property.toOldProperty
import com.veldadex.pisos.databinding.BottomSheetMapBinding
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.domain.tracking.ScreenTracker
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.activity.PisosBaseActivity
import com.veldadex.pisos.ui.contact.SendContactActivity
import com.veldadex.pisos.ui.helpers.ContactHelper
import com.veldadex.pisos.ui.helpers.ContactModel
import com.veldadex.pisos.ui.helpers.PhoneHelper
import com.veldadex.pisos.ui.sendContactWhatsapp.SendContactWhatsAppActivity
import com.veldadex.pisos.utils.ViewUtils
import org.koin.android.ext.android.inject
import java.io.IOException
import java.util.Locale

class MapBottomSheetDialog : BottomSheetDialogFragment() {

    companion object {
        const val ARG_PROPERTY = "arg_property"
        const val ARG_PROMOTION = "arg_promotion"
        const val TAG = "MapBottomSheetDialog"
        const val MAPVIEW_BUNDLE_KEY = "MapViewBundleKey"

        @JvmStatic
        fun newInstance(property: Property?, promotion: Promotion?): MapBottomSheetDialog {
            val fragment = MapBottomSheetDialog()
            val args = Bundle()
            args.putSerializable(ARG_PROMOTION, promotion)
            args.putSerializable(ARG_PROPERTY, property)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned in onCreateView; the map callback, the slide callback and every click listener read
     * it, so none of them may run before the view exists.
     */
    private lateinit var binding: BottomSheetMapBinding
    private val tracker: ScreenTracker by inject()

    /**
     * Stays null until onMapReadyCallback fires, and it also stays null when Google Play services
     * are not available.
     */
    private var gMap: GoogleMap? = null
    /**
     * Filled by buildMapModel in onViewCreated before getMapAsync is called, so the map callback
     * always sees a populated model.
     */
    private val mapModel: MapModel = MapModel()

    /**
     * These four values are set in setupRatio when the dialog is shown. Until then they are null
     * or 0, and onSlide reads them.
     */
    private var buttonLayoutParams: ConstraintLayout.LayoutParams? = null
    private var expandedHeight: Int = 0
    private var buttonHeight: Int = 0
    private var collapsedMargin: Int = 0

    private var property: Property? = null
    private var promotion: Promotion? = null

    private var mapFragment: SupportMapFragment? = null
    private var zoomLevel = 18f

    /**
     * Switched to "promotion_Mapa" in onViewCreated when a promotion is present. It is then sent
     * as the origin for call tracking, the e-mail contact screen and WhatsApp.
     */
    private var origin = "DatosGeneralesMapa"

    private val eventCategory = "mapa"
    private val actividadOrigen = "detalle"

    /**
     * Runs once the map is ready. It reads mapModel, chooses the drawing from locationPrecision,
     * moves the camera and only then attaches the route and Street View listeners.
     */
    private val onMapReadyCallback = OnMapReadyCallback { googleMap ->
        gMap = googleMap

        if (gMap != null) {
            enableMyLocation()

            val uiSettings = gMap!!.uiSettings
            uiSettings.isMyLocationButtonEnabled = false

            // The Google Maps action bar appears only for exact locations (precision 3) on devices
            // with Play services.
            if (PisosApplication.isGmsAvailable && mapModel.locationPrecision == 3)
                binding.googleMapsActions.visibility = View.VISIBLE

            val latLng: LatLng
            try {
                // Coordinates are stored as strings built from string templates. A null latitude
                // becomes the text "null", which throws NumberFormatException here, and the sheet
                // is then dismissed instead of showing a map.
                latLng = LatLng(mapModel.latitude!!.toDouble(), mapModel.longitude!!.toDouble())
            } catch (ex: NumberFormatException) {
                ex.printStackTrace()
                dismiss()
                return@OnMapReadyCallback
            }

            // Precision 2 draws a 100 m by 100 m area image centred on the point, because
            // GroundOverlayOptions.position takes its width and height in metres. Precision 3
            // drops a titled marker and shows the contact bar. Any other value, such as 1 for
            // "showOnlyNeighborhood", clears the map and shows no marker, but the camera still
            // centres on the point.
            when (mapModel.locationPrecision) {
                2 -> {
                    val groundOverlayOptions = GroundOverlayOptions()
                        .image(BitmapDescriptorFactory.fromResource(R.drawable.map_blue_area))
                        .position(latLng, 100f, 100f)
                    gMap!!.addGroundOverlay(groundOverlayOptions)

                    binding.moreInfo.visibility = View.VISIBLE
                    binding.contactLayout.visibility = View.GONE
                }
                3 -> {
                    val markerOptions = MarkerOptions().position(latLng)
                        .title(mapModel.title)
                        .snippet(mapModel.location)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_exact_detail_marker))
                    gMap!!.addMarker(markerOptions)

                    binding.moreInfo.visibility = View.GONE
                    binding.contactLayout.visibility = View.VISIBLE
                    binding.location.text = mapModel.title
                }
                else -> {
                    gMap!!.clear()
                    binding.moreInfo.visibility = View.VISIBLE
                    binding.contactLayout.visibility = View.GONE
                }
            }

            val zoom = CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel)
            gMap!!.moveCamera(zoom)

            // The tap is tracked even when the device location is unknown; in that case nothing
            // else happens.
            binding.googleMapsRoute.setOnClickListener {
                PisosApplication.trackEvent("ruta_localizacion", "", "", 0L)
                if (PisosApplication.currentLocation != null) {
                    // The stored coordinates are the fallback and are replaced by the geocoded
                    // address when one is found. This state is shared with the Street View handler
                    // and rewritten on every tap.
                    geoLatitude = mapModel.latitude
                    geoLongitude = mapModel.longitude
                    geoAddress = getGeoAddress()
                    if (geoAddress != null) {
                        geoLatitude = geoAddress!!.latitude.toString()
                        geoLongitude = geoAddress!!.longitude.toString()
                    }

                    // Each %s receives a Double or a String. For example, an origin of 40.4,-3.7
                    // and a destination of "41.3","2.1" yield
                    // ...origin=40.4,-3.7&destination=41.3,2.1.
                    val format =
                        "https://www.google.com/maps/dir/?api=1&origin=%s,%s&destination=%s,%s"
                    val uri = String.format(
                        format,
                        PisosApplication.currentLocation!!.latitude,
                        PisosApplication.currentLocation!!.longitude,
                        geoLatitude,
                        geoLongitude
                    )
                    val originDestIntent = Uri.parse(uri)
                    val intent = Intent(Intent.ACTION_VIEW, originDestIntent)
                    // Restricts the intent so that it resolves only to the Google Maps app
                    // package.
                    intent.setPackage("com.google.android.apps.maps")
                    startActivity(intent)
                }
            }
            binding.googleMapsStreetView.setOnClickListener {
                PisosApplication.trackEvent("streetview_localizacion", "", "", 0L)
                // This handler is also gated on the device location, even though the Street View
                // URI below uses only the listing coordinates.
                if (PisosApplication.currentLocation != null) {
                    geoLatitude = mapModel.latitude
                    geoLongitude = mapModel.longitude
                    geoAddress = getGeoAddress()
                    if (geoAddress != null) {
                        geoLatitude = geoAddress!!.latitude.toString()
                        geoLongitude = geoAddress!!.longitude.toString()
                    }

                    // cbll takes "latitude,longitude" of the panorama point.
                    val uri = String.format("google.streetview:cbll=%s,%s", geoLatitude, geoLongitude)
                    val gmmIntentUri = Uri.parse(uri)
                    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                    mapIntent.setPackage("com.google.android.apps.maps")
                    startActivity(mapIntent)
                }
            }
        }
    }

    /**
     * Written by both map button handlers through getGeoAddress. It holds only the most recent
     * lookup.
     */
    private var geoAddress: Address? = null
    private var geoLatitude: String? = null
    private var geoLongitude: String? = null

    /**
     * For promotions, the property-only fields (kind, rooms, price, surface, operation) are set to
     * empty strings. The model is marked as a promotion and alerts are switched off.
     */
    private fun buildContactModel(promotion: Promotion): ContactModel {
        val cModel = ContactModel()
        cModel.id = promotion.nonEncryptedId
        cModel.contactComments = promotion.contactInfo.message
        cModel.newHome = true

        cModel.geoAnalyticsId = promotion.location.geoAnalyticsId
        cModel.geoCode = promotion.location.id
        cModel.kind = ""
        cModel.operationSerialized = ""
        cModel.rooms = ""
        cModel.price = ""
        cModel.surface = ""
        cModel.operation = ""

        cModel.isPromotion = true
        cModel.search_similar = true
        cModel.receive_alerts = false

        cModel.ownerName = promotion.owner.name
        cModel.ownerLogo = promotion.owner.logo
        return cModel
    }

    /**
     * Fills the property-specific fields from the property's extension getters, and enables both
     * similar-search and alerts.
     */
    private fun buildContactModel(property: Property): ContactModel {
        val cModel = ContactModel()
        cModel.id = property.nonEncryptedId
        cModel.contactComments = property.contactInfo?.message
        cModel.newHome = property.isNewHome

        cModel.geoAnalyticsId = property.location?.geoAnalyticsId
        cModel.geoCode = property.geoCode
        cModel.kind = property.typeId
        cModel.kindName = property.kindStr
        cModel.operationSerialized = property.getOperationSerialized()
        cModel.rooms = property.getRoomsInt().toString()
        // Strips the currency, spaces, thousand separators and period suffixes in this order. For
        // example, "1.250 €/mes" becomes "1.250 /mes", then "1.250/mes", then "1250/mes", and
        // finally "1250".
        cModel.price = property.getPriceLiteral()
            .replace("€", "")
            .replace(" ", "")
            .replace(".", "")
            .replace("/día", "")
            .replace("/semana", "")
            .replace("/mes", "")
        cModel.surface = property.getSurfaceLong().toString()
        cModel.operation = property.getOperation()
        cModel.operationName = property.getOperationName()

        cModel.isPromotion = false
        cModel.search_similar = true
        cModel.receive_alerts = true

        cModel.ownerName = property.owner?.name
        cModel.ownerLogo = property.owner?.logo
        return cModel
    }

    /**
     * A promotion wins whenever it is present. The property is used only when there is no
     * promotion, and with neither, the model is left unchanged.
     */
    private fun buildMapModel() {
        if (promotion != null) {
            mapModel.id = promotion!!.id
            mapModel.latitude = "${promotion!!.location.latitude}"
            mapModel.longitude = "${promotion!!.location.longitude}"
            mapModel.phone = promotion!!.contactInfo.phone
            mapModel.showPhone = promotion!!.owner.showPhone
            mapModel.title = promotion!!.title
            mapModel.location = promotion!!.subtitle
            mapModel.locationName = promotion!!.location.name

            // Maps the promotion's address detail to the same scale the map callback uses: street
            // and number gives 3 (marker), neighbourhood only gives 1 (nothing drawn), and
            // anything else gives 2 (area).
            mapModel.locationPrecision = when (promotion!!.location.addressDetail) {
                "showStreetAndNumber" -> 3
                "showOnlyNeighborhood" -> 1
                else -> 2
            }
        } else {
            val property = this.property ?: return

            mapModel.id = property.nonEncryptedId
            // A null location yields the string "null" here; the map callback later catches the
            // resulting parse failure.
            mapModel.latitude = "${property.location?.latitude}"
            mapModel.longitude = "${property.location?.longitude}"
            mapModel.phone = property.contactInfo?.phone
            mapModel.showPhone = property.owner?.showPhone
            mapModel.title = property.title
            mapModel.location = property.subtitle
            mapModel.locationName = property.location?.name

            mapModel.locationPrecision = property.getLocationPrecision()
        }
    }

    /**
     * Asks for fine location through Dexter every time the map becomes ready. Denial shows a
     * toast. Granting turns on the my-location layer, and any SecurityException from that call is
     * ignored. When a rationale would be due, the request continues without showing one.
     */
    private fun enableMyLocation() {
        if (gMap != null) {
            Dexter.withActivity(requireActivity())
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(object : PermissionListener {
                    override fun onPermissionDenied(response: PermissionDeniedResponse) {
                        PisosApplication.instance.showToast(Toast.LENGTH_SHORT, resources.getString(R.string.cant_get_location))
                    }

                    override fun onPermissionGranted(response: PermissionGrantedResponse) {
                        try {
                            gMap!!.isMyLocationEnabled = true
                        } catch (ex: SecurityException) {
                        }
                    }

                    override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest, token: PermissionToken) {
                        token.continuePermissionRequest()
                    }
                }).check()
        }
    }

    /**
     * Returns the height of the screen
     *
     * @return height of the screen
     */
    private val windowHeight: Int
        get() {
            // Measures the current display in pixels.
            val displayMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            return displayMetrics.heightPixels
        }

    private fun getBottomSheetDialogDefaultHeight(): Int {
        // Multiplying before dividing keeps integer precision. For example, a 2000 px window gives
        // 1800 px, whereas dividing first would make 90 / 100 equal 0.
        return windowHeight * 90 / 100
    }

    override fun getTheme(): Int = R.style.CustomBottomSheetDialog

    /**
     * Geocodes the text "locationName location" and requests at most one result. An IOException is
     * printed and treated as no match.
     */
    private fun getGeoAddress(): Address? {
        var addresses: List<Address>? = null
        val geocoder = Geocoder(requireContext(), Locale.getDefault())

        try {
            val query = String.format("%s %s", mapModel.locationName, mapModel.location)
            addresses = geocoder.getFromLocationName(query, 1)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Returns the first match, or null when the list is null or empty.
        return if (!addresses.isNullOrEmpty()) addresses[0] else null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: BottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Sizing waits for the show event because the design_bottom_sheet container looked up in
        // setupRatio is found through the dialog only at that point.
        dialog.setOnShowListener { dialogI ->
            setupRatio(dialogI as BottomSheetDialog)
        }

        dialog.behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Moves the "more info" block between its collapsed margin and expandedHeight
                // minus its own height. Because setupRatio makes peekHeight equal expandedHeight,
                // collapsedMargin equals expandedHeight minus buttonHeight, so the added term is
                // 0. For example, with 1800, 200 and 1600, the result is 1600 + (1800 - 200 -
                // 1600) × 0.5 = 1600.
                if (slideOffset > 0) {

                    buttonLayoutParams?.topMargin =
                        (collapsedMargin + (expandedHeight - buttonHeight - collapsedMargin) * slideOffset).toInt()
                } else {
                    // Non-positive offsets, meaning dragging toward hidden, pin the block at its
                    // collapsed margin.
                    buttonLayoutParams?.topMargin = collapsedMargin
                }
                binding.moreInfoLayout.layoutParams = buttonLayoutParams
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {}
        })
        return dialog
    }

    /**
     * Unlike the rest of the class, this checks the property first. A listing whose owner shows
     * the phone only after contact opens the contact screen with display-phone and waits for
     * DISPLAY_PHONE_REQUEST_CODE. Otherwise the call is registered and tracked, and the dialer
     * opens.
     */
    private fun onCallPressed() {
        if (property?.owner != null && property?.owner?.showPhoneAfterContact == true) {
            val i = Intent(requireActivity(), SendContactActivity::class.java)
            i.putExtra("extra_id", property!!.id)
            i.putExtra("extra_non_encrypted_id", property!!.nonEncryptedId)
            i.putExtra("com.veldadex.pisos.extra.PROPERTY", property!!.toOldProperty())
            i.putExtra("extra_phone", property!!.getMainPhone())
            i.putExtra("com.veldadex.pisos.contactact.contactmodel", buildContactModel(property!!))
            i.putExtra("com.veldadex.pisos.contactactivityorigin", actividadOrigen)
            i.putExtra("extra_display_phone", true)
            startActivityForResult(i, PisosBaseActivity.DISPLAY_PHONE_REQUEST_CODE)
        } else if (promotion?.owner != null && promotion!!.owner.showPhoneAfterContact) {
            val i = Intent(requireActivity(), SendContactActivity::class.java)
            i.putExtra("extra_id", promotion!!.id)
            i.putExtra("extra_non_encrypted_id", promotion!!.nonEncryptedId)
            i.putExtra("com.veldadex.pisos.contactact.contactmodel", buildContactModel(promotion!!))
            i.putExtra("com.veldadex.pisos.contactactivityorigin", actividadOrigen)
            i.putExtra("com.veldadex.pisos.extra.PROMOTION", promotion)
            i.putExtra("extra_phone", promotion!!.mainPhone)
            i.putExtra("extra_display_phone", true)
            startActivityForResult(i, PisosBaseActivity.DISPLAY_PHONE_REQUEST_CODE)
        } else {
            // The activity label joins "llamada_" with origin, giving for example
            // "llamada_DatosGeneralesMapa" or "llamada_promotion_Mapa".
            PisosApplication.userService!!.registrarActividad(mapModel.id, "FichaInmueble", "llamada_" + origin)
            PisosApplication.trackEvent(eventCategory, "boton-llamar", "", 0L)
            if (PisosApplication.isTelephonyEnabled) {
                val intent = Intent(
                    Intent.ACTION_DIAL, Uri.parse("tel:" + mapModel.phone)
                )
                startActivity(intent)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetMapBinding.inflate(inflater, container, false)
        // Both arguments are read here so they are available when onViewCreated builds the map
        // model.
        property = arguments?.getSerializable(ARG_PROPERTY) as Property?
        promotion = arguments?.getSerializable(ARG_PROMOTION) as Promotion?

        return binding.root
    }

    /**
     * Sizes the sheet to 90% of the window and sets the peek height to that same value, so the
     * collapsed state already shows the full sheet. If the sheet container is not found, nothing
     * is sized and the slide fields keep their defaults.
     */
    private fun setupRatio(bottomSheetDialog: BottomSheetDialog) {
        val bottomSheet =
            bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                ?: return

        buttonLayoutParams = binding.moreInfoLayout.layoutParams as ConstraintLayout.LayoutParams

        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED

        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = getBottomSheetDialogDefaultHeight()
        expandedHeight = layoutParams.height
        // Dividing by 1.0 leaves the value unchanged; 1800 stays 1800.
        val peekHeight = (expandedHeight / 1.0).toInt()

        bottomSheet.layoutParams = layoutParams
        BottomSheetBehavior.from(bottomSheet).skipCollapsed = false
        BottomSheetBehavior.from(bottomSheet).peekHeight = peekHeight
        BottomSheetBehavior.from(bottomSheet).isHideable = true

        buttonHeight = binding.moreInfoLayout.height + ViewUtils.dpToPx(context, 0)
        // Places the top of the "more info" block so that its bottom meets the bottom of the
        // visible sheet. For example, a 1800 px peek and a 200 px block give a margin of 1600.
        collapsedMargin = peekHeight - buttonHeight
        buttonLayoutParams?.topMargin = collapsedMargin
        binding.moreInfoLayout.layoutParams = buttonLayoutParams

        val params = binding.mapLayout.layoutParams as ConstraintLayout.LayoutParams
        // The expression simplifies to buttonHeight minus 100 dp in pixels. For example, 400 px
        // minus 300 px (100 dp at 3x density) gives 100. When buttonHeight is 0, the float math
        // produces NaN, which converts to 0.
        params.bottomMargin = ((buttonHeight - ViewUtils.dpToPx(context, 100).toFloat()) / buttonHeight.toFloat() * buttonHeight).toInt()
        binding.mapLayout.layoutParams = params
    }

    /**
     * The order matters: buildMapModel must run before getMapAsync, and origin must be set before
     * setContactButton captures it in its listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (PisosApplication.isGmsAvailable) {
            mapFragment = childFragmentManager.findFragmentById(R.id.mapGMS) as? SupportMapFragment
            view.findViewById<View>(R.id.mapGMS).visibility = View.VISIBLE
        }

        buildMapModel()

        if (promotion != null) origin = "promotion_Mapa"

        if (PisosApplication.isGmsAvailable) {
            if (savedInstanceState == null) {
                // Retaining the map fragment is set only on the first creation, not when the view
                // is restored from saved state.
                mapFragment!!.retainInstance = true
            }
            mapFragment!!.getMapAsync(onMapReadyCallback)
        }

        // The call buttons appear only when the device can place calls and showPhone is exactly
        // true; a null value hides them. Owners who reveal the phone only after contact get the
        // "see phone" label instead of "call".
        if (PhoneHelper.canMakeCalls(requireContext()) && mapModel.showPhone == true) {
            binding.call.text = if (property?.owner?.showPhoneAfterContact == true || promotion?.owner?.showPhoneAfterContact == true) {
                resources.getString(R.string.ver_telf_action)
            } else {
                resources.getString(R.string.call_action)
            }
            binding.call.visibility = View.VISIBLE
            binding.callBtnContainer.visibility = View.VISIBLE
        } else {
            binding.call.visibility = View.GONE
            binding.callBtnContainer.visibility = View.GONE
        }

        setContactButton()
        setListeners()

        tracker.trackScreenView(PisosApplication.getCurrentTrackingClassInfo() + "/localizacion", PisosApplication.getCurrentTrackingNameInfo() + " - localizacion", "ficha")
    }

    /**
     * Collects the ids, WhatsApp number and URL from the promotion, or else from the property.
     * With neither, they stay empty and a blank ContactModel is used. The listeners capture these
     * values once, at setup time.
     */
    fun setContactButton() {
        var id = ""
        var nonEncryptedId = ""
        var isPromotion = false
        var whatsappNumber = ""
        var url = ""

        if(promotion != null){
            id = promotion!!.id
            nonEncryptedId = promotion!!.nonEncryptedId
            isPromotion = true
            whatsappNumber = promotion!!.whatsAppNumber
            url = promotion!!.url
        }else if (property != null){
            id = property!!.id!!
            nonEncryptedId = property!!.nonEncryptedId!!
            isPromotion = false
            whatsappNumber = property!!.whatsappNumber ?: ""
            url = property!!.url ?: ""
        }

        val contactModel = if(promotion != null){
            buildContactModel(promotion!!)
        }else{
            if (property != null){
                buildContactModel(property!!)
            }else{
                ContactModel()
            }
        }

        // Dismisses the sheet first and then opens the contact form, waiting for
        // CONTACT_REQUEST_CODE.
        binding.sendEmailContainer.setOnClickListener {
            dismiss()
            val i = Intent(requireActivity(), SendContactActivity::class.java)
            i.putExtra("extra_id", id)
            i.putExtra("extra_non_encrypted_id", nonEncryptedId)
            i.putExtra("com.veldadex.pisos.contactact.contactmodel", contactModel)
            i.putExtra("com.veldadex.pisos.contactactivityorigin", origin)
            i.putExtra("extra_is_promotion", isPromotion)
            if (property != null) {
                val oldProperty = property!!.toOldProperty()
                i.putExtra("com.veldadex.pisos.extra.PROPERTY", oldProperty)
            }
            startActivityForResult(i, PisosBaseActivity.CONTACT_REQUEST_CODE)
            PisosApplication.trackEvent(eventCategory, "boton-contactar", "", 0L)
        }

        // The WhatsApp button is shown only when a number exists; a null property number was
        // mapped to the empty string above.
        if (whatsappNumber.isEmpty() ){
            binding.whatsappButtonContainer.visibility = View.GONE
        }else{
            binding.whatsappButtonContainer.visibility = View.VISIBLE
            binding.whatsappButtonContainer.setOnClickListener {
                val whatsappIntent = Intent(requireActivity(), SendContactWhatsAppActivity::class.java)
                // Both extras are sent even though one of them may be null.
                whatsappIntent.putExtra("com.veldadex.pisos.extra.PROPERTY", property)
                whatsappIntent.putExtra(PisosApplication.EXTRA_PROMOTION, promotion)
                whatsappIntent.putExtra(PisosApplication.EXTRA_ORIGIN, origin)
                whatsappIntent.putExtra("arg_property_url", url)

                startActivity(whatsappIntent)

                val screenName = MapBottomSheetDialog::class.java.simpleName
                tracker.trackScreenView(screenName, "ctawhatsapp")
            }
        }
    }

    private fun setListeners() {
        binding.close.setOnClickListener {
            dismiss()
        }

        // This button is shown for every precision except 3. It builds its contact model through
        // ContactHelper instead of buildContactModel and always uses the fixed origin
        // "contacto_DatosGeneralesMapa".
        binding.moreInfo.setOnClickListener {
            val listingId: String?
            val nonEncryptedId: String
            val isPromotion: Boolean
            if (promotion != null) {
                listingId = promotion!!.id
                nonEncryptedId = promotion!!.nonEncryptedId
                isPromotion = true
            } else {
                listingId = property!!.id
                nonEncryptedId = property!!.nonEncryptedId!!
                isPromotion = false
            }

            val i = Intent(context, SendContactActivity::class.java)
            i.putExtra("extra_id", listingId)
            i.putExtra("extra_non_encrypted_id", nonEncryptedId)
            val oldProperty = if (property != null) property!!.toOldProperty() else null
            val contactModel = ContactHelper.buildContactModel(oldProperty, promotion, null, null, null)
            i.putExtra("com.veldadex.pisos.contactact.contactmodel", contactModel)
            i.putExtra("com.veldadex.pisos.contactactivityorigin", "contacto_DatosGeneralesMapa")
            i.putExtra("extra_is_promotion", isPromotion)
            startActivity(i)
            dismiss()
        }

        // Both call widgets perform the same action and close the sheet after launching.
        binding.callBtnContainer.setOnClickListener {
            onCallPressed()
            dismiss()
        }

        binding.call.setOnClickListener {
            onCallPressed()
            dismiss()
        }

        binding.googleMapsView.setOnClickListener {
            // Toggles between normal and satellite, and labels the button with the type the next
            // tap will switch to. While gMap is null, the comparison fails, so the else branch
            // only updates the label and icon. Zoom controls turn on from the first tap onward.
            if(gMap?.mapType == GoogleMap.MAP_TYPE_NORMAL){
                gMap?.mapType = GoogleMap.MAP_TYPE_SATELLITE
                binding.googleMapsViewTypeText.text = getString(R.string.map)
                binding.googleMapsViewTypeIcon.setImageDrawable(requireActivity().getDrawable(R.drawable.ico_map))
            }else{
                gMap?.mapType = GoogleMap.MAP_TYPE_NORMAL
                binding.googleMapsViewTypeText.text = getString(R.string.satellite)
                binding.googleMapsViewTypeIcon.setImageDrawable(requireActivity().getDrawable(R.drawable.ico_satellite))
            }
            gMap?.uiSettings?.isZoomControlsEnabled = true
        }
    }
}
