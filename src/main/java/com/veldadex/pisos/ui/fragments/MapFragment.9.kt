/*
 * Shows search results on a Google Map, listening to camera moves, map clicks and marker clicks,
 * and builds a swipeable preview of the places behind a marker with favourite, contact and
 * WhatsApp actions. When the view is created, the fragment either builds the map for the first
 * time or clears one search filter flag and calls reload. reload recomputes the viewport only when
 * the search location code differs from oldSearchCode, then re-registers the map listeners, hides
 * the progress bar, fetches points of interest and puts back any saved results text. That text is
 * written in onSaveInstanceState and read back in onViewStateRestored, so the results count can be
 * restored when the map is reloaded.
 */
package com.veldadex.pisos.ui.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.github.clans.fab.FloatingActionButton
import com.github.clans.fab.FloatingActionMenu
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.veldadex.pisos.R
import com.veldadex.pisos.domain.contact.ContactModel
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.activity.PisosBaseActivity
import com.veldadex.pisos.ui.contact.SendContactActivity
import com.veldadex.pisos.ui.sendContactWhatsapp.SendContactWhatsAppActivity
import com.veldadex.pisos.ui.v5.searchMap.MapMarker
import com.veldadex.pisos.ui.v5.zoneSpecialist.ZoneSpecialistResponse
import java.text.NumberFormat
import java.util.Locale

