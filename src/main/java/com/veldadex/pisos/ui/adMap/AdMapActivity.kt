/*
 * Shows one listing's location on a Google map, with email, WhatsApp and call actions, or shows a
 * solar-hours web page in place of the map. onCreate loads the intent into the view model, builds
 * its map model, asks for the map asynchronously and wires the buttons. The views stay hidden
 * until the view model's solar-hours event picks which set to show through setView. onMapReady
 * draws an exact marker, an area overlay or nothing, based on locationPrecision, and adds Route
 * and Street View taps that open the Google Maps app. After a phone-reveal contact returns,
 * onActivityResult shows ContactSendDialog, whose onCallClick callback opens the dialer.
 */
package com.veldadex.pisos.ui.adMap

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentTransaction
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.veldadex.pisos.data.promotion.Promotion
import com.veldadex.pisos.databinding.ActivityPropertyMapBinding
import com.veldadex.pisos.domain.contact.ContactModel
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.domain.tracking.ContactTransactionId
import com.veldadex.pisos.domain.tracking.ScreenTracker
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.activity.LocationListenerActivity
import com.veldadex.pisos.ui.contact.SendContactActivity
import com.veldadex.pisos.ui.fragments.ContactSendDialog
import com.veldadex.pisos.ui.helpers.PhoneHelper
import com.veldadex.pisos.ui.sendContactWhatsapp.SendContactWhatsAppActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.IOException
import java.util.Locale

/**
 * Implements ContactSendDialogListener so that the dialog shown from onActivityResult can hand
 * back a phone number to dial.
 */
class AdMapActivity : LocationListenerActivity(), ContactSendDialog.ContactSendDialogListener {
    /**
     * Holds mProperty or mPromotion and the derived mapModel; fetchIntentData has to run before
     * buildMapModel, and both run before any other method here reads them.
     */
    private val viewModel : AdMapViewModel by viewModel()
    private val tracker: ScreenTracker by inject()

    private lateinit var binding: ActivityPropertyMapBinding
    /**
     * Stays null until onMapReady runs, so every method that touches the map checks it first or
     * runs only from onMapReady.
     */
    private var mMap: GoogleMap? = null
    /**
     * Assigned only when Play services are available; the later !! uses sit under the same
     * isGmsAvailable check.
     */
    private var mapFragment : SupportMapFragment? = null
    /**
     * Zoom for the first camera move in onMapReady.
     */
    private val mZoomLevel = 18.0f
    /**
     * Passed as the origin to both phone-reveal contact screens, while the other contact paths
     * send the origin field.
     */
    private val actividadOrigen = "detalle"

    private val eventCategory = "mapa"
    /**
     * Sent as the origin extra and built into the call activity label; onCreate switches it to
     * "promotion_Mapa" when a promotion is loaded, so the label becomes "llamada_promotion_Mapa".
     */
    private var origin = "DatosGeneralesMapa"

    //Google maps
    private var geoLatitude: String? = null
    /**
     * Written only by the Route and Street View taps: they start from the map model's coordinates
     * and are replaced by the geocoded point when getGeoAddress finds one.
     */
    private var geoLongitude: String? = null
    private var geoAddress: Address? = null

    /**
     * Forwards the async map result to onMapReady, which sets mMap.
     */
    private val mOnMapreadyCallback = OnMapReadyCallback { googleMap -> onMapReady(googleMap) }

