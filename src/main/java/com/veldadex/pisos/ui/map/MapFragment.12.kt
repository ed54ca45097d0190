package com.veldadex.pisos.ui.map

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.airbnb.paris.Paris
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.gms.maps.GoogleMap
import com.veldadex.pisos.GlideApp
import com.veldadex.pisos.R
import com.veldadex.pisos.data.property.getBathsInt
import com.veldadex.pisos.data.property.getPriceSuffix
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.UninterceptableViewPager2ItemClick
import com.veldadex.pisos.ui.activity.PisosBaseActivity
import com.veldadex.pisos.ui.fragments.BaseFragment
import com.veldadex.pisos.ui.helpers.PhoneHelper
import com.veldadex.pisos.ui.helpers.PropertyViewedHelper
import com.veldadex.pisos.ui.view.font.FontTextView

// This file shows one part of the MapFragment class: the nested adapter that binds map property cards
// and its view holder, which fills a card's views, handles loading and sets up the gallery.
// Members used here that are declared in other parts of the class:
//   getContactModel
//   fun setFavoriteHeart(favoriteHeart: ImageView)
//   private fun setContactButton(contactContainer: TextView, property: Property, id: String, nonEncryptedId: String, contactModel: ContactModel)
//   private fun setFavourite(favorite: ImageView, property: Property)
//   private fun setWhatsAppButton(whatsAppButton: TextView, property: Property)
//   private inner class GalleryPagerAdapter : PagerAdapter
class MapFragment : BaseFragment(), GoogleMap.OnCameraIdleListener, GoogleMap.OnMapClickListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnMarkerClickListener, OnProximitySearchResultListener {
    private var cardViewWithStroke: Boolean = false
    private var mContext: Activity? = null

    /**
     * Adapter for property cards on the map. showCloseButton decides whether each card shows its
     * close control.
     */
    inner class PoiAdapter(private val showCloseButton: Boolean) : RecyclerView.Adapter<PoiAdapter.PoiViewHolder>() {
        private lateinit var adapter: GalleryPagerAdapter

        inner class PoiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val row: ViewGroup = itemView.findViewById(R.id.row)
            private val title: TextView = itemView.findViewById(R.id.title)
            private val price: TextView = itemView.findViewById(R.id.price)
            private val price_drop: TextView = itemView.findViewById(R.id.price_drop)
            private val price_suffix: TextView = itemView.findViewById(R.id.price_suffix)
            private val surface: TextView = itemView.findViewById(R.id.surface)
            private val bathrooms: TextView = itemView.findViewById(R.id.bathrooms)
            private val rooms: TextView = itemView.findViewById(R.id.rooms)
            private val floor: TextView = itemView.findViewById(R.id.floor)
            private val obra_nueva: View = itemView.findViewById(R.id.obra_nueva)
            private val approximate: TextView = itemView.findViewById(R.id.approximate)
            private val photo_counter: View = itemView.findViewById(R.id.photo_counter)
            private val close: View = itemView.findViewById(R.id.close)
            private val noPhoto: LinearLayout = itemView.findViewById(R.id.noPhoto)
            private val gallery: View = itemView.findViewById(R.id.gallery)
            private val callContact: TextView = itemView.findViewById(R.id.callContact)
            private val sendEmailContact: TextView = itemView.findViewById(R.id.sendEmailContact)
            private val whatsAppContact: TextView = itemView.findViewById(R.id.whatsAppContact)
            private val favorite: ImageView = itemView.findViewById(R.id.favorite)
            private val mLayerExclusive: View? = itemView.findViewById(R.id.mLayerExclusive)
            private val mExclusiveText: TextView? = itemView.findViewById(R.id.mExclusiveText)
            private val viewed: ViewGroup = itemView.findViewById(R.id.viewed)
            private val view_pager: UninterceptableViewPager2ItemClick = itemView.findViewById(R.id.view_pager)
            private val image: ImageView = itemView.findViewById(R.id.image)
            val current_photo: TextView  = itemView.findViewById(R.id.current_photo)
            private val num_photos: TextView = itemView.findViewById(R.id.num_photos)
            val videoMedia: ImageView = itemView.findViewById(R.id.videoMedia)
            val virtualTourMedia: ImageView = itemView.findViewById(R.id.virtualTourMedia)
            val floorPlanMedia: ImageView = itemView.findViewById(R.id.floorPlanMedia)

            private val body: RelativeLayout? = itemView.findViewById(R.id.body)
            private val progress: View? = itemView.findViewById(R.id.progress)
            private val productTag: FontTextView = itemView.findViewById(R.id.productTag)

            /**
             * Hides the card body and shows the progress view. Both views are optional here, so a
             * layout without them is left as it is.
             */
            fun showLoading() {
                body?.visibility = RelativeLayout.GONE
                progress?.visibility = RelativeLayout.VISIBLE
            }

            /**
             * Fills every view of the card from property. Unlike showLoading, this requires the
             * layout to contain body and progress, and mContext must be set before the first bind.
             */
            fun bind(property: Property, placeId: String) {
                setFavoriteHeart(favorite)
                body!!.visibility = RelativeLayout.VISIBLE
                progress!!.visibility = RelativeLayout.GONE
                // clipToOutline clips the card content to the outline of the stroked background
                // drawable.
                if (cardViewWithStroke) {
                    row.setBackgroundResource(R.drawable.background_map_card_stroke)
                    row.clipToOutline = true
                }else{
                    row.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.background_primary))
                }
                // Activity is recorded only for properties that carry a new-housing id, and it is
                // recorded again on every bind of that card.
                val newHousingId = property.newHousing?.nonEncryptedId
                if (newHousingId != null) {
                    PisosApplication.userService.registrarActividad(
                        property.nonEncryptedId, "FichaInmuebleMapa", "AppMobile", newHousingId
                    )
                }
                if (showCloseButton) {
                    close.visibility = View.VISIBLE
                } else {
                    close.visibility = View.GONE
                }
                // The listener is set even when the close control is hidden.
                close.setOnClickListener {
                    onClose()
                }

