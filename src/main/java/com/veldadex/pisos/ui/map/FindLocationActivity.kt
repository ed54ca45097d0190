/*
 * Lets the user pick a point on a Google map and returns the address the view model resolves for
 * it as the activity result. onCreate inflates the layout, creates the fused location client and
 * requests the map asynchronously. onMapReady then stores the map, registers this class as click
 * listener and info window adapter, and centres on the user's last known location. Every map tap
 * replaces the single marker in currentMarker. The action button sends that marker's position to
 * the view model, and the observer returns its address with RESULT_OK.
 */
package com.veldadex.pisos.ui.map

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.ActivityFindLocationBinding
import com.veldadex.pisos.ui.activity.PisosBaseActivity
import com.veldadex.pisos.utils.Utils
import org.koin.androidx.viewmodel.ext.android.viewModel

class FindLocationActivity : PisosBaseActivity(),
    OnMapReadyCallback, GoogleMap.OnMapClickListener,
    GoogleMap.InfoWindowAdapter {
    private val viewModel: FindLocationViewModel by viewModel()
    private lateinit var binding: ActivityFindLocationBinding
    /**
     * Assigned only in onMapReady, which is the only place getUserLocation is called and where the
     * click listener is registered, so those paths never see it uninitialised.
     */
    private lateinit var map: GoogleMap
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * The one marker whose position the action button submits. It stays null until the last known
     * location or a tap places one.
     */
    private var currentMarker: Marker? = null

    companion object {
        private const val LOCATION_PERMISSION_REQUEST_CODE = 1
        /**
         * Intent extra key under which the resolved address is returned to the caller.
         */
        const val SELECTED_LOCATION = "selected_location" // Para almacenar los datos a devolver
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFindLocationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        fusedLocationClient =
            LocationServices.getFusedLocationProviderClient(this)
        setMap()
        setListeners()
        observeViewModel()
    }

    private fun getUserLocation() {
        // Only reads the location when fine-location permission is already granted. Otherwise it
        // just asks for the permission, and no marker is placed on this call.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            map.isMyLocationEnabled = true
            // lastLocation can deliver null when there is no cached fix. In that case nothing is
            // drawn and the user has to tap the map to get a marker.
            fusedLocationClient.lastLocation.addOnSuccessListener { location: Location? ->
                location?.let {
                    val userLatLng = LatLng(it.latitude, it.longitude)
                    val bitmap = Utils.getBitmapFromVectorDrawable(
                        this.baseContext, R.drawable.marker_find_location
                    )
                    // If the vector drawable cannot be turned into a bitmap, no marker is added
                    // and the camera is not moved.
                    bitmap?.let { bmp ->
                        currentMarker = map.addMarker(
                            MarkerOptions()
                                .position(userLatLng)
                                .title(getString(R.string.find_location_move_marker))
                                .icon(
                                    BitmapDescriptorFactory.fromBitmap(
                                        bmp
                                    )
                                )
                        )
                        // Jumps to the user with a zoom of 15, with no animation.
                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(userLatLng, 15f))
                    }
                }
            }
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                LOCATION_PERMISSION_REQUEST_CODE
            )
        }
    }

    private fun observeViewModel() {
        viewModel.addressLiveData.observe(this) { address ->
                val resultIntent = intent.apply {
                    putExtra(SELECTED_LOCATION, address)
                }
                setResult(RESULT_OK, resultIntent)
                finish()
        }
    }

    private fun setListeners() {
        binding.toolbarBack.setOnClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }

        binding.actionButton.setOnClickListener {
            // While no marker exists the button does nothing.
            currentMarker?.let { marker ->
                viewModel.fetchAddressFromMap(marker.position)
            }
        }
    }

    private fun setMap() {
        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)
    }

    override fun getInfoWindow(marker: Marker): View? {
        // A new view is inflated on every call and gets no parent, because the map shows it
        // itself. The text is the marker's title.
        val infoWindowView = LayoutInflater.from(this).inflate(R.layout.info_window_find_location, null)
        val infoWindowText = infoWindowView.findViewById<TextView>(R.id.info_window_text)
        infoWindowText.text = marker.title
        return infoWindowView
    }
    override fun getInfoContents(marker: Marker): View? {
        // No sobreescribimos porque estamos usando getInfoWindow
        return null
    }
    override fun onMapClick(latLng: LatLng) {
        // Removing the previous marker first keeps at most one marker on the map.
        currentMarker?.remove()

        val bitmap = Utils.getBitmapFromVectorDrawable(this.baseContext, R.drawable.marker_find_location)
        // Returns before a new marker is added.
        bitmap ?: return

        currentMarker = map.addMarker(
            MarkerOptions()
                .position(latLng)
                .title(getString(R.string.find_location_move_marker))
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
        )
        // newLatLng keeps the current zoom, unlike the fixed zoom 15 used for the first location.
        map.moveCamera(CameraUpdateFactory.newLatLng(latLng))
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        map.setOnMapClickListener(this)
        map.setInfoWindowAdapter(this)
        getUserLocation()
    }
}