    /**
     * Asks for fine location through Dexter and turns on the map's location layer once it is
     * granted. Nothing happens while mMap is still null.
     */
    @SuppressLint("MissingPermission")
    private fun enableMyLocation() {
        if (mMap != null) {
            Dexter.withActivity(this)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(object : PermissionListener {
                    override fun onPermissionGranted(response: PermissionGrantedResponse) {
                        try {
                            // If the platform still refuses, the SecurityException is dropped and
                            // the location layer stays off.
                            mMap!!.isMyLocationEnabled = true
                        } catch (ignored: SecurityException) {
                        }
                    }

                    override fun onPermissionDenied(response: PermissionDeniedResponse) {
                        // Permanent and one-time denial both end in the same cant_get_location
                        // toast.
                        if (response.isPermanentlyDenied) {
                            PisosApplication.getInstance().showToast(
                                Toast.LENGTH_SHORT,
                                resources.getString(com.veldadex.pisos.R.string.cant_get_location)
                            )
                        } else {
                            PisosApplication.getInstance().showToast(
                                Toast.LENGTH_SHORT,
                                resources.getString(com.veldadex.pisos.R.string.cant_get_location)
                            )
                        }
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permission: PermissionRequest,
                        token: PermissionToken
                    ) {
                        // Continuing the request shows the system prompt again without a custom
                        // rationale screen.
                        token.continuePermissionRequest()
                    }
                }).check()
        }
    }

    /**
     * Geocodes the text "<locationName> <location>" from the map model, so "Centro" plus "Madrid"
     * becomes the query "Centro Madrid". Returns the first match, or null when there is no match
     * or the lookup throws IOException.
     */
    private fun getGeoAddress(): Address? {
        val coder = Geocoder(baseContext, Locale.getDefault())
        val address: List<Address>?
        var location: Address? = null

        try {
            // Asks for at most one result, so address[0] is the only candidate.
            address = coder.getFromLocationName(
                String.format("%s %s",
                    viewModel.mapModel.locationName,
                    viewModel.mapModel.location),
                1
            )

            if (address != null && address.isNotEmpty()) {
                location = address[0]
            }
        } catch (ex: IOException) {
            ex.printStackTrace()
        }

        return location
    }

    /**
     * Hides the map, contact bar and web view until setView picks which of them to show.
     */
    private fun hideView() {
        binding.mapView.visibility = View.GONE
        binding.contactLayout.visibility = View.GONE
        binding.webview.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPropertyMapBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The spinner stays up until setView hides it, right away for the map and after 2.5 s for
        // the web page.
        binding.loading.loadingView.visibility = View.VISIBLE

        // The mapGMS fragment is looked up and made visible only when Play services exist; without
        // them mapFragment stays null and no map is requested.
        if (PisosApplication.isGmsAvailable()) {
            mapFragment =
                supportFragmentManager.findFragmentById(com.veldadex.pisos.R.id.mapGMS) as SupportMapFragment?
            findViewById<View>(com.veldadex.pisos.R.id.mapGMS).visibility = View.VISIBLE
        }

        // Must come before buildMapModel, which reads the property or promotion taken from the
        // intent.
        viewModel.fetchIntentData(intent)

        viewModel.buildMapModel()

        // A loaded promotion changes the origin reported by every contact and call path.
        if (viewModel.mPromotion != null) origin = "promotion_Mapa"

        if (PisosApplication.isGmsAvailable()) {
            // Retained only on first creation; after a recreation the fragment manager already
            // keeps the retained fragment.
            if (savedInstanceState == null) {
                mapFragment!!.retainInstance = true
            }
            // onMapReady runs later through the callback; until then mMap is null.
            mapFragment!!.getMapAsync(mOnMapreadyCallback)
        }

        // When the owner shows the phone only after contact, the button reads "see phone" instead
        // of "call".
        if (PhoneHelper.canMakeCalls(this) && viewModel.mapModel.showPhone == true) {
            // Property path: the label reads "see phone" only when the property has an owner who
            // shows the phone after contact.
            val property = viewModel.mProperty
            val showPhoneFromDbE = property?.owner
            val showPhoneValue = property?.owner?.showPhoneAfterContact == true
            if (property != null && showPhoneFromDbE != null && showPhoneValue) {
                binding.call.text = resources.getString(com.veldadex.pisos.R.string.ver_telf_action)

            } else if (viewModel.mPromotion != null && viewModel.mPromotion!!.owner != null && viewModel.mPromotion!!.owner.showPhoneAfterContact) {
                binding.call.text = resources.getString(com.veldadex.pisos.R.string.ver_telf_action)
            } else {
                binding.call.text = resources.getString(com.veldadex.pisos.R.string.call_action)
            }

            // Label and container are shown or hidden together, and both lead to
            // onCallButtonClicked.
            binding.call.visibility = View.VISIBLE
            binding.callBtnContainer.visibility = View.VISIBLE
        } else {
            binding.call.visibility = View.GONE
            binding.callBtnContainer.visibility = View.GONE
        }

        // Order matters here: views are hidden first and the observer then reveals the right set,
        // while the contact and call listeners are attached before any tap is possible.
        hideView()
        setContactButton()
        setListeners()
        observeViewModel()


        // Records this screen as the location sub-view of the current listing page.
        tracker.trackScreenView(
            PisosApplication.currentTrackingClassInfo + "/localizacion",
            PisosApplication.currentTrackingNameInfo + " - localizacion", "ficha"
        )
    }