                viewed.visibility = if (PropertyViewedHelper.isViewed(property.nonEncryptedId)) View.VISIBLE else View.GONE

                // The call button is shown only on devices that can place calls.
                if (PhoneHelper.canMakeCalls(PisosApplication.instance)) {
                    if (callContact != null) {
                        callContact.visibility = View.VISIBLE
                    }
                } else {
                    if (callContact != null) {
                        callContact.visibility = View.GONE
                    }
                }
                if (title != null) {
                    title.text = property.title
                }
                price.text = property.priceLiteral
                val priceSuffix = property.getPriceSuffix()
                price_suffix.text = priceSuffix
                // A previousPrice of -1 means no earlier price, so the drop label is cleared and
                // hidden.
                if (property.previousPrice != -1) {
                    price_drop.visibility = View.VISIBLE
                    // The "%)" suffix is added after formatting, so it is not part of the template
                    // string.
                    if (property.pricePercentage != null && property.pricePercentage!! > 0) {
                        price_drop.setText(
                                resources.getString(R.string.price_down_row_template).format(
                                        property.priceVariation,
                                        property.pricePercentage.toString()
                                ) + "%)"
                        )
                    } else {
                        price_drop.setText(
                                resources.getString(R.string.price_down_template).format(property.priceVariation)
                        )
                    }
                } else {
                    price_drop.text = ""
                    price_drop.visibility = View.GONE
                }
                if (property.surfaceLong > 0) {
                    surface.text = property.surfaceLong.toString() + " " + resources.getString(R.string.surface_sufix)
                    surface.visibility = View.VISIBLE
                } else {
                    surface.visibility = View.GONE
                }

                // Requires PisosApplication.search to be non-null. The count is shown only when it
                // is positive and the search placeKind contains "F002".
                if (property.roomsInt > 0 && PisosApplication.search!!.placeKind.contains("F002")) {
                    rooms.text = String.format("%s %s", property.roomsInt, resources.getQuantityString(R.plurals.room_abbreviation, property.roomsInt))
                    rooms.visibility = View.VISIBLE
                } else {
                    rooms.visibility = View.GONE
                    rooms.text = ""
                }
                if(bathrooms != null) {
                    if(property.getBathsInt() > 0 && PisosApplication.search!!.placeKind.contains("F002")) {
                        bathrooms.text = String.format("%s %s", property.getBathsInt(), resources.getQuantityString(R.plurals.bathrooms, property.getBathsInt()))
                        bathrooms.visibility = View.VISIBLE
                    } else {
                        bathrooms.text = ""
                        bathrooms.visibility = View.GONE
                    }
                }

                // When the floor name is missing or "-1", the floor text is not changed.
                if (floor != null && property.floorName != null && property.floorName != "-1") {
                    floor.text = property.formattedFloorName
                }
                obra_nueva.visibility = if (property.isNewHome) View.VISIBLE else View.GONE
                // exclusiveTag must not be null. An empty tag hides the exclusive layer.
                if(property.exclusiveTag!!.isEmpty()){
                    mLayerExclusive?.visibility = View.GONE
                }else{
                    mLayerExclusive?.visibility = View.VISIBLE
                    mExclusiveText?.text = property.exclusiveTag
                }