class MapFragment : BaseFragment(), GoogleMap.OnCameraMoveListener, GoogleMap.OnMapClickListener,
    GoogleMap.OnMarkerClickListener {
    private var mMap: GoogleMap? = null
    @JvmField
    var mProgressBar: ProgressBar? = null

    var mCurrentZoom = 0 //Current zoom level of the map
    var currentTarget: LatLng = LatLng(0.0, 0.0)
    var currentBounds: LatLngBounds? = null

    var counter: View? = null
    var counter_previus: ImageButton? = null
    var counter_next: ImageButton? = null
    var counter_text: TextView? = null
    private var mSavedInstanceState: Bundle? = null
    var mParent: PisosBaseActivity? = null

    var mFabEducacion: FloatingActionButton? = null
    var mFabSalud: FloatingActionButton? = null
    var mFabTransporte: FloatingActionButton? = null
    var mFabOcio: FloatingActionButton? = null
    var mFabAlimentacion: FloatingActionButton? = null
    var mFabMenu: FloatingActionMenu? = null
    var mFabMenuOverlay: View? = null
    var mFabMenyApply: Button? = null
    private var mContext: Activity? = null

    //infowindow
    var infoBackground: View? = null
    var info: LinearLayout? = null

    //numires de resultados
    var resultsInfo: TextView? = null
    private var savedResultsInfoText: String? = null

    var originalTarget: LatLng? = null
    var originalZoom = 0
    var nullBounds: Boolean = false
    var originalBounds: LatLngBounds? = null
    /**
     * Compared with the current search location code in reload to decide whether the map viewport
     * has to be recomputed.
     */
    var oldSearchCode: String = ""
    var instructions: TextView? = null
    var posMethod = "notset-"
    var selectedMark: Marker? = null
    var zoneSpecialistResponse: ZoneSpecialistResponse? = null
    /**
     * lateinit, so it must be assigned before any contact button built by PoiPagerAdapter is
     * tapped, or launching throws UninitializedPropertyAccessException.
     */
    lateinit var updateAlertsResultLauncher: ActivityResultLauncher<Intent>

    companion object {
        var ARG_SAVEINSTANCE_NUM_RESULTS: String = "arg_saveinstance_num_results"
        var POIS_SAVE_KEY: String = "pois_save_key"
        var LOG_TAG: String = "MapFragment"
        val TAG: String? = "MapFragment"

        // Stores the flag under the "redirect" argument key, where the fragment can read it back
        // through its arguments after recreation.
        fun newInstance(redirectToMapFreeHandDraw: Boolean): Fragment {
            val mapFragment: Fragment = MapFragment()

            // Create the fragment's arguments if there are any
            val bundle = Bundle()
            bundle.putBoolean("redirect", redirectToMapFreeHandDraw)
            mapFragment.arguments = bundle

            return mapFragment
        }

        // context is forced non-null with !!, so a null context throws before any dialog is built;
        // the OK button has no listener and only dismisses the dialog.
        fun showOkDialogWithText(context: Context?, messageText: String?) {
            val builder: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(
                context!!,
                R.style.AlertDialogStyle
            )
            builder.setMessage(messageText)
            builder.setCancelable(true)
            builder.setPositiveButton("OK", null)
            builder.show()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // resultsInfo must already be inflated here, since !! throws if the view is null when
        // state is saved.
        outState.putString(ARG_SAVEINSTANCE_NUM_RESULTS, resultsInfo!!.text.toString())
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null map means it has not been built yet, so showMap creates it; otherwise the
        // existing map is reused and only refreshed through reload.
        if (null == mMap) {
            showMap(mSavedInstanceState)
        } else {
            val search = PisosApplication.search!!
            // Clears the flag at index 1 of the shared search filter before the reload reads the
            // search.
            search.filter.set(1, false)
            reload()
        }
        setupFabMenu()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            // Only kept in a field here; reload is what copies it back into resultsInfo.
            savedResultsInfoText = savedInstanceState.getString(ARG_SAVEINSTANCE_NUM_RESULTS)
        }
    }

    /**
     * Needs mMap, mProgressBar and PisosApplication.search to be non-null, since each is
     * dereferenced with !!.
     */
    fun reload() {
        setupFreeHandDraw()

        val search = PisosApplication.search!!
        //El search code ha cambiado
        if (search.location.getCode() != oldSearchCode) {
            //generar limites
            PisosApplication.search!!.location.clearSearchBounds()
            PisosApplication.search!!.location.setExcludeCode(false)
            positionMapViewport()
        }

        // The fragment itself handles camera moves, map clicks and marker clicks; setting the
        // listeners again on each reload replaces the previous registration.
        mMap!!.setOnCameraMoveListener(this)
        mMap!!.setOnMapClickListener(this)
        mMap!!.setOnMarkerClickListener(this)
        mProgressBar!!.visibility = View.GONE

        getPois()

        // The saved text overwrites whatever the view shows only when some text was restored;
        // otherwise the current text stays.
        if (savedResultsInfoText != null) resultsInfo!!.text = savedResultsInfoText
    }

    /**
     * One page per entry in the marker's encryptedIds. As an inner class it reaches the fragment's
     * mContext, activity, tracker and updateAlertsResultLauncher, so it must only be built while
     * the fragment is attached.
     */
    inner class PoiPagerAdapter(
        mapMarker: MapMarker,
        private val showCloseButton: Boolean,
    ) : PagerAdapter() {
        private var placeIds: Array<String>
        /**
         * Formats numbers with Spanish conventions, e.g. 1234567 becomes "1.234.567".
         */
        private val numberFormatter = NumberFormat.getNumberInstance(
            Locale(
                "es",
                "ES"
            )
        )
        private val emptyFoto: Drawable
        private var adapter: GalleryPagerAdapter? = null
        @JvmField
        var photo_slided: Boolean = false

        init {
            this.placeIds = mapMarker.encryptedIds
            // mContext must be set before the adapter is built, since !! throws on null.
            this.emptyFoto = mContext!!.getResources().getDrawable(R.color.prim_gray_extra_ligh)
        }

        override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
            (collection as ViewPager).removeView(view as View?)
        }

        /**
         * The contact screen result comes back through updateAlertsResultLauncher, not
         * startActivity, so the fragment can react when it returns.
         */
        private fun setContactButton(
            contactContainer: TextView?, property: Property?,
            id: String, nonEncryptedId: String?, contactModel: ContactModel,
        ) {
            contactContainer!!.setText(R.string.contact)
            contactContainer.setOnClickListener { v: View ->
                val intent = Intent(v.context, SendContactActivity::class.java)
                intent.putExtra("extra_id", id)
                intent.putExtra("extra_non_encrypted_id", nonEncryptedId)
                intent.putExtra("com.veldadex.pisos.extra.PROPERTY", property)
                intent.putExtra("com.veldadex.pisos.contactact.contactmodel", contactModel)
                intent.putExtra(
                    "com.veldadex.pisos.contactactivityorigin",
                    "mapa"
                )
                updateAlertsResultLauncher.launch(intent)
                PisosApplication.trackEvent("parrilla_mapa", "preview", "boton-contactar", 0)
            }
        }

        /**
         * A missing favourite view is skipped, but when the view exists, property must be
         * non-null, since its id is read with !!.
         */
        private fun setFavourite(favorite: ImageView?, property: Property?) {
            if (favorite != null) {
                favorite.setImageResource(
                    if (PisosApplication.userService!!.isFavourite(
                            property!!.id
                        ))
                        R.drawable.ico_favorite_active_row
                    else
                        R.drawable.ico_favorite_inactive_row
                )

                favorite.setOnClickListener {
                    PisosApplication.trackEvent("parrilla_mapa", "preview", "favorito", 0)
                    // The state is toggled first and then read back from the service, so the icon
                    // shows what the service reports; activity is recorded only when the property
                    // ends up as a favourite.
                    PisosApplication.userService!!.toggleFavorite(property.id, false)
                    if (PisosApplication.userService!!.isFavourite(
                            property.id
                        )
                    ) {
                        favorite.setImageResource(R.drawable.ico_favorite_active_row)
                        PisosApplication.userService!!.registrarActividad(
                            property.id,
                            "Favorito",
                            "AppMobile"
                        )
                    } else {
                        favorite.setImageResource(R.drawable.ico_favorite_inactive_row)
                    }
                }
            }
        }

        private fun setWhatsAppButton(whatsAppButton: TextView?, property: Property?) {
            // The button is shown only when the property has a non-empty WhatsApp number, and
            // hidden otherwise; in both branches whatsAppButton must be non-null.
            if (property != null && property.whatsappNumber != null && property.whatsappNumber!!
                    .length != 0
            ) {
                whatsAppButton!!.visibility = View.VISIBLE
                whatsAppButton.setOnClickListener {
                    val intent = Intent(
                        activity,
                        SendContactWhatsAppActivity::class.java
                    )
                    intent.putExtra("com.veldadex.pisos.extra.PROPERTY", property)
                    intent.putExtra(
                        PisosApplication.EXTRA_ORIGIN,
                        "mapa"
                    )
                    intent.putExtra("arg_property_url", property.url)
                    // activity is forced non-null, so a click after the fragment detaches would
                    // throw.
                    activity!!.startActivity(intent)

                    PisosApplication.trackEvent("mapa", "boton-whatsapp", "", 0)
                    // Each WhatsApp tap is logged twice: once as an event and once as a screen
                    // view.
                    tracker.trackScreenView("MapFragment", "ctawhatsapp", "varios")
                }
            } else {
                whatsAppButton!!.visibility = View.GONE
            }
        }
    }
}
