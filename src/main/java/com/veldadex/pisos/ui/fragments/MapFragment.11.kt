/*
 * Shows a Google map together with a pager of points of interest, and the class listens for camera
 * moves, map clicks and marker clicks. PoiPagerAdapter makes one page for each id in placeIds.
 * Each new page shows a progress view and is handed to loadPoiPageItem in a coroutine on the
 * fragment's lifecycleScope. Whenever the pager settles on a page, setPrimaryItem updates
 * counter_text and the previous and next buttons from the current position. The nested
 * GalleryPagerAdapter loads image URLs into ImageViews with Glide, and ViewHolder groups the views
 * of a row.
 */
package com.veldadex.pisos.ui.fragments

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.gms.maps.GoogleMap
import com.veldadex.pisos.GlideApp
import com.veldadex.pisos.R
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.TouchImageView
import com.veldadex.pisos.ui.UninterceptableViewPagerItemClick
import com.veldadex.pisos.ui.view.NetworkImageView
import com.veldadex.pisos.ui.view.font.FontTextView
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * The class implements the three GoogleMap listener interfaces, so it can be registered directly
 * as the map's camera-move, click and marker-click listener.
 */
class MapFragment : BaseFragment(), GoogleMap.OnCameraMoveListener, GoogleMap.OnMapClickListener,
    GoogleMap.OnMarkerClickListener {

    /**
     * Navigation button that setPrimaryItem makes visible only while another page follows the
     * current one.
     */
    var counter_next: ImageButton? = null
    /**
     * Navigation button that setPrimaryItem makes visible only when the current position is above
     * zero.
     */
    var counter_previus: ImageButton? = null


    /* ************************************************************************************* */
    /* ************************************************************************************* */
    /* *                                POI VIEW PAGER ADAPTER                             * */
    /* ************************************************************************************* */

    /**
     * Pager adapter that shows one point of interest per page.
     */
    inner class PoiPagerAdapter : PagerAdapter() {


        /**
         * This must be assigned before the pager calls getCount or setPrimaryItem. Being lateinit,
         * reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var placeIds : Array<String>

        /**
         * Returning POSITION_NONE makes ViewPager drop every page on notifyDataSetChanged and
         * rebuild each one, so pages always reflect the current placeIds.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }

        override fun getCount(): Int {
            return placeIds.size
        }

        override fun instantiateItem(collection: ViewGroup, position: Int): Any {
            Log.i(LOG_TAG, "Viewpager instantiateItem $position")


            val inflater = LayoutInflater.from(collection.getContext())
            // The view is inflated without a parent, and ViewPager supplies its layout params when
            // it is added.
            val convertView = inflater.inflate(R.layout.row_map_pager, null)
            // The body stays hidden and the progress indicator stays visible until the page's
            // content has been loaded.
            convertView.findViewById<View>(R.id.body).setVisibility(View.GONE)
            convertView.findViewById<View>(R.id.progress).setVisibility(View.VISIBLE)
            (collection as ViewPager).addView(convertView)

            // The coroutine is tied to the fragment's lifecycle and is cancelled with it. The
            // position and this page's view are passed along so the loader fills the right page.
            lifecycleScope.launch {

                loadPoiPageItem(
                    this@MapFragment,
                    this@PoiPagerAdapter,
                    position,
                    convertView
                )
            }


            // This view is the key object that isViewFromObject and destroyItem later receive for
            // this page.
            return convertView!!
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object` as View
        }


        /**
         * Example with three ids: at position 0 the text gets "1" and "3", previous is hidden and
         * next is shown. At position 2 previous is shown and next is hidden, because 3 < 3 is
         * false. With one id, both buttons are hidden.
         */
        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {

            val size = placeIds.size
            counter_text!!.text = String.format(
                getString(R.string.templateResultInfo),
                (position + 1).toString(),
                size.toString()
            )

            if (position > 0) {
                counter_previus!!.visibility = View.VISIBLE
            } else {
                counter_previus!!.visibility = View.GONE
            }
            if (position + 1 < count) {
                counter_next!!.visibility = View.VISIBLE
            } else {
                counter_next!!.visibility = View.GONE
            }

        }


        /**
         * Pages through image paths, creating one full-size ImageView per path.
         */
        private inner class GalleryPagerAdapter : PagerAdapter {
            var galleryImages = arrayOf<String>()

            constructor() : super() {

            }

            constructor(images: Array<String>) : super() {
                galleryImages = images
            }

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

                val photoview = ImageView(container.context)

                // The lower-cased copy is used only for the "http" check. The URL itself is built
                // from the original string, so its case is kept.
                var url = galleryImages.get(position).toLowerCase(Locale.getDefault())

                url = if (url.contains("http")) galleryImages.get(position) else PisosApplication.maxImageCuttedBaseUrl + galleryImages.get(
                    position
                )
                // A gray placeholder shows while Glide loads the image, which is then
                // center-cropped and cross-faded in.
                GlideApp.with(container.context)
                    .load(url)
                    .placeholder(R.color.prim_gray_extra_ligh)
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(photoview)

                // The position tag lets a page's image view be found later with findViewWithTag.
                photoview.setTag("vp_photoview_$position")

                container.addView(photoview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                return photoview
            }


            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                return view === `object` as View
            }

            /**
             * This replaces the whole array and notifies the pager so that the count is read
             * again.
             */
            fun setImages(images: Array<String>) {
                galleryImages = images

                notifyDataSetChanged()
            }

            /**
             * Each TouchImageView child that is not the current page is fitted back to the screen,
             * so a page seen again starts unzoomed.
             */
            override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {

                val childCount = container.childCount
                for (i in 0 until childCount) {
                    val child = container.getChildAt(i)
                    if (child is TouchImageView) {
                        if (child !== `object`)
                            child.fitToScreen()
                    }
                }
            }
        }

        /**
         * Holds references to the views of one row. Every field stays null until it is assigned.
         */
        protected inner class ViewHolder {
            var view_pager: UninterceptableViewPagerItemClick? = null
            var current_photo: TextView? = null
            var num_photos: TextView? = null
            var price: TextView? = null
            var price_suffix: TextView? = null
            var approximate: TextView? = null
            var price_drop: TextView? = null
            var title: TextView? = null
            var photo_counter: View? = null
            var mExclusiveText: TextView? = null
            var rooms: TextView? = null
            var bathrooms: TextView? = null
            var noPhoto: LinearLayout? = null
            var floorPlanMedia: ImageView? = null
            var image: NetworkImageView? = null
            var floor: TextView? = null
            var surface: TextView? = null
            var favorite: ImageView? = null
            var close: View? = null
            var obra_nueva: View? = null
            var gallery: View? = null
            var mLayerExclusive: ViewGroup? = null
            var callContact:TextView? = null
            var whatsAppContact:FontTextView? = null
            var contact_button:TextView? = null
            var sendEmailContact:TextView? = null
            var virtualTourMedia: ImageView? = null
            var videoMedia: ImageView? = null
        }

    }
    /* ************************************************************************************* */

}