                //Basic Products Tag
                if (property.isTop || property.isPremium || property.isNewHighlighted) {
                    productTag.visibility = View.VISIBLE
                    // These checks run in order and each one overwrites the tag. When several
                    // flags are set, Top wins over highlighted, and highlighted wins over premium.
                    if (property.isPremium) {
                        Paris.style(productTag).apply(R.style.basic_products_tag)
                        productTag.background.setTint(ContextCompat.getColor(context!!, R.color.tag_color_premium))
                        productTag.text = resources.getString(R.string.premium_tag)
                    }
                    if (property.isNewHighlighted) {
                        Paris.style(productTag).apply(R.style.basic_products_tag)
                        productTag.background.setTint(ContextCompat.getColor(context!!, R.color.tag_color_highlighted))
                        productTag.text = resources.getString(R.string.highlighted_tag)
                    }
                    if (property.isTop) {
                        Paris.style(productTag).apply(R.style.basic_products_tag)
                        productTag.background.setTint(ContextCompat.getColor(context!!, R.color.tag_color_top))
                        productTag.text = resources.getString(R.string.top_tag)
                    }
                } else {
                    productTag.visibility = View.GONE
                }

                // Only a locationPrecision of 3 counts as an exact location. Every other value,
                // including unknown ones, shows the approximate label.
                approximate.setText(
                        if (property.locationPrecision == 3)
                            R.string.exact_location
                        else
                            R.string.aproximate_location
                )
                // This adapter is replaced further down when the property has images. The listener
                // is attached to the pager, not to the adapter, so it survives the swap.
                adapter = GalleryPagerAdapter()
                view_pager.adapter = adapter
                // Keeps the photo counter in step with the gallery page
                val listener = object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                    // Turns the zero-based page into a one-based counter. On the first page after
                    // the photos, the counter moves up one more when floor plans exist. For
                    // example, with 5 images and 2 plans, position 5 gives 6 and then 7.
                    override fun onPageSelected(position: Int) {
                        var index = position + 1
                        if (index == property.images.size + 1 && !property.floorPlans!!.isEmpty()) {
                            index++
                        }
                        // Each page change re-tags the favourite view with this property's id.
                        favorite.tag = property.nonEncryptedId
                        current_photo.text = "$index/"
                    }

                    override fun onPageScrollStateChanged(state: Int) {}
                }
                view_pager.addOnPageChangeListener(listener)
                if(!property.images.isEmpty()) {
                    val thumbnail : String = if(property.thumbnail != null) property.thumbnail!!.replace('\\','/') else PisosApplication.maxImageCuttedBaseUrl + property.thumbnail!!.replace('\\','/')
                    if (property.images.isEmpty() && property.floorPlans != null && property.floorPlans!!.isEmpty()) {
                        current_photo.visibility = View.GONE
                        view_pager.visibility = View.GONE
                        image.visibility = View.VISIBLE
                        GlideApp.with(this@MapFragment)
                                .load(thumbnail)
                                .placeholder(R.color.prim_gray_extra_ligh)
                                .error(R.drawable.background_no_photo)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(image)
                    } else {
                        view_pager.visibility = View.VISIBLE
                        // Pages cover allImages, while the counter logic in the listener uses
                        // images and floorPlans.
                        view_pager.adapter = GalleryPagerAdapter(property.allImages.toTypedArray())
                        // The new adapter starts at page 0, so the counter is reset to match.
                        current_photo.text = "1/"
                        current_photo.visibility = View.VISIBLE
                        image.visibility = View.GONE
                    }
                    // videos, virtualTours and floorPlans must be non-null whenever the property
                    // has images.
                    if(property.videos!!.isNotEmpty()){
                        videoMedia.visibility = View.VISIBLE
                    }else{
                        videoMedia.visibility = View.GONE
                    }
                    if(property.virtualTours!!.isNotEmpty()){
                        virtualTourMedia.visibility = View.VISIBLE
                    }else{
                        virtualTourMedia.visibility = View.GONE
                    }
                    if(property.floorPlans!!.isNotEmpty()){
                        floorPlanMedia.visibility = View.VISIBLE
                    }else{
                        floorPlanMedia.visibility = View.GONE
                    }
                    // The total counts photos plus floor plans. For example, 5 images and 2 plans
                    // show "7" next to the current index.
                    num_photos.text = (property.images.size + property.floorPlans!!.size).toString()
                    num_photos.visibility = View.VISIBLE
                    photo_counter.visibility = View.VISIBLE
                    noPhoto.visibility = View.GONE
                    gallery.visibility = View.VISIBLE
                } else {
                    num_photos.visibility = View.GONE
                    photo_counter.visibility = View.GONE
                    noPhoto.visibility = View.VISIBLE
                    gallery.visibility = View.GONE
                    image.setImageResource(R.drawable.background_no_photo)
                }
                setWhatsAppButton(whatsAppContact, property)
                (context as PisosBaseActivity).setCallButton(
                    callContact, callContact, property, getContactModel.invoke(property, null, null), "mapa", "Mapa", "llamada_Mapa"
                )
                // placeId is passed as the contact id, and nonEncryptedId must be non-null here.
                setContactButton(sendEmailContact, property, placeId, property.nonEncryptedId!!, getContactModel.invoke(property, null, null))
                setFavourite(favorite, property)
            }

        }
    }

}
