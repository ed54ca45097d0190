/*
 * Fills one map marker card from the Property already stored in the view's tag, logs a visit for
 * it, and sets text and visibility for every field from that property's data. Child views are
 * looked up into a fresh ViewHolder on each call, then populated top to bottom. Photos go either
 * to a GalleryPagerAdapter inside the card's pager, with a page-change listener keeping the
 * counter text current, or to a no-photo placeholder. Buttons are wired last through the enclosing
 * fragment's helpers, so the card relies on that fragment's currentMarker, resources and context.
 */
package com.veldadex.pisos.ui.fragments

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.maps.GoogleMap
import com.veldadex.pisos.R
import com.veldadex.pisos.data.property.bathsInt
import com.veldadex.pisos.data.property.priceSuffix
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.UninterceptableViewPagerItemClick
import com.veldadex.pisos.ui.activity.PisosBaseActivity
import com.veldadex.pisos.ui.helpers.PhoneHelper
import com.veldadex.pisos.ui.view.NetworkImageView

// This excerpt shows one part of MapFragment: the inner pager adapter whose doGetView
// fills the point-of-interest card for a map marker, wiring its holder views, photos,
// media badges, prices and contact buttons.
// Members used here but declared elsewhere in the class:
//   private val getContactModel: GetContactModel
//   private fun setContactButton(contactContainer: TextView, property: Property, id: String, nonEncryptedId: String, contactModel: ContactModel)
//   private fun setFavourite(favorite: ImageView, property: Property)
//   private fun setWhatsAppButton(whatsAppButton: TextView, property: Property)
//   private inner class GalleryPagerAdapter : PagerAdapter
//   protected inner class ViewHolder
class MapFragment : BaseFragment(), GoogleMap.OnCameraMoveListener, GoogleMap.OnMapClickListener, GoogleMap.OnMarkerClickListener {

    companion object

