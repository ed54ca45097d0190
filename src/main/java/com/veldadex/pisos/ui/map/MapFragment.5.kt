package com.veldadex.pisos.ui.map

import android.util.Log
import android.view.Display
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.veldadex.pisos.R
import com.veldadex.pisos.rx.SnackbarEventModel
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.favorites.FavoriteSavedBottomSheetDialog
import com.veldadex.pisos.ui.fragments.BaseFragment
import com.veldadex.pisos.ui.helpers.FavoritesHelper
import com.veldadex.pisos.ui.helpers.PreferenceHelper
import com.veldadex.pisos.ui.home.HomeActivity
import com.veldadex.pisos.ui.v5.searchMap.MapMarker

class MapFragment : BaseFragment(),
    GoogleMap.OnCameraIdleListener,
    GoogleMap.OnMapClickListener,
    GoogleMap.OnCameraMoveListener,
    GoogleMap.OnMarkerClickListener,
    OnProximitySearchResultListener {
    private var mMap: GoogleMap? = null
    private var currentBounds: LatLngBounds? = null
    private val LOG_TAG = MapFragment::class.java.simpleName
    private var pager: ViewPager2? = null
    internal var mProgressBar: ProgressBar? = null
    private var favoriteHeart: ImageView? = null
    private var isOrderByDistance = false
    private var poiMarkerMap:HashMap<String, MapMarker>? = null

    private fun observeViewModel() {
        getProximitySearchViewModel().onProximitySearchResultEvent.observe(
            viewLifecycleOwner) { proximitySearchResponse ->
            if (mProgressBar != null) {
                mProgressBar!!.visibility = View.GONE
            }
            handleProximitySearchSuccessfulAPIResponse(proximitySearchResponse)
        }
        // The progress bar is hidden on failure too, so it never stays visible after a request
        // ends.
        getProximitySearchViewModel().onProximitySearchResultError.observe(
            viewLifecycleOwner) {
            if (mProgressBar != null) {
                mProgressBar!!.visibility = View.GONE
            }
        }
        val homeActivity = requireActivity() as HomeActivity
        homeActivity.viewModel.onSaveFavoriteEvent.observe(
            viewLifecycleOwner) { id: String? ->
            if (getFavoriteHeart() == null) {
                return@observe
            }
            if (PisosApplication.userService.isFavourite(id)) {
                getFavoriteHeart()!!.setImageResource(R.drawable.ico_favorite_active_row)
                PisosApplication.userService.registrarActividad(id, "Favorito", "AppMobile")
                // The sheet appears only on the first save. Later saves show a snackbar offering
                // to change the list.
                if (PreferenceHelper.favoritesListFirstTime) {
                    PreferenceHelper.favoritesListFirstTime = false
                    FavoriteSavedBottomSheetDialog.newInstance(FavoritesHelper.lastFavoritesListUsedName).show(childFragmentManager,
                        "FavoriteSavedSheetDialog")
                } else {
                    SnackbarEventModel.Companion.instance.showSnackbar(
                        String.format(resources.getString(
                            R.string.favorite_saved_on_favoritelist),
                            FavoritesHelper.lastFavoritesListUsedName),
                        R.drawable.ico_ok, null, "Cambiar",
                        FavoriteSaveChangeListener(this,
                            id), null, SnackbarEventModel.Priority.HIGH.value)
                }
            } else {
                getFavoriteHeart()!!.setImageResource(R.drawable.ico_favorite_inactive_row)
            }
        }
    }

    private fun onMarkerClickPageTransform(page: View, position: Float) {
        page.translationX = 0f
    }

    // Stops the pager's parent from intercepting touches only while the pager is being dragged
    private fun onMarkerClickTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (pager != null && pager!!.parent != null) pager!!.parent.requestDisallowInterceptTouchEvent(
                    false)
                // Every branch returns false, so the event is never consumed here and the pager
                // still handles it.
                return false
            }
            MotionEvent.ACTION_MOVE -> {
                if (pager != null && pager!!.parent != null) pager!!.parent.requestDisallowInterceptTouchEvent(
                    true)
                return false
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                if (pager != null && pager!!.parent != null) pager!!.parent.requestDisallowInterceptTouchEvent(
                    false)
                return false
            }
            else -> return false
        }
    }

    private fun onCreateViewHideViewsClick(v: View) {
        hideViews()
    }

    private fun onCreateViewMoveToLocationClick(v: View) {
        if (PisosApplication.currentLocation != null) {
            mMap!!.animateCamera(CameraUpdateFactory.newLatLng(LatLng(
                PisosApplication.currentLocation!!.latitude,
                PisosApplication.currentLocation!!.longitude)))
        } else {
            // With no known location, the activity handles the request instead.
            val homeActivity = activity as HomeActivity?
            homeActivity!!.setMapLocationPressed()
        }
    }

    private fun positionFromPlaces(display: Display) {
        val builder = LatLngBounds.Builder()
        var isValidLocation = false
        for (property in PisosApplication.status!!.Result.Properties) {
            // Null or exactly zero coordinates are skipped. Status and its Properties must be
            // non-null or this throws.
            if (property.component8()?.latitude == null || property.component8()!!.latitude == 0.0f || property.component8(
                )!!.longitude == null || property.component8()!!.longitude == 0.0f
            ) {
            } else {
                try {
                    val latLng = LatLng(property.component8()!!.latitude!!.toDouble(),
                        property.component8()!!.longitude!!.toDouble())
                    // Points with latitude of 10.0 or less or a zero longitude are logged and left
                    // out of the bounds.
                    if (latLng.latitude > 10.0 && latLng.longitude != 0.0) {
                        builder.include(latLng)
                        isValidLocation = true
                    } else Log.i(LOG_TAG, "invalid location $latLng")
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }
        }
        // LatLngBounds.Builder.build() throws when nothing was included, so the camera moves only
        // if at least one point passed.
        if (isValidLocation) {
            // Fits the bounds to the full display size with 30 px padding instead of the map
            // view's measured size.
            val cu = CameraUpdateFactory.newLatLngBounds(builder.build(),
                display.width, display.height, 30)
            isOrderByDistance = false
            mMap!!.moveCamera(cu)
        }
    }

    private fun positionFromPois() {
        var isValidLocation = false
        val builder = LatLngBounds.Builder()
        // poiMarkerMap must be set before this is called. The flag below is false only when the
        // map is empty.
        for (marker in poiMarkerMap!!.values) {
            builder.include(LatLng(marker.latitude, marker.longitude))
            isValidLocation = true
        }
        if (isValidLocation) {
            mMap!!.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 30))
            val zoom = if (poiMarkerMap!!.size < 3) 11.5f else 14f
           // Caps how far the fit may zoom in: fewer than 3 markers allow at most 11.5, otherwise
           // 14. A wider fit is left as it is, so this only ever zooms out.
           if(mMap!!.cameraPosition.zoom> zoom)
                mMap!!.moveCamera(CameraUpdateFactory.zoomTo(zoom))
            // Taken after both camera moves so the stored bounds match what is finally on screen.
            currentBounds = mMap!!.projection.visibleRegion.latLngBounds
        }
    }

}