    /**
     * Called once the map is ready; it sets mMap, draws the listing's position according to its
     * precision and attaches the Google Maps route and Street View actions.
     */
    private fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap

        // The location layer starts off; only enableMyLocation turns it on, after permission is
        // granted.
        googleMap.isMyLocationEnabled = false
        mMap!!.uiSettings.isMyLocationButtonEnabled = false

        val gmsAvailable: Boolean = PisosApplication.isGmsAvailable()
        // Route and Street View actions appear only for exact locations (precision 3).
        if (gmsAvailable
            && viewModel.mapModel.locationPrecision == 3
        ) {
            binding.googleMapsActions.visibility = View.VISIBLE
        }

        val location: LatLng

        // A latitude or longitude that is not a number closes the screen instead of showing a map.
        try {
            location = LatLng(
                viewModel.mapModel.latitude!!.toDouble(),
                viewModel.mapModel.longitude!!.toDouble()
            )
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            finish()
            return
        }

        // Precision 3 adds a titled marker and hides the approximate-location notice. Precision 2
        // lays a 100 m by 100 m blue area centred on the point. Any other value leaves the map
        // empty, and both of these cases show the notice.
        if (viewModel.mapModel.locationPrecision == 3) {
            val markerOptions = MarkerOptions()
                .position(location)
                .title(viewModel.mapModel.title)
                .snippet(viewModel.mapModel.location)
                .icon(BitmapDescriptorFactory.fromResource(com.veldadex.pisos.R.drawable.ic_exact_detail_marker)
            )
            mMap!!.addMarker(markerOptions)
            binding.aproximateLocation.visibility = View.GONE
        } else if (viewModel.mapModel.locationPrecision == 2) {
            val groundOverlayOptions = GroundOverlayOptions()
                .image(BitmapDescriptorFactory.fromResource(com.veldadex.pisos.R.drawable.map_blue_area))
                .position(location, 100f, 100f)
            mMap!!.addGroundOverlay(groundOverlayOptions)
            binding.aproximateLocation.visibility = View.VISIBLE
        } else {
            mMap!!.clear()
            binding.aproximateLocation.visibility = View.VISIBLE
        }

        // The camera centres on the point at zoom 18 for every precision, including the empty-map
        // case.
        val cu: CameraUpdate = CameraUpdateFactory.newLatLngZoom(location, mZoomLevel)
        mMap!!.moveCamera(cu)

