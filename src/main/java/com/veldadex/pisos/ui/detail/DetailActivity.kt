package com.veldadex.pisos.ui.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.squareup.picasso.Picasso
import com.veldadex.pisos.R
import com.veldadex.pisos.data.property.addCampaignToShareUrl
import com.veldadex.pisos.data.property.bathsInt
import com.veldadex.pisos.data.property.getPriceSuffix
import com.veldadex.pisos.data.property.getPricePercentage
import com.veldadex.pisos.data.property.getPriceVariation
import com.veldadex.pisos.data.property.isActive
import com.veldadex.pisos.databinding.ActivityDetailBinding
import com.veldadex.pisos.databinding.PropertyDetailBinding
import com.veldadex.pisos.domain.contact.ContactModel
import com.veldadex.pisos.domain.contact.GetContactModel
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.domain.tracking.ScreenTracker
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.activity.PisosBaseActivity
import com.veldadex.pisos.ui.helpers.PropertyViewedHelper
import com.veldadex.pisos.ui.inactiveProperty.InactivePropertyActivity
import com.veldadex.pisos.ui.property.PropertyViewModel
import com.veldadex.pisos.ui.reportError.ReportErrorFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The detail of one listing. It loads the listing by its encrypted id and shows its photos, price,
 * features, description, advertiser and the ways to contact. Opened with a list of ids it pages
 * through them with the toolbar arrows. A push opens it with the action ACTION_CALL or
 * ACTION_CONTACT to call or contact as soon as the listing is shown; a listing that is no longer
 * active opens [InactivePropertyActivity] instead.
 */
class DetailActivity : PisosBaseActivity() {

    /** The sections of features the features sheet lists. */
    enum class FeatureType {
        BASIC,
        EQUIPMENT_AND_INSTALLATIONS,
        FURNITURE_AND_FINISHES,
        OUTSIDE,
        OTHERS,
        ENERGY,
        TOURIST_RENTAL_REGISTRATION,
        NUMBER_RENTAL_REGISTRATION,
        TENANTS,
        ROOM_INFO,
        HOUSING_INFO,
        HOUSING_FEATURES
    }

    private lateinit var binding: ActivityDetailBinding
    private val detail: PropertyDetailBinding get() = binding.scrollRef

    private val viewModel: PropertyViewModel by viewModel()
    private val tracker: ScreenTracker by inject()
    private val getContactModel: GetContactModel by inject()

    private var propertyId: String? = null
    private var navigationIds: ArrayList<String>? = null
    private var navigationPosition = 0
    private var fromSearch = false
    private var actionCall = false
    private var actionContact = false
    private var origin: String = PisosApplication.originActivity.UNDEFINED.name

    /** The listing on screen, set once it has loaded. */
    var property: Property? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val extras = intent.extras
        propertyId = extras?.getString(EXTRA_ID)
        if (propertyId.isNullOrEmpty()) {
            finish()
            return
        }
        fromSearch = extras?.getBoolean(EXTRA_FROM_SEARCH, false) ?: false
        if (extras?.getBoolean(EXTRA_SHOW_NAVIGATION, false) == true) {
            navigationIds = extras.getStringArrayList(EXTRA_NAVIGATION_IDS)
            navigationPosition = extras.getInt(EXTRA_NAVIGATION_POSITION, 0)
        }
        extras?.getString(EXTRA_ORIGIN_ACTIVITY)?.let { origin = it }
        extras?.getString(EXTRA_TOOLBAR_TITLE)?.let { detail.toolbar.toolbarTitle.text = it }
        actionCall = intent.action == ACTION_CALL
        actionContact = intent.action == ACTION_CONTACT

        detail.toolbar.toolbarBack.setOnClickListener { onBackPressed() }
        binding.toolbarShareFavorite.back.setOnClickListener { onBackPressed() }

