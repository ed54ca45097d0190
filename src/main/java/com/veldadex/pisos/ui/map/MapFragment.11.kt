package com.veldadex.pisos.ui.map

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.gms.maps.GoogleMap
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.veldadex.pisos.GlideApp
import com.veldadex.pisos.R
import com.veldadex.pisos.domain.contact.ContactModel
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.UninterceptableViewPager2ItemClick
import com.veldadex.pisos.ui.contact.SendContactActivity
import com.veldadex.pisos.ui.fragments.BaseFragment
import com.veldadex.pisos.ui.home.HomeActivity
import com.veldadex.pisos.ui.sendContactWhatsapp.SendContactWhatsAppActivity
import com.veldadex.pisos.ui.services.UserService
import com.veldadex.pisos.ui.v5.searchMap.MapMarker
import com.veldadex.pisos.ui.view.font.FontTextView
import java.util.Locale
import kotlinx.coroutines.launch

class MapFragment : BaseFragment(), GoogleMap.OnCameraIdleListener, GoogleMap.OnMapClickListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnMarkerClickListener,
    OnProximitySearchResultListener {

    private var redirectToProximitySearch: Boolean = false

    companion object {
        val TAG: String = ""
        var ARG_SAVEINSTANCE_NUM_RESULTS: String = ""
        var LOG_TAG: String = ""
        var POIS_SAVE_KEY: String = ""

        /**
         * Argument order differs from the bundle layout. The first parameter is stored under
         * "redirectToProximitySearch" and the second under "redirect", so callers must pass them
         * in this order.
         */
        fun newInstance(redirectToProximitySearch: Boolean, redirectToMapFreeHandDraw: Boolean): Fragment {
            val fragment: Fragment = MapFragment()
            val args = Bundle().apply {
                putBoolean("redirect", redirectToMapFreeHandDraw)
                putBoolean("redirectToProximitySearch", redirectToProximitySearch)
            }
            fragment.arguments = args
            return fragment
        }

        fun showOkDialogWithText(context: Context?, messageText: String?) {
            // A null context throws here. The dialog can be dismissed by back or outside touch,
            // and the OK button has no listener, so it only closes the dialog.
            val builder = MaterialAlertDialogBuilder(context!!, R.style.AlertDialogStyle).apply {
                setMessage(messageText)
                setCancelable(true)
                setPositiveButton("OK", null)
            }
            builder.show()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    inner class PoiAdapter(mapMarker: MapMarker, private val showCloseButton: Boolean) : RecyclerView.Adapter<PoiAdapter.PoiViewHolder>() {
        private var adapter: GalleryPagerAdapter? = null
        var photo_slided: Boolean = false
        /**
         * The list shows one row per encrypted id in the marker, so the item count always equals
         * this array's size.
         */
        val placeIds: Array<String> = mapMarker.encryptedIds

        private fun setContactButton(contactContainer: TextView?, property: Property?, id: String, nonEncryptedId: String?, contactModel: ContactModel) {
            contactContainer!!.setText(R.string.contact)
            contactContainer.setOnClickListener { v: View ->
                val intent = Intent(v.context, SendContactActivity::class.java).apply {
                    putExtra("extra_id", id)
                    putExtra("extra_non_encrypted_id", nonEncryptedId)
                    putExtra("com.veldadex.pisos.extra.PROPERTY", property)
                    putExtra("com.veldadex.pisos.contactact.contactmodel", contactModel)
                    putExtra("com.veldadex.pisos.contactactivityorigin", "mapa")
                }
                // The contact screen is started through updateAlertsResultLauncher so that its
                // result is delivered back to this fragment. The click is tracked after the screen
                // is launched.
                updateAlertsResultLauncher.launch(intent)
                PisosApplication.trackEvent("parrilla_mapa", "preview", "boton-contactar", 0)
            }
        }

        private fun setFavourite(favorite: ImageView?, property: Property?) {
            if (favorite != null) {
                val userService: UserService? = PisosApplication.getUserService()
                // The icon shows the favourite state at bind time only. Toggling goes through the
                // activity's view model and does not redraw the icon here.
                if (userService!!.isFavourite(property!!.id)) {
                    favorite.setImageResource(R.drawable.ico_favorite_active_row)
                } else {
                    favorite.setImageResource(R.drawable.ico_favorite_inactive_row)
                }
                favorite.setOnClickListener {
                    PisosApplication.trackEvent("parrilla_mapa", "preview", "favorito", 0)
                    (requireActivity() as HomeActivity).viewModel.toggleFavorite(property.id ?: "", false)
                }
            }
        }

        private fun setWhatsAppButton(whatsAppButton: TextView?, property: Property?) {
            // The button is hidden unless there is a property with a non-empty WhatsApp number.
            // The view itself must not be null in either branch.
            if (property == null || property.whatsappNumber.isNullOrEmpty()) {
                whatsAppButton!!.visibility = View.GONE
            } else {
                whatsAppButton!!.visibility = View.VISIBLE
                whatsAppButton.setOnClickListener {
                    val intent = Intent(activity, SendContactWhatsAppActivity::class.java).apply {
                        putExtra("com.veldadex.pisos.extra.PROPERTY", property)
                        putExtra(PisosApplication.EXTRA_ORIGIN, "mapa")
                        putExtra("arg_property_url", property.url)
                    }
                    // This throws if the fragment has been detached by the time the button is
                    // tapped.
                    activity!!.startActivity(intent)
                    PisosApplication.trackEvent("mapa", "boton-whatsapp", "", 0)
                    tracker.trackScreenView("MapFragment", "ctawhatsapp", "varios")
                }
            }
        }

        override fun getItemCount(): Int {
            return placeIds.size
        }

        override fun onBindViewHolder(holder: PoiViewHolder, position: Int) {
            holder.showLoading();
            // The row is put into its loading state synchronously, before any details arrive, so a
            // recycled holder does not keep showing the previous property. The work runs in the
            // fragment's lifecycleScope and is cancelled when the fragment is destroyed.
            lifecycleScope.launch {
                bindPoiDetails(position, holder)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PoiViewHolder {
            // attachToRoot is false because RecyclerView attaches the row itself.
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.row_map_pager, parent, false)
            return PoiViewHolder(view)
        }


        private inner class GalleryPagerAdapter() : PagerAdapter() {
            var galleryImages: Array<String> = arrayOf()

            /**
             * With the no-argument constructor the adapter starts empty, with zero pages, until
             * setImages is called.
             */
            constructor(images: Array<String>) : this() {
                galleryImages = images
            }

            /**
             * This removes the view added in instantiateItem. The cast assumes the container is a
             * ViewPager.
             */
            override fun destroyItem(collection: View, position: Int, view: Any) {
                (collection as ViewPager).removeView(view as View)
            }

            override fun finishUpdate(container: ViewGroup) {
                super.finishUpdate(container)
            }

            override fun getCount(): Int {
                return galleryImages.size
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val view = ImageView(container.context)
                // Relative image paths are resolved against the cut-image base URL
                val image = if (galleryImages[position].lowercase(Locale.getDefault()).contains("http")) {
                    galleryImages[position]
                } else {
                    PisosApplication.getMaxImageCuttedBaseUrl() + galleryImages[position]
                }
                GlideApp.with(container.context)
                    .load(image)
                    .placeholder(R.color.prim_gray_extra_ligh)
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(view)
                // This tag lets the image for a given page be looked up later with
                // findViewWithTag.
                view.tag = "vp_photoview_$position"
                // -1 is MATCH_PARENT, so each page image fills the pager in both width and height.
                container.addView(view, -1, -1)
                return view
            }

            override fun isViewFromObject(view: View, obj: Any): Boolean {
                // Identity comparison works because instantiateItem returns the page view itself
                // as its key object.
                return view === obj as View?
            }

            @SuppressLint("NotifyDataSetChanged")
            fun setImages(images: Array<String>) {
                galleryImages = images
                notifyDataSetChanged()
            }
        }

        /**
         * All view lookups happen once per holder instead of on every bind. Fields declared
         * nullable tolerate layouts without that id, while the non-null ones fail at construction
         * if the id is missing.
         */
        inner class PoiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val row: ViewGroup
            private val title: TextView
            private val price: TextView
            private val price_drop: TextView
            private val price_suffix: TextView
            private val surface: TextView
            private val bathrooms: TextView
            private val rooms: TextView
            private val floor: TextView
            private val obra_nueva: View
            private val approximate: TextView
            private val photo_counter: View
            private val close: View
            private val noPhoto: LinearLayout
            private val gallery: View
            private val callContact: TextView
            private val sendEmailContact: TextView
            private val whatsAppContact: TextView
            private val favorite: ImageView
            private val mLayerExclusive: View
            private val mExclusiveText: TextView
            private val viewed: ViewGroup
            private val view_pager: UninterceptableViewPager2ItemClick?
            private val image: ImageView?
            val current_photo: TextView?
            private val num_photos: TextView?
            val videoMedia: ImageView?
            val virtualTourMedia: ImageView?
            val floorPlanMedia: ImageView?
            private val body: RelativeLayout?
            private val progress: View?
            private val productTag: FontTextView?

            init {
                row = itemView.findViewById(R.id.row)
                title = itemView.findViewById(R.id.title)
                price = itemView.findViewById(R.id.price)
                price_drop = itemView.findViewById(R.id.price_drop)
                price_suffix = itemView.findViewById(R.id.price_suffix)
                surface = itemView.findViewById(R.id.surface)
                bathrooms = itemView.findViewById(R.id.bathrooms)
                rooms = itemView.findViewById(R.id.rooms)
                floor = itemView.findViewById(R.id.floor)
                obra_nueva = itemView.findViewById(R.id.obra_nueva)
                approximate = itemView.findViewById(R.id.aproximate_location)
                photo_counter = itemView.findViewById(R.id.photo_counter)
                close = itemView.findViewById(R.id.close)
                noPhoto = itemView.findViewById(R.id.noPhoto)
                gallery = itemView.findViewById(R.id.gallery)
                callContact = itemView.findViewById(R.id.call)
                sendEmailContact = itemView.findViewById(R.id.send_email)
                whatsAppContact = itemView.findViewById(R.id.whatsapp)
                favorite = itemView.findViewById(R.id.btn_favourite_heart)
                mLayerExclusive = itemView.findViewById(R.id.layer_exclusive)
                mExclusiveText = itemView.findViewById(R.id.exclusive_text)
                viewed = itemView.findViewById(R.id.viewed_tag_container)
                view_pager = itemView.findViewById(R.id.view_pager)
                image = itemView.findViewById(R.id.network_image)
                current_photo = itemView.findViewById(R.id.current_photo)
                num_photos = itemView.findViewById(R.id.total_photos)
                videoMedia = itemView.findViewById(R.id.videoMedia)
                virtualTourMedia = itemView.findViewById(R.id.virtualTourMedia)
                floorPlanMedia = itemView.findViewById(R.id.floorPlanMedia)
                body = itemView.findViewById(R.id.body)
                progress = itemView.findViewById(R.id.progress)
                productTag = itemView.findViewById(R.id.productTag)
            }
        }
    }
}