        // Needs the user's current location as the route start. With a current location of
        // 40.1,-3.2 and a destination of 40.4,-3.7, the URL ends
        // "origin=40.1,-3.2&destination=40.4,-3.7".
        binding.googleMapsRoute.setOnClickListener {
            PisosApplication.trackEvent("ruta_localizacion", "", "", 0)
            if (PisosApplication.getCurrentLocation() != null) {
                geoLatitude = viewModel.mapModel.latitude
                geoLongitude = viewModel.mapModel.longitude
                // A geocoded address, when one is found, takes precedence over the model's stored
                // coordinates.
                geoAddress = getGeoAddress()

                if (geoAddress != null) {
                    geoLatitude = geoAddress!!.latitude.toString()
                    geoLongitude = geoAddress!!.longitude.toString()
                }

                val str = String.format(
                    "https://www.google.com/maps/dir/?api=1&origin=%s,%s&destination=%s,%s",
                    PisosApplication.getCurrentLocation()!!.latitude,
                    PisosApplication.getCurrentLocation()!!.longitude,
                    geoLatitude,
                    geoLongitude
                )
                val gmmIntentUri = Uri.parse(str)

                val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                // Limits the intent to the Google Maps app, so no other map handler is offered.
                mapIntent.setPackage("com.google.android.apps.maps")
                startActivity(mapIntent)
            } else {
                // Without a current location the tap falls back to setGoogleMapsRoute from
                // LocationListenerActivity.
                setGoogleMapsRoute()
            }
        }