        observeViewModel()
        setNavigationButtons()
        loadProperty()
    }

    private fun observeViewModel() {
        viewModel.onGetPropertyEvent.observe(this) { onPropertyLoaded(it) }
        viewModel.onGetPropertyError.observe(this) {
            detail.shimmerLayout.visibility = View.GONE
            detail.alertError.visibility = View.VISIBLE
            detail.alertError.setText(R.string.error_send_retry)
        }
    }

    private fun loadProperty() {
        detail.alertError.visibility = View.GONE
        detail.shimmerLayout.visibility = View.VISIBLE
        viewModel.getProperty(propertyId!!)
    }

    private fun onPropertyLoaded(property: Property) {
        if (!property.isActive()) {
            startActivity(Intent(this, InactivePropertyActivity::class.java))
            finish()
            return
        }
        this.property = property
        detail.shimmerLayout.visibility = View.GONE
        PropertyViewedHelper.setViewed(property.nonEncryptedId)

        setTitleAndPrice(property)
        setBasics(property)
        setDescription(property)
        setGallery(property)
        setAgent(property)
        setContactButtons(property)
        setShare(property)
        setReportError(property)
        trackView(property)

        // A push's call or contact button acts once, on the first listing shown.
        if (actionCall) {
            actionCall = false
            binding.callBtnContainer.performClick()
        }
        if (actionContact) {
            actionContact = false
            binding.sendEmailContainer.performClick()
        }
    }

    private fun setTitleAndPrice(property: Property) {
        detail.title.text = property.title
        detail.location.text = property.subtitle ?: property.location?.name
        detail.price.text = property.priceLiteral
        detail.priceSuffix.text = if (property.price != null) property.getPriceSuffix() else ""
        // A previous price shows how much it dropped, e.g. "Ha bajado 20.000 € (10%)".
        val previousPrice = if (property.operation?.prices != null) property.previousPrice else -1
        if (previousPrice > 0 && property.getPriceVariation().isNotEmpty()) {
            detail.priceDrop.visibility = View.VISIBLE
            detail.priceDrop.text = getString(R.string.price_down_row_template,
                property.getPriceVariation(), property.getPricePercentage() + ")")
        } else {
            detail.priceDrop.visibility = View.GONE
        }
    }

    private fun setBasics(property: Property) {
        val rooms = property.roomsInt
        detail.rooms.visibility = if (rooms > 0) View.VISIBLE else View.GONE
        if (rooms > 0) detail.rooms.text = "$rooms ${resources.getQuantityString(R.plurals.room, rooms)}"
        val baths = property.bathsInt
        detail.bathrooms.visibility = if (baths > 0) View.VISIBLE else View.GONE
        if (baths > 0) detail.bathrooms.text = "$baths ${resources.getQuantityString(R.plurals.bathrooms, baths)}"
        val surface = property.surface
        detail.surface.visibility = if (surface != null) View.VISIBLE else View.GONE
        detail.surface.text = "$surface ${getString(R.string.surface_sufix)}"
        val floor = property.formattedFloorName
        detail.floor.visibility = if (floor.isNullOrEmpty()) View.GONE else View.VISIBLE
        detail.floor.text = floor
    }

    private fun setDescription(property: Property) {
        detail.description.text = property.description
    }

    private fun setGallery(property: Property) {
        val gallery = detail.headerGallery
        val images = property.images
        if (images.isEmpty()) {
            gallery.noPhoto.visibility = View.VISIBLE
            gallery.photoCounter.visibility = View.GONE
            return
        }
        gallery.noPhoto.visibility = View.GONE
        gallery.photoCounter.visibility = View.VISIBLE
        gallery.viewPager.adapter = GalleryAdapter(images)
        gallery.totalPhotos.text = images.size.toString()
        gallery.currentPhoto.text = "1/"
        gallery.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                gallery.currentPhoto.text = "${position + 1}/"
            }
        })
        gallery.exclusiveText.text = property.exclusiveTag
        gallery.layerExclusive.visibility = if (property.exclusiveTag.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun setAgent(property: Property) {
        val agent = detail.agent
        val owner = property.owner
        if (owner == null || owner.name.isNullOrEmpty()) {
            agent.root.visibility = View.GONE
            return
        }
        agent.contactForm.visibility = View.GONE
        agent.partialAgentTitle.text = owner.name
        agent.partialAgentLocation.text = owner.location?.address
        agent.reference.text = property.referenceId
        agent.privateSeller.visibility = if (owner.isProfessional) View.GONE else View.VISIBLE
        agent.specialistRecommended.visibility = if (owner.isSpecialist) View.VISIBLE else View.GONE
        if (!owner.logo.isNullOrEmpty()) {
            Picasso.get().load(owner.logo).fit().centerInside().into(agent.image)
        } else {
            agent.image.visibility = View.GONE
        }
    }

    private fun contactModel(property: Property): ContactModel = getContactModel(property, null, null)

    private fun setContactButtons(property: Property) {
        val contactModel = contactModel(property)
        setContactButton(binding.sendEmailContainer, binding.sendEmail, property.id, property.nonEncryptedId,
            contactModel, CONTACT_ORIGIN, false)
        setContactButton(detail.headerGallery.contactSliderButton, property.id, property.nonEncryptedId,
            contactModel, "${CONTACT_ORIGIN}_slider", false)
    }

    private fun setShare(property: Property) {
        val share = View.OnClickListener { share(property) }
        detail.headerGallery.fabShare.setOnClickListener(share)
        binding.toolbarShareFavorite.toolbarShareAction.setOnClickListener(share)
    }

    /** Shares the listing as text: its title, a short summary and its link. */
    private fun share(property: Property) {
        PisosApplication.trackEvent(EVENT_CATEGORY, "compartir", "", 0L)
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.shared_ad_subject))
            putExtra(Intent.EXTRA_TEXT, shareText(this@DetailActivity, property, "ficha"))
            type = "text/plain"
        }
        startActivity(Intent.createChooser(sendIntent, null))
    }

    private fun setReportError(property: Property) {
        detail.reportErrorTitle.setOnClickListener {
            val fragment = ReportErrorFragment.newInstance(property.nonEncryptedId, false)
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss()
        }
    }

    private fun trackView(property: Property) {
        tracker.trackScreenView(
            "${PisosApplication.getSearch()?.currentScreenClassTrackingInfo}/ficha",
            "${PisosApplication.getSearch()?.currentScreenNameTrackingInfo} - ficha - ${property.nonEncryptedId}",
            "ficha"
        )
    }

    /**
     * Wires the next and previous arrows that page through the ids the opener passed.
     */
    private fun setNavigationButtons() {
        val toolbar = detail.toolbar
        val ids = navigationIds
        if (ids.isNullOrEmpty()) {
            toolbar.toolbarNext.visibility = View.INVISIBLE
            toolbar.toolbarPrevious.visibility = View.INVISIBLE
            return
        }
        toolbar.toolbarNext.setOnClickListener { navigateTo(navigationPosition + 1) }
        toolbar.toolbarPrevious.setOnClickListener { navigateTo(navigationPosition - 1) }
        updateNavigationArrows()
    }

    private fun navigateTo(position: Int) {
        val ids = navigationIds ?: return
        if (position < 0 || position >= ids.size) return
        navigationPosition = position
        propertyId = ids[position]
        updateNavigationArrows()
        binding.scrollview.scrollTo(0, 0)
        loadProperty()
    }

    private fun updateNavigationArrows() {
        val ids = navigationIds ?: return
        detail.toolbar.toolbarNext.visibility = if (navigationPosition + 1 < ids.size) View.VISIBLE else View.INVISIBLE
        detail.toolbar.toolbarPrevious.visibility = if (navigationPosition > 0) View.VISIBLE else View.INVISIBLE
    }

    /** The header photos, one page each. */
    private inner class GalleryAdapter(private val images: List<String>) : PagerAdapter() {
        override fun getCount(): Int = images.size

        override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val image = ImageView(container.context)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            Picasso.get().load(images[position]).error(R.drawable.detalle_fotonodisponible).into(image)
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return image
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }

    companion object {
        const val EXTRA_ORIGIN_ACTIVITY = "extra_origin_activity"
        const val ACTION_CALL = "ACTION_CALL"
        const val ACTION_CONTACT = "ACTION_CONTACT"
        const val ACTION_BODY = "ACTION_BODY"

        private const val EXTRA_ID = "extra_id"
        private const val EXTRA_FROM_SEARCH = "extra_from_search"
        private const val EXTRA_SHOW_NAVIGATION = "extra_show_navigation"
        private const val EXTRA_NAVIGATION_IDS = "extra_navigation_ids"
        private const val EXTRA_NAVIGATION_POSITION = "extra_navigation_position"
        private const val EXTRA_TOOLBAR_TITLE = "extra_toolbar_title"
        private const val EVENT_CATEGORY = "ficha"
        private const val CONTACT_ORIGIN = "detalle"

        /** Opens the listing with the encrypted id [id]. */
        @JvmStatic
        fun createIntent(context: Context?, id: String?): Intent =
            Intent(context, DetailActivity::class.java).putExtra(EXTRA_ID, id)

        /**
         * Opens the listing [id] of a list: with [showNavigation] the arrows page through [ids]
         * from [position]; [fromSearch] tells it was opened from the search results.
         */
        @JvmStatic
        fun createIntent(
            context: Context?,
            id: String?,
            fromSearch: Boolean,
            showNavigation: Boolean,
            ids: List<String>,
            position: Int
        ): Intent = createIntent(context, id)
            .putExtra(EXTRA_FROM_SEARCH, fromSearch)
            .putExtra(EXTRA_SHOW_NAVIGATION, showNavigation)
            .putStringArrayListExtra(EXTRA_NAVIGATION_IDS, ArrayList(ids))
            .putExtra(EXTRA_NAVIGATION_POSITION, position)

        /**
         * The text a listing is shared with: the title, then rooms, surface and price when known
         * (e.g. "3 habitaciones, 95m², 485.000 €"), then its link tagged with the [campaign].
         */
        @JvmStatic
        fun shareText(context: Context, property: Property, campaign: String): String {
            val summary = StringBuilder()
            if (property.roomsInt > 0) {
                summary.append(property.rooms).append(" ")
                    .append(context.resources.getQuantityString(R.plurals.room, property.roomsInt))
            }
            if (property.surfaceLong > 0) {
                if (summary.isNotEmpty()) summary.append(", ")
                summary.append(property.surface).append("m²")
            }
            if ((property.price?.value ?: 0) > 0) {
                if (summary.isNotEmpty()) summary.append(", ")
                summary.append(property.priceLiteral).append(property.getPriceSuffix())
            }
            val url = property.url?.let { addCampaignToShareUrl(it, campaign) } ?: ""
            @Suppress("DEPRECATION")
            return Html.fromHtml(String.format(context.getString(R.string.shared_ad_body), property.title, summary, url)).toString()
        }
    }
}