    /**
     * Pager adapter for marker cards; showCloseButton only decides whether each card's close view
     * is visible or gone.
     */
    inner class PoiPagerAdapter(private val showCloseButton: Boolean) : PagerAdapter() {
        /**
         * Holds the GalleryPagerAdapter built with no arguments during the most recent doGetView
         * call.
         */
        private var adapter: MapFragment.GalleryPagerAdapter? = null

        /**
         * Precondition: vi.tag must already hold a Property, otherwise the cast throws. The same
         * vi passed in is filled and returned, and placeId is used only by the email contact
         * button.
         */
        protected fun doGetView(vi: View, placeId: String): View {
            val property = vi.tag as Property
            // Logs an activity entry on every call, so binding the same card twice logs it twice;
            // the !! throws if the user service is null.
            PisosApplication.getUserService()!!.registrarActividad(property.nonEncryptedId, "FichaInmuebleMapa", "AppMobile")
            // A new holder is made on each call and is not kept on vi, so every bind repeats all
            // the lookups.
            val holder = ViewHolder()
            // The explicit as casts throw when a layout lacks the id, while the untyped lookups
            // such as obra_nueva, call, send_email, whatsapp, layer_exclusive and exclusive_text
            // may leave null, which the later ?. calls allow.
            holder.title = vi.findViewById<View>(R.id.title) as TextView
            holder.price = vi.findViewById<View>(R.id.price) as TextView
            holder.price_drop = vi.findViewById<View>(R.id.price_drop) as TextView
            holder.price_suffix = vi.findViewById<View>(R.id.price_suffix) as TextView
            holder.surface = vi.findViewById<View>(R.id.surface) as TextView
            holder.bathrooms = vi.findViewById<View>(R.id.bathrooms) as TextView
            holder.rooms = vi.findViewById<View>(R.id.rooms) as TextView
            holder.floor = vi.findViewById<View>(R.id.floor) as TextView
            holder.obra_nueva = vi.findViewById(R.id.obra_nueva)
            holder.approximate = vi.findViewById<View>(R.id.aproximate_location) as TextView
            holder.photo_counter = vi.findViewById<View>(R.id.photo_counter) as View
            holder.close = vi.findViewById<View>(R.id.close) as View
            holder.noPhoto = vi.findViewById<View>(R.id.noPhoto) as LinearLayout
            holder.gallery = vi.findViewById<View>(R.id.gallery) as View
            holder.callContact = vi.findViewById(R.id.call)
            holder.sendEmailContact = vi.findViewById(R.id.send_email)
            holder.whatsAppContact = vi.findViewById(R.id.whatsapp)
            holder.favorite = vi.findViewById<View>(R.id.btn_favourite_heart) as ImageView
            holder.mLayerExclusive = vi.findViewById(R.id.layer_exclusive)
            holder.mExclusiveText = vi.findViewById(R.id.exclusive_text)

            if (showCloseButton) {
                holder.close!!.visibility = View.VISIBLE
            } else {
                holder.close!!.visibility = View.GONE
            }
            // Reads currentMarker at tap time rather than at bind time, and does nothing when no
            // marker is selected.
            holder.close!!.setOnClickListener {
                val marker = currentMarker
                if (marker != null) {
                    deselectMarker(marker)
                }
            }

            // The call button is visible only when the device can place calls; it is wired later
            // either way.
            val canMakeCalls = PhoneHelper.canMakeCalls(PisosApplication.instance)
            if (canMakeCalls) {
                holder.callContact?.setVisibility(View.VISIBLE)
            } else {
                holder.callContact?.setVisibility(View.GONE)
            }
            holder.title?.text = property.title

            holder.price!!.text = property.priceLiteral


            holder.price_suffix!!.text = property.priceSuffix
            // A previousPrice of -1 means no earlier price; any other value shows the drop line,
            // built from priceVariation and pricePercentage through the price_down_row_template
            // string.
            if (property.previousPrice != -1) {
                holder.price_drop!!.visibility = View.VISIBLE
                holder.price_drop!!.text = String.format(resources.getString(R.string.price_down_row_template), property.priceVariation, property.pricePercentage)
            } else {
                holder.price_drop!!.text = ""
                holder.price_drop!!.visibility = View.GONE
            }
            // Shows the value, a space and the surface suffix string, so 85 gives "85 " followed
            // by that suffix; zero or negative hides the field.
            if (property.surfaceLong > 0) {
                holder.surface!!.text = "" + property.surfaceLong + " " + resources.getString(R.string.surface_sufix)
                holder.surface!!.visibility = View.VISIBLE
            } else {
                holder.surface!!.visibility = View.GONE
            }
            // Rooms show only when positive and the current search's placeKind contains "F002";
            // getSearch() is reached only when roomsInt > 0 and throws if null. Example: 3 gives
            // "3 " plus the plural form chosen for 3.
            if (property.roomsInt > 0
                    && PisosApplication.getSearch()!!.placeKind.contains("F002")) {
                holder.rooms!!.text = String.format("%s %s", property.roomsInt,
                        resources.getQuantityString(R.plurals.room_abbreviation, property.roomsInt))
                holder.rooms!!.visibility = View.VISIBLE
            } else {
                holder.rooms!!.visibility = View.GONE
                holder.rooms!!.text = ""
            }
            // Same rule as rooms, but the bathrooms view is optional, so a layout without it skips
            // this block.
            if (holder.bathrooms != null) {
                if (property.bathsInt > 0
                        && PisosApplication.getSearch()!!.placeKind.contains("F002")) {
                    holder.bathrooms!!.text = String.format("%s %s", property.bathsInt,
                            resources.getQuantityString(R.plurals.bathrooms, property.bathsInt))
                    holder.bathrooms!!.visibility = View.VISIBLE
                } else {
                    holder.bathrooms!!.text = ""
                    holder.bathrooms!!.visibility = View.GONE
                }
            }

            // Text is set only when floorName is neither null nor "-1"; otherwise the view keeps
            // whatever text it already had and is not hidden.
            if (holder.floor != null) {
                if (property.floorName != null && property.floorName != "-1") {
                    holder.floor!!.text = property.formattedFloorName
                }
            }


            holder.obra_nueva?.setVisibility(if (property.isNewHome) View.VISIBLE else View.GONE);



            // An empty tag hides the exclusive layer; any non-empty tag is shown as that layer's
            // text.
            if (property.tag.length == 0) {
                holder.mLayerExclusive?.visibility = View.GONE
            } else {
                holder.mLayerExclusive?.visibility = View.VISIBLE

                holder.mExclusiveText?.text = property.tag
            }

            // Only locationPrecision 3 gets the exact-location label; every other value shows the
            // approximate label.
            holder.approximate!!.setText(if (property.locationPrecision == 3) R.string.exact_location else R.string.aproximate_location)

            holder.image = vi.findViewById<View>(R.id.network_image) as NetworkImageView
            holder.view_pager = vi.findViewById<View>(R.id.view_pager) as UninterceptableViewPagerItemClick
            // The pager gets an adapter here before any photo check, and the photo branch below
            // may replace it with one built over the property's images.
            adapter = GalleryPagerAdapter()
            holder.view_pager!!.setAdapter(adapter)
            holder.current_photo = vi.findViewById<View>(R.id.current_photo) as TextView
            holder.num_photos = vi.findViewById<View>(R.id.total_photos) as TextView
            holder.videoMedia = vi.findViewById<View>(R.id.videoMedia) as ImageView
            holder.virtualTourMedia = vi.findViewById<View>(R.id.virtualTourMedia) as ImageView
            holder.floorPlanMedia = vi.findViewById<View>(R.id.floorPlanMedia) as ImageView
            // Keeps the "current photo" counter in step with the gallery page
            val listener = object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(index: Int) {}
                override fun onPageScrolled(index: Int, offset: Float, pixelOffset: Int) {}
                // Returns early for zero or one image. Index 0 writes "1/", while later pages
                // write only index + 1, so index 2 gives "3"; the total is shown in the separate
                // total_photos view.
                override fun onPageSelected(index: Int) {
                    if (property.images.size == 0 || property.images.size == 1) return
                    val text: String
                    if (index == 0) //Actualizar la vista para que en el paginador se vea bien
                    {
                        text = "1/"
                    } else {
                        val page = index + 1
                        text = page.toString() + ""
                    }
                    holder.current_photo!!.text = text
                }
            }
            // A new listener is added on every bind, and it captures this call's property and
            // holder.
            holder.view_pager!!.addOnPageChangeListener(listener)
            // Placeholder and error images are set before any URL is loaded, so a failed or
            // pending load shows these resources.
            holder.image!!.setErrorImageResId(R.drawable.background_no_photo)
            holder.image!!.setDefaultImageResId(R.color.prim_gray_extra_ligh)
            holder.image!!.setScaleType(ImageView.ScaleType.CENTER_CROP)
            // With at least one image, the pager is filled from property.images, the counter
            // starts at "1/", and the total count, photo counter and gallery become visible.
            if (property.images.size > 0) {
                val imgUrl: String?
                imgUrl = if (property.thumbnail != null) {
                    property.thumbnail!!.replace('\\', '/')
                } else {
                    PisosApplication.getMaxImageCuttedBaseUrl() + property.thumbnail!!.replace('\\', '/')
                }
                if (property.images.size == 0) {
                    holder.current_photo!!.visibility = View.GONE
                    holder.view_pager!!.visibility = View.GONE
                    holder.image!!.visibility = View.VISIBLE
                    holder.image!!.setDefaultImageResId(R.color.prim_gray_extra_ligh)
                    holder.image!!.setErrorImageResId(R.drawable.background_no_photo)
                    holder.image!!.setImageUrl(imgUrl, PisosApplication.getVolleyImageLoader())
                } else {
                    holder.view_pager!!.visibility = View.VISIBLE
                    holder.view_pager!!.setAdapter(GalleryPagerAdapter(property.images.toTypedArray()))
                    holder.current_photo!!.text = "1/"
                    holder.current_photo!!.visibility = View.VISIBLE
                    holder.image!!.visibility = View.GONE
                }
                // The videos, virtualTours and floorPlans lists must be non-null here or the !!
                // throws; each badge shows only for a non-empty list. With no images these badges
                // are left at their current visibility.
                holder.videoMedia!!.visibility = if (property.videos!!.size > 0) View.VISIBLE else View.GONE
                holder.virtualTourMedia!!.visibility = if (property.virtualTours!!.size > 0) View.VISIBLE else View.GONE
                holder.floorPlanMedia!!.visibility = if (property.floorPlans!!.size > 0) View.VISIBLE else View.GONE
                holder.num_photos!!.text = property.images.size.toString()
                holder.num_photos!!.visibility = View.VISIBLE
                holder.photo_counter!!.visibility = View.VISIBLE
                holder.noPhoto!!.visibility = View.GONE
                holder.gallery!!.visibility = View.VISIBLE
            } else {
                // No images: the counters and gallery hide, the no-photo layout shows, and the
                // network image is given an empty URL.
                holder.num_photos!!.visibility = View.GONE
                holder.photo_counter!!.visibility = View.GONE
                holder.noPhoto!!.visibility = View.VISIBLE
                holder.gallery!!.visibility = View.GONE
                holder.image!!.setImageUrl("", PisosApplication.getVolleyImageLoader())
            }
            // Buttons are wired after all fields are filled. The call button goes through the
            // hosting activity, so getContext() must be a non-null PisosBaseActivity or this
            // throws. Call and email each receive a contact model from getContactModel(property,
            // null, null).
            setWhatsAppButton(holder.whatsAppContact, property)
            (this@MapFragment.getContext() as PisosBaseActivity?)!!.setCallButton(holder.callContact, holder.callContact, property, getContactModel(property, null, null), "mapa", "Mapa", "llamada_Mapa")
            setContactButton(holder.sendEmailContact, property, placeId, property.nonEncryptedId, getContactModel(property, null, null))
            setFavourite(holder.favorite, property)
            // The caller receives the same view it passed in, now populated and carrying its
            // listeners.
            return vi
        }
    }
}