        // Street View only needs the destination, yet the current-location check still gates it
        // the same way as Route.
        binding.googleMapsStreetView.setOnClickListener {
            PisosApplication.trackEvent("streetview_localizacion", "", "", 0)
            if (PisosApplication.getCurrentLocation() != null) {
                geoLatitude = viewModel.mapModel.latitude
                geoLongitude = viewModel.mapModel.longitude
                geoAddress = getGeoAddress()

                if (geoAddress != null) {
                    geoLatitude = geoAddress!!.latitude.toString()
                    geoLongitude = geoAddress!!.longitude.toString()
                }

                // Builds the Street View URI as "google.streetview:cbll=<lat>,<lng>".
                val str = String.format("google.streetview:cbll=%s,%s", geoLatitude, geoLongitude)
                val gmmIntentUri = Uri.parse(str)

                val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                mapIntent.setPackage("com.google.android.apps.maps")
                startActivity(mapIntent)
            } else {
                setGoogleMapsStreetView()
            }
        }

    }

    /**
     * Each emission switches the screen between the solar-hours page and the map.
     */
    private fun observeViewModel() {
        viewModel.onShowSolarHoursEvent.observe(this) { showSolarHours ->
            setView(showSolarHours)
        }

    }

    /**
     * Wires the email and WhatsApp actions, preferring the promotion over the property. Null
     * property fields become "", so an absent WhatsApp number hides that button. The method runs
     * again after activity results, which replaces the listeners.
     */
    fun setContactButton() {
        val id: String
        val withoutCosmoId: String
        val whatsapp: String
        val urlFicha: String
        val isPromotion: Boolean
        if (viewModel.mPromotion != null) {
            id = viewModel.mPromotion!!.id
            withoutCosmoId = viewModel.mPromotion!!.nonEncryptedId
            whatsapp = viewModel.mPromotion!!.whatsAppNumber
            urlFicha = viewModel.mPromotion!!.url
            isPromotion = true
        } else {
            // With no promotion, mProperty must be set.
            id = viewModel.mProperty!!.id ?: ""
            withoutCosmoId = viewModel.mProperty!!.nonEncryptedId ?: ""
            whatsapp = viewModel.mProperty!!.whatsappNumber ?: ""
            urlFicha = viewModel.mProperty!!.url ?: ""
            isPromotion = false
        }
        val idProperty = id
        val noCosmoHidProperty = withoutCosmoId
        val isProperyPromotion = isPromotion

        // Built once per call and captured by the email listener, so it reflects the data at
        // wiring time.
        val contactModel: ContactModel = if (viewModel.mPromotion != null) {
            viewModel.buildContactModel(viewModel.mPromotion!!)
        } else {
            viewModel.buildContactModel(viewModel.mProperty)
        }

        binding.sendEmailContainer.setOnClickListener {
            val intent = Intent(this, SendContactActivity::class.java)
            intent.putExtra("extra_id", idProperty)
            intent.putExtra("extra_non_encrypted_id", noCosmoHidProperty)
            intent.putExtra("com.veldadex.pisos.contactact.contactmodel", contactModel)
            intent.putExtra("com.veldadex.pisos.contactactivityorigin", origin)
            intent.putExtra("extra_is_promotion", isProperyPromotion)

            // Only property contacts carry the property itself; promotion contacts go out with ids
            // and the contact model alone.
            if (viewModel.mProperty != null) {
                intent.putExtra("com.veldadex.pisos.extra.PROPERTY", viewModel.mProperty)
            }
            // This result goes through onActivityResult, which only calls setContactButton again
            // for this request code.
            startActivityForResult(intent, CONTACT_REQUEST_CODE)
            PisosApplication.trackEvent(eventCategory, "boton-contactar", "", 0)
        }
        // The property's null number was mapped to "" above, so a missing number and an empty one
        // both hide the button.
        if (whatsapp.isEmpty()) {
            binding.whatsappButtonContainer.visibility = View.GONE
        } else {
            binding.whatsappButtonContainer.visibility = View.VISIBLE
            val finalUrlFicha = urlFicha
            binding.whatsappButtonContainer.setOnClickListener {
                // Sends both the property and the promotion extras; one of them may be null.
                val whatsappIntent = Intent(this, SendContactWhatsAppActivity::class.java)
                    .putExtra("com.veldadex.pisos.extra.PROPERTY", viewModel.mProperty)
                    .putExtra(PisosApplication.EXTRA_PROMOTION, viewModel.mPromotion)
                    .putExtra(PisosApplication.EXTRA_ORIGIN, origin)
                    .putExtra("arg_property_url", finalUrlFicha)
                startActivity(whatsappIntent)
                tracker.trackScreenView(
                    "PropertyMapActivity",
                    "ctawhatsapp"
                )
            }
        }
    }

    /**
     * Opens the contact form in phone-reveal mode (request code 200): the phone is shown once the
     * contact is sent.
     */
    private fun goToSendContactScreenWithDisplayPhone(property: Property, id: String?, nonEncryptedId: String?, contactModel: ContactModel, origin: String?) {
        val intent = Intent(this, SendContactActivity::class.java)
        intent.putExtra("extra_id", id)
        intent.putExtra("extra_non_encrypted_id", nonEncryptedId)
        intent.putExtra("com.veldadex.pisos.extra.PROPERTY", property)
        // The revealed phone comes from the property's mainPhone.
        intent.putExtra("extra_phone", property.mainPhone)
        intent.putExtra("com.veldadex.pisos.contactact.contactmodel", contactModel)
        intent.putExtra("com.veldadex.pisos.contactactivityorigin", origin)
        intent.putExtra("extra_display_phone", true)
        startActivityForResult(intent, DISPLAY_PHONE_REQUEST_CODE)
    }

    /**
     * Promotion version of the phone-reveal screen: the phone is passed in explicitly and the
     * promotion goes under its own key. The same request code brings the result back to
     * onActivityResult.
     */
    private fun goToSendContactScreenWithDisplayPhoneFromPromotion(promotion: Promotion?, id: String?, nonEncryptedId: String?, phone: String?, contactModel: ContactModel, origin: String?) {
        val intent = Intent(this, SendContactActivity::class.java)
        intent.putExtra("extra_id", id)
        intent.putExtra("extra_non_encrypted_id", nonEncryptedId)
        intent.putExtra("com.veldadex.pisos.extra.PROMOTION", promotion)
        intent.putExtra("extra_phone", phone)
        intent.putExtra("com.veldadex.pisos.contactact.contactmodel", contactModel)
        intent.putExtra("com.veldadex.pisos.contactactivityorigin", origin)
        intent.putExtra("extra_display_phone", true)
        startActivityForResult(intent, DISPLAY_PHONE_REQUEST_CODE)
    }

    /**
     * The first matching case wins: a property that reveals the phone after contact, then a
     * promotion that does, and otherwise the activity is recorded and the dialer opened.
     */
    private fun onCallButtonClicked() {
        if (viewModel.mProperty?.owner != null && viewModel.mProperty?.owner?.showPhoneAfterContact == true) {
            goToSendContactScreenWithDisplayPhone(
                viewModel.mProperty!!,
                viewModel.mProperty!!.id,
                viewModel.mProperty!!.nonEncryptedId,
                viewModel.buildContactModel(viewModel.mProperty),
                actividadOrigen
            )
            return
        }

        if (viewModel.mPromotion?.owner != null && viewModel.mPromotion!!.owner.showPhoneAfterContact) {
            goToSendContactScreenWithDisplayPhoneFromPromotion(
                viewModel.mPromotion,
                viewModel.mPromotion!!.id,
                viewModel.mPromotion!!.nonEncryptedId,
                viewModel.mPromotion!!.mainPhone,
                viewModel.buildContactModel(viewModel.mPromotion!!),
                actividadOrigen
            )
            return
        }

        // Logged before the telephony check, so the call activity is recorded even on a device
        // that cannot dial.
        PisosApplication.userService.registrarActividad(
            viewModel.mapModel.id,
            "TelefonosInm",
            "llamada_$origin",
            viewModel.mProperty?.newHousing?.nonEncryptedId ?: "",
            ContactTransactionId.generate()
        )

        viewModel.trackEvent(eventCategory, "boton-llamar", "", 0)
        if (PisosApplication.isTelephonyEnabled()) {
            // ACTION_DIAL only fills the dialer with the number; the user still has to place the
            // call.
            val uri = Uri.parse("tel:" + viewModel.mapModel.phone)
            val intent = Intent(Intent.ACTION_DIAL, uri)
            if (viewModel.mProperty != null) {
                // The final flag is false for a property and true for a promotion; if neither is
                // set, nothing is launched.
                val callResultLauncher = getCallResultLauncher(
                    viewModel.mProperty!!.id,
                    viewModel.mProperty!!.nonEncryptedId,
                    viewModel.buildContactModel(viewModel.mProperty),
                    origin,
                    false
                )
                launchCallWithSheet(viewModel.mapModel.phone, intent, callResultLauncher)
            } else if (viewModel.mPromotion != null) {
                val callResultLauncher = getCallResultLauncher(
                    viewModel.mPromotion!!.id,
                    viewModel.mPromotion!!.nonEncryptedId,
                    viewModel.buildContactModel(viewModel.mPromotion!!),
                    origin,
                    true
                )
                launchCallWithSheet(viewModel.mapModel.phone, intent, callResultLauncher)
            }
        }
    }

    /**
     * true shows the solar-hours page with JavaScript on and its own title; false shows the map,
     * the map-type toggle and the contact bar.
     */
    private fun setView(showSolarHours:Boolean) {
        if (showSolarHours) {
            binding.mapView.visibility = View.GONE
            binding.contactLayout.visibility = View.GONE
            binding.googleMapsView.visibility = View.GONE
            binding.webview.visibility = View.VISIBLE
            binding.toolbar.toolbarTitle.text = resources.getString(com.veldadex.pisos.R.string.title_solar_hours)

            binding.webview.settings.javaScriptEnabled = true
            binding.webview.loadUrl(viewModel.urlWebView)
            // The spinner hides after a fixed 2500 ms, not when the page finishes loading.
            Handler().postDelayed({ binding.loading.loadingView.visibility = View.GONE }, 2500)

        } else {
            binding.toolbar.toolbarTitle.text = resources.getString(com.veldadex.pisos.R.string.title_activity_place_map)
            binding.mapView.visibility = View.VISIBLE
            binding.googleMapsView.visibility = View.VISIBLE
            binding.contactLayout.visibility = View.VISIBLE
            binding.webview.visibility = View.GONE
            binding.loading.loadingView.visibility = View.GONE
        }
    }

    private fun onGoogleMapsViewPressed() {
        // The label and icon always name the type a tap would switch to. Zoom controls are turned
        // on at the first toggle and stay on. Before onMapReady sets mMap the tap does nothing.
        if (mMap == null) return
        // Any type other than normal, satellite included, switches back to normal.
        if (mMap!!.mapType == GoogleMap.MAP_TYPE_NORMAL) {
            mMap!!.mapType = GoogleMap.MAP_TYPE_SATELLITE
            binding.googleMapsViewTypeText.text = getString(com.veldadex.pisos.R.string.map)
            binding.googleMapsViewTypeIcon.setImageDrawable(getDrawable(com.veldadex.pisos.R.drawable.ico_map))

        } else {
            mMap!!.mapType = GoogleMap.MAP_TYPE_NORMAL
            binding.googleMapsViewTypeText.text = getString(com.veldadex.pisos.R.string.satellite)
            binding.googleMapsViewTypeIcon.setImageDrawable(getDrawable(com.veldadex.pisos.R.drawable.ico_satellite))
        }
        mMap!!.uiSettings.isZoomControlsEnabled = true
    }

    /**
     * The call label and its container share one handler, so a tap on either one acts the same.
     */
    private fun setListeners() {

        binding.toolbar.toolbarBack.setOnClickListener { onBackPressed() }

        binding.callBtnContainer.setOnClickListener {
            onCallButtonClicked()
        }

        binding.call.setOnClickListener {
            onCallButtonClicked()
        }

        binding.googleMapsView.setOnClickListener {
            onGoogleMapsViewPressed()
        }
    }

    /**
     * ContactSendDialog callback: opens the dialer with the phone it passes, only when telephony
     * is enabled.
     */
    override fun onCallClick(phone: String) {

        if (PisosApplication.isTelephonyEnabled()) {
            val uri = Uri.parse("tel:$phone")
            val intent = Intent(Intent.ACTION_DIAL, uri)
            startActivity(intent)
        }
    }

    /**
     * Always reports RESULT_OK, to the parent activity when this one is embedded in one.
     */
    override fun onBackPressed() {
        val intent = Intent()
        if (parent == null) {
            setResult(RESULT_OK, intent)
        } else {
            parent.setResult(RESULT_OK, intent)
        }
        finish()
    }

    /**
     * Shows ContactSendDialog only for a successful phone-reveal result that is not marked
     * cancelled; that cancelled case returns early and skips setContactButton. Any earlier copy of
     * the dialog is removed so that only one is ever stacked, and the back stack entry lets back
     * dismiss it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK && requestCode == DISPLAY_PHONE_REQUEST_CODE) {
            if (data != null && data.getBooleanExtra("com.veldadex.pisos.extra.CANCEL", false)) return

            val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
            val prev = supportFragmentManager.findFragmentByTag("ContactSendDialog")
            if (prev != null) {
                ft.remove(prev)
            }
            ft.addToBackStack(null)

            // Create and show the dialog.
            if (viewModel.mProperty != null) {
                ContactSendDialog.newInstance(viewModel.mProperty!!, origin)
                    .show(ft, "ContactSendDialog")
            } else if (viewModel.mPromotion != null) {
                ContactSendDialog.newInstance(viewModel.mPromotion!!, origin)
                    .show(ft, "ContactSendDialog")
            }
        }
        // Rewires the contact buttons after every other result, contact forms and dialog results
        // alike.
        setContactButton()
    }

    companion object {
        const val EXTRA_PROPERTY = "extra_property"

        private const val MAPVIEW_BUNDLE_KEY = "MapViewBundleKey"

        const val SHOW_SOLAR_HOURS = "SHOW_SOLAR_HOURS"
    }
}
