/*
 * Drives one screen from a single loaded Property. onCreate reads the extras and registers the
 * view-model observers before it asks for the listing. Each result then fans out through
 * onPropertyLoaded to one set-method per section, which fills that section's views and wires its
 * listeners from that Property. The toolbar arrows swap propertyId and reload in the same
 * activity, which is why the set-methods set visibility in both branches instead of relying on the
 * layout's defaults. Replies from the contact screens come back through onActivityResult, which
 * compares the contacted timestamp stored at load time to tell a real contact from a cancel. The
 * companion holds the intent builders and two public @JvmStatic helpers: the loan arithmetic and
 * the share text.
 */
package com.veldadex.pisos.ui.detail

import com.veldadex.pisos.ui.imageViewPager.ImageViewPagerActivity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.snackbar.Snackbar
import com.squareup.picasso.Picasso
import com.veldadex.pisos.R
import com.veldadex.pisos.data.property.addCampaignToShareUrl
import com.veldadex.pisos.data.property.bathsInt
import com.veldadex.pisos.data.property.getOccupancyStatusId
import com.veldadex.pisos.data.property.getPriceSuffix
import com.veldadex.pisos.data.property.getPricePercentage
import com.veldadex.pisos.data.property.getPriceVariation
import com.veldadex.pisos.data.property.isActive
import com.veldadex.pisos.data.property.isRentToOwn
import com.veldadex.pisos.data.property.isVPO
import com.veldadex.pisos.data.property.shouldShowIrpaMsg
import com.veldadex.pisos.databinding.ActivityDetailBinding
import com.veldadex.pisos.databinding.PropertyDetailBinding
import com.veldadex.pisos.domain.contact.ContactModel
import com.veldadex.pisos.domain.contact.GetContactModel
import com.veldadex.pisos.domain.mortgage.GetMortgageCalculatorDataParams
import com.veldadex.pisos.domain.mortgage.GetMortgageCalculatorValues
import com.veldadex.pisos.domain.mortgage.GetMortgageCalculatorValuesResult
import com.veldadex.pisos.domain.mortgage.MortgageCalculatorValuesResponse
import com.veldadex.pisos.domain.properties.GetSimilarProperties
import com.veldadex.pisos.domain.properties.GetSimilarPropertiesResult
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.domain.properties.PropertyFeature
import com.veldadex.pisos.domain.tracking.ScreenTracker
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.activity.PisosBaseActivity
import com.veldadex.pisos.ui.adMap.AdMapActivity
import com.veldadex.pisos.ui.alerts.PeekingLinearLayoutManager
import com.veldadex.pisos.ui.contactPoll.ContactPollActivity
import com.veldadex.pisos.ui.fragments.ContactSendDialog
import com.veldadex.pisos.ui.helpers.ContactHelper
import com.veldadex.pisos.ui.helpers.NoteHelper
import com.veldadex.pisos.ui.helpers.PreferenceHelper
import com.veldadex.pisos.ui.helpers.PropertyViewedHelper
import com.veldadex.pisos.ui.helpers.UserHelperCompat
import com.veldadex.pisos.ui.inactiveProperty.InactivePropertyActivity
import com.veldadex.pisos.ui.microsite.MicrositeActivity
import com.veldadex.pisos.ui.mortgage.MortgageRequestActivity
import com.veldadex.pisos.ui.openHouse.SetOpenHouseContent
import com.veldadex.pisos.ui.priceDrop.PriceAlertRegisterFormActivity
import com.veldadex.pisos.ui.property.PropertyViewModel
import com.veldadex.pisos.ui.reportError.ReportErrorFragment
import com.veldadex.pisos.ui.sendContactWhatsapp.SendContactWhatsAppActivity
import com.veldadex.pisos.ui.view.SimplePropertyRowView
import com.veldadex.pisos.utils.ImagesVideoWrapper
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The detail of one listing. It loads the listing by its encrypted id and shows its photos, price,
 * features, description, legal information, advertiser and the ways to contact (form, call,
 * WhatsApp, visit, open house), with share, favourite and note, price-drop alert, mortgage and
 * error report. Opened with a list of ids it pages through them with the toolbar arrows. A push
 * opens it with the action ACTION_CALL or ACTION_CONTACT to call or contact as soon as the listing
 * is shown; a listing that is no longer active opens [InactivePropertyActivity] instead.
 */
class DetailActivity : PisosBaseActivity(), ContactSendDialog.ContactSendDialogListener,
    NewVisitBottomSheetDialog.NewVisitListener {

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

    /**
     * Inflated in onCreate before anything reads it. The detail getter below goes through it, so
     * neither may be touched earlier.
     */
    private lateinit var binding: ActivityDetailBinding
    /**
     * The views under the scrollRef include. The send, call and WhatsApp containers and the
     * share/favourite toolbar are reached through binding directly.
     */
    private val detail: PropertyDetailBinding get() = binding.scrollRef

    /**
     * Loads listings. Its results arrive through the two LiveData observed in observeViewModel,
     * never as a return value.
     */
    private val viewModel: PropertyViewModel by viewModel()
    private val tracker: ScreenTracker by inject()
    private val getContactModel: GetContactModel by inject()
    private val getSimilarProperties: GetSimilarProperties by inject()

    /** A rental, told by its operation (the price literal holds no "/mes": that is the operation's suffix). */
    private val Property.isRental: Boolean get() = operation?.type == "ResidentialRental"

    /** An amount in euros as the detail's prices read ("1.350 €"). */
    private fun euros(amount: Number) = getString(R.string.mortgage_price_euro, NumberFormat.getNumberInstance(Locale("es", "ES")).format(amount))

    /**
     * Called like a function inside a coroutine in setMortgageCalculator, and only there, to get a
     * place's taxes, fees and rates.
     */
    private val getMortgageCalculatorValues: GetMortgageCalculatorValues by inject()

    /**
     * Encrypted id of the listing on screen. onCreate finishes when it is missing, so the !! in
     * loadProperty never meets null. navigateTo replaces it when paging.
     */
    private var propertyId: String? = null
    /**
     * Set only when the opener asked for navigation. While it is null or empty, the arrows stay
     * invisible.
     */
    private var navigationIds: ArrayList<String>? = null
    /**
     * Index of propertyId within navigationIds. Only navigateTo moves it, after its bounds check.
     */
    private var navigationPosition = 0
    private var fromSearch = false
    /**
     * One-shot flags from the push action. onPropertyLoaded clears each one before clicking, so
     * paging to another listing does not call or contact again.
     */
    private var actionCall = false
    private var actionContact = false
    private var origin: String = PisosApplication.originActivity.UNDEFINED.name
    /**
     * Contacted timestamp, in seconds, read by setContacted when the listing is shown.
     * onActivityResult compares the current value with it to notice a contact made in between.
     */
    private var contactedTs = 0L

    /** The listing on screen, set once it has loaded. */
    var property: Property? = null
        private set

    /**
     * Order matters here. The observers are registered before loadProperty, so the result reaches
     * onPropertyLoaded. The navigation extras are read before setNavigationButtons decides whether
     * the arrows show.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val extras = intent.extras
        propertyId = extras?.getString(EXTRA_ID)
        // Without an id there is nothing to load. Returning here also keeps loadProperty's
        // propertyId!! from being reached.
        if (propertyId.isNullOrEmpty()) {
            finish()
            return
        }
        fromSearch = extras?.getBoolean(EXTRA_FROM_SEARCH, false) ?: false
        // The ids and the position are read only when the navigation flag is true; otherwise
        // navigationIds stays null.
        if (extras?.getBoolean(EXTRA_SHOW_NAVIGATION, false) == true) {
            navigationIds = extras.getStringArrayList(EXTRA_NAVIGATION_IDS)
            navigationPosition = extras.getInt(EXTRA_NAVIGATION_POSITION, 0)
        }
        extras?.getString(EXTRA_ORIGIN_ACTIVITY)?.let { origin = it }
        extras?.getString(EXTRA_TOOLBAR_TITLE)?.let { detail.toolbar.toolbarTitle.text = it }
        // Any other action, including none, leaves both flags false.
        actionCall = intent.action == ACTION_CALL
        actionContact = intent.action == ACTION_CONTACT

        // Both the detail toolbar and the share/favourite toolbar have a back button, and both go
        // back the same way.
        detail.toolbar.toolbarBack.setOnClickListener { onBackPressed() }
        binding.toolbarShareFavorite.back.setOnClickListener { onBackPressed() }
        setStaticTexts()

        observeViewModel()
        setNavigationButtons()
        loadProperty()
    }

    /** Labels of the sections whose views carry no text of their own. */
    private fun setStaticTexts() {
        detail.moreFeatures.setText(R.string.detail_more_features)
        detail.viewMore.setText(R.string.see_more)
        detail.priceDropAlert.setText(R.string.detail_price_drop_alert)
        detail.hipoteca.setText(R.string.mortgage_request_your_mortgage)
        detail.reportErrorTitle.setText(R.string.title_toolbar_report_error)
        detail.similarTitle.setText(R.string.detail_similar_title)
        detail.textVideomedia.setText(R.string.detail_video)
        detail.textTourMedia.setText(R.string.label_virtualtour_button)
        detail.textFloorPlanMedia.setText(R.string.detail_plans)
        detail.headerGallery.contactLabel.setText(R.string.contact)
    }

    /**
     * The error observer swaps the shimmer for a message. Nothing retries here, but paging calls
     * loadProperty again, which hides the message first.
     */
    private fun observeViewModel() {
        viewModel.onGetPropertyEvent.observe(this) { onPropertyLoaded(it) }
        viewModel.onGetPropertyError.observe(this) {
            detail.shimmerLayout.visibility = View.GONE
            detail.alertError.visibility = View.VISIBLE
            detail.alertError.setText(R.string.error_load_property)
        }
    }

    /**
     * Hides an earlier error and shows the shimmer before each request. The first load and every
     * page change therefore start from the same loading state.
     */
    private fun loadProperty() {
        detail.alertError.visibility = View.GONE
        detail.shimmerLayout.visibility = View.VISIBLE
        viewModel.getProperty(propertyId!!)
    }

    /**
     * Runs for each loaded listing, paging included. An inactive listing is replaced by the
     * inactive screen, and this activity finishes before any view is filled.
     */
    private fun onPropertyLoaded(property: Property) {
        if (!property.isActive()) {
            startActivity(Intent(this, InactivePropertyActivity::class.java))
            finish()
            return
        }
        // Stored before the sections are filled, because onActivityResult and onSaveFavoriteClick
        // read it later. It stays null until the first active listing arrives.
        this.property = property
        detail.shimmerLayout.visibility = View.GONE
        PropertyViewedHelper.setViewed(property.nonEncryptedId)

        // Each set-method fills one section from this listing alone. setContacted also stores
        // contactedTs, which onActivityResult depends on.
        setTitleAndPrice(property)
        setBasics(property)
        setDescription(property)
        setEnergy(property)
        setLegalInfo(property)
        setGallery(property)
        setMedias(property)
        setMap(property)
        setAgent(property)
        setContactButtons(property)
        setContacted(property)
        setVisit(property)
        setOpenHouse(property)
        setFavourite(property)
        setNote(property)
        setShare(property)
        setPriceDropAlert(property)
        setMortgage(property)
        setMortgageCalculator(property)
        setSimilar(property)
        setReportError(property)
        trackView(property)

        // A push's call or contact button acts once, on the first listing shown.
        if (actionCall) {
            actionCall = false
            // performClick runs the click listener the container received in setContactButtons,
            // just as a tap would.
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
        // With no price the suffix is left empty.
        detail.priceSuffix.text = if (property.price != null) property.getPriceSuffix() else ""
        // A previous price shows how much it dropped, e.g. "Ha bajado 20.000 € (10%)".
        val previousPrice = if (property.operation?.prices != null) property.previousPrice else -1
        // previousPrice is -1 when the operation has no prices. The drop line therefore needs both
        // a positive previous price and a non-empty variation. The closing parenthesis is appended
        // here to the percentage before it goes into the template.
        if (previousPrice > 0 && property.getPriceVariation().isNotEmpty()) {
            detail.priceDrop.visibility = View.VISIBLE
            detail.priceDrop.text = getString(R.string.price_down_row_template,
                property.getPriceVariation(), property.getPricePercentage() + ")")
        } else {
            detail.priceDrop.visibility = View.GONE
        }
        detail.priceInfo.setOnClickListener {
            // The sheet is told whether a regulated previous price exists, taken from
            // regulationInfo and not from the previousPrice used above.
            PricesInfoBottomSheetDialog.newInstance(property.regulationInfo?.previousPrice != null)
                .show(supportFragmentManager, PricesInfoBottomSheetDialog.TAG)
        }
        detail.obraNueva.visibility = if (property.isNewHome) View.VISIBLE else View.GONE
        detail.opcionCompra.visibility = if (property.isRentToOwn()) View.VISIBLE else View.GONE
        detail.rentalTypeTag.text = property.tag
        // A null or empty tag hides the tag view.
        detail.rentalTypeTag.visibility = if (property.tag.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Rooms and baths hide at zero, and their text is written only when shown. The plural form is
     * chosen by the count.
     */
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
        // The link and the basic-features row open the same features sheet, tagged with this
        // screen's contact origin.
        val openFeatures = View.OnClickListener {
            FeaturesBottomSheetDialog.newInstance(property, CONTACT_ORIGIN)
                .show(supportFragmentManager, FeaturesBottomSheetDialog.TAG)
        }
        detail.moreFeatures.setOnClickListener(openFeatures)
        detail.basicFeatures.setOnClickListener(openFeatures)
    }

    private fun setDescription(property: Property) {
        // Newlines become <br> because HTML rendering would collapse them. A null description
        // renders as empty text.
        @Suppress("DEPRECATION")
        detail.description.text = Html.fromHtml(property.description?.replace("\n", "<br>") ?: "")
        val openDescription = View.OnClickListener {
            DescriptionBottomSheetDialog.newInstance(property, null, CONTACT_ORIGIN)
                .show(supportFragmentManager, DescriptionBottomSheetDialog.TAG)
        }
        detail.viewMore.setOnClickListener(openDescription)
        detail.moreInformation.setOnClickListener(openDescription)
    }

    /**
     * The energy certificate: its state, then consumption and emissions with their letter. It
     * opens the certificate sheet.
     */
    private fun setEnergy(property: Property) {
        // With no energy features the section hides, so the sheet never opens without data.
        val energy = property.features?.energy.orEmpty()
        if (energy.isEmpty()) {
            detail.energy.visibility = View.GONE
            return
        }
        detail.energy.visibility = View.VISIBLE
        // Finds a feature by its label. A missing feature gives null, and the sheet then receives
        // an empty value.
        fun feature(label: String): PropertyFeature? = energy.firstOrNull { it.label == label }
        val state = feature("EnergiaEstado")
        val consumption = feature("EnergiaConsumoCategoria")
        val emissions = feature("EnergiaEmisionesCategoria")
        // The sheet takes the features' keys as labels and writes its own words and units.
        detail.energy.setOnClickListener {
            // The letter passed for consumption and emissions is the last word of the category
            // value, for example a value ending in " B" gives "B". With no space,
            // substringAfterLast returns the whole value.
            CertificadoEnergeticoBottomSheetDialog.newInstance(
                property, null,
                "EnergiaEstado", state?.value ?: "",
                "EnergiaConsumoValor", feature("EnergiaConsumoValor")?.value ?: "",
                energyLetterBadge(consumption?.value?.substringAfterLast(' ')),
                "EnergiaEmisionesValor", feature("EnergiaEmisionesValor")?.value ?: "",
                energyLetterBadge(emissions?.value?.substringAfterLast(' ')),
                null
            ).show(supportFragmentManager, CertificadoEnergeticoBottomSheetDialog.TAG)
        }
    }

    /**
     * Legal information: VPO, rented-area (IRPA) message, rental and tourist registrations and,
     * for new builds, the promoter's data.
     */
    private fun setLegalInfo(property: Property) {
        detail.vpoTag.visibility = if (property.isVPO()) View.VISIBLE else View.GONE
        detail.vpoTag.setOnClickListener {
            VPODetailBottomSheetDialog.newInstance().show(supportFragmentManager, VPODetailBottomSheetDialog.TAG)
        }
        // Only the three statuses mapped in occupancyLabel get a tag; any other id hides it.
        val occupancy = occupancyLabel(property.getOccupancyStatusId())
        detail.occupancyTag.text = occupancy?.let { getString(it) }
        detail.occupancyTag.visibility = if (occupancy == null) View.GONE else View.VISIBLE
        detail.occupancyTag.setOnClickListener {
            OccupancyStatusDetailBottomSheetDialog.newInstance(property.getOccupancyStatusId())
                .show(supportFragmentManager, OccupancyStatusDetailBottomSheetDialog.TAG)
        }
        // The IRPA card needs both a rental operation and shouldShowIrpaMsg.
        val irpa = property.isRental && property.shouldShowIrpaMsg()
        detail.zonaTensionadaCardInclude.root.visibility = if (irpa) View.VISIBLE else View.GONE
        detail.zonaTensionadaCardInclude.zonaTensionadaMoreInfo.setOnClickListener {
            IrpaInfoBottomSheetDialog.newInstance().show(supportFragmentManager, IrpaInfoBottomSheetDialog.TAG)
        }
        // The card shows the regulation values the listing has, each row hidden without its value.
        val card = detail.zonaTensionadaCardInclude
        val regulation = property.regulationInfo
        // Formats a regulated rent as euros plus the operation's suffix. A null amount yields
        // null, which empties the text while its row hides on the next line.
        val rent = { amount: Double? -> amount?.let { euros(it) + property.getPriceSuffix() } }
        // The disclaimer is HTML. LinkMovementMethod makes its links respond to taps.
        card.zonaTensionadaDisclaimer.text = Html.fromHtml(getString(R.string.irpa_info_disclaimer), Html.FROM_HTML_MODE_COMPACT)
        card.zonaTensionadaDisclaimer.movementMethod = LinkMovementMethod.getInstance()
        card.zonaTensionadaPrecioAnterior.text = rent(regulation?.previousPrice)
        card.zonaTensionadaPrecioAnteriorRow.visibility = if (regulation?.previousPrice == null) View.GONE else View.VISIBLE
        card.zonaTensionadaPrecioRegulado.text = rent(regulation?.referencePrice)
        card.zonaTensionadaPrimaryPriceRow.visibility = if (regulation?.referencePrice == null) View.GONE else View.VISIBLE
        // isLargeLandlord counts only when showLargeLandlord is true. Otherwise largeLandlord is
        // null and the row hides, whatever the flag says.
        val largeLandlord = regulation?.isLargeLandlord?.takeIf { regulation.showLargeLandlord == true }
        card.zonaTensionadaGranTenedor.text = largeLandlord?.let {
            getString(if (it) R.string.promoter_large_landlord else R.string.promoter_small_landlord) }
        card.zonaTensionadaGranTenedor.visibility = if (largeLandlord == null) View.GONE else View.VISIBLE
        // The rented message shows only when recentlyRented is exactly true; null counts as false.
        card.zonaTensionadaRentedMessage.visibility = if (regulation?.recentlyRented == true) View.VISIBLE else View.GONE
        detail.moreRentalRegistrationInfo.setOnClickListener {
            RentalRegistrationInfoBottomSheetDialog.newInstance()
                .show(supportFragmentManager, RentalRegistrationInfoBottomSheetDialog.TAG)
        }
        // The tourist registration row shows only when the features list at least one tourist
        // registration.
        val tourist = property.features?.touristRentalRegistration.orEmpty()
        detail.touristRegistration.visibility = if (tourist.isEmpty()) View.GONE else View.VISIBLE
        detail.moreTouristRegistrationInfo.setOnClickListener {
            TouristRegistrationInfoBottomSheetDialog.newInstance()
                .show(supportFragmentManager, TouristRegistrationInfoBottomSheetDialog.TAG)
        }
        val legal = property.newHousing?.legalAndCommercialInfo
        // buildStatusLabel may leave the text null or empty. The next line reads back the text set
        // here, so the two lines must stay in this order.
        detail.buildStatus.text = legal?.let { buildStatusLabel(this, it.buildStatusId) }
        detail.buildStatus.visibility = if (detail.buildStatus.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The promoter block is fed from the new-housing legal data; every value is null when the
        // listing has no newHousing. The large-landlord flag travels together with whether to show
        // it.
        renderPromoterData(detail.promoterDataContainer, detail.promoterMarketer, detail.promoterLicense,
            detail.promoterLicenseExpiration, detail.promoterLandlord, legal?.marketerName,
            legal?.buildingLicense, legal?.buildingLicenseExpirationDate, legal?.isLargeLandlord,
            legal?.showLargeLandlord == true)
        detail.promotionName.text = property.newHousing?.name
        detail.promotion.visibility = if (property.newHousing?.name.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** The tag of an occupancy status the detail explains, or null for a free property. */
    private fun occupancyLabel(statusId: Int) = when (statusId) {
        // Returns a string resource id, not text; setLegalInfo resolves it with getString.
        OccupancyStatusDetailBottomSheetDialog.ILLEGALLY_OCCUPIED -> R.string.occupancy_detail_illegally_occupied_title
        OccupancyStatusDetailBottomSheetDialog.BARE_OWNERSHIP -> R.string.occupancy_detail_bare_ownership_title
        OccupancyStatusDetailBottomSheetDialog.RENTED_WITH_TENANTS -> R.string.occupancy_detail_rented_title
        else -> null
    }

    /**
     * Rebuilt on each call from the listing's media. setMedias takes its start indices, and
     * openGallery passes it whole.
     */
    private fun mediaWrapper(property: Property) = ImagesVideoWrapper(property.images, property.virtualTours,
        property.floorPlansList, property.videos, property.thumbnail ?: "")

    private fun setGallery(property: Property) {
        val gallery = detail.headerGallery
        val images = property.images
        gallery.contactSliderButton.visibility = View.VISIBLE
        // Without photos, the pager is emptied and the method returns before the counter, the
        // exclusive tag and the zoom are set.
        if (images.isEmpty()) {
            gallery.noPhoto.visibility = View.VISIBLE
            gallery.photoCounter.visibility = View.GONE
            gallery.viewPager.adapter = null
            return
        }
        gallery.noPhoto.visibility = View.GONE
        gallery.photoCounter.visibility = View.VISIBLE
        // Tapping a page opens the full gallery at that page's index.
        gallery.viewPager.adapter = GalleryAdapter(images) { position -> openGallery(property, position) }
        gallery.totalPhotos.text = images.size.toString()
        // The counter starts at the first page; the total sits in its own view.
        gallery.currentPhoto.text = "1/"
        // Cleared first, because a reload after paging would otherwise add a second listener to
        // the same pager.
        gallery.viewPager.clearOnPageChangeListeners()
        gallery.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Pages are 0-based and the counter is 1-based, so page 0 shows "1/".
                gallery.currentPhoto.text = "${position + 1}/"
            }
        })
        gallery.exclusiveText.text = property.exclusiveTag
        gallery.layerExclusive.visibility = if (property.exclusiveTag.isEmpty()) View.GONE else View.VISIBLE
        // Zoom opens at the page shown at tap time, not at load time.
        detail.zoom.setOnClickListener { openGallery(property, gallery.viewPager.currentItem) }
    }

    /** The videos, virtual tours and plans, each opening the gallery at its first page. */
    private fun setMedias(property: Property) {
        val wrapper = mediaWrapper(property)
        // Shows a media button only when its kind exists, and makes it open the gallery at that
        // kind's first index.
        fun media(layout: View, present: Boolean, index: Int) {
            layout.visibility = if (present) View.VISIBLE else View.GONE
            layout.setOnClickListener { openGallery(property, index) }
        }
        media(detail.videoMedia, !property.videos.isNullOrEmpty(), wrapper.video_index)
        media(detail.tourMedia, !property.virtualTours.isNullOrEmpty(), wrapper.virtualTour_index)
        media(detail.floorPlanMedia, property.floorPlansList.isNotEmpty(), wrapper.floorPlan_index)
        // Reads back the visibilities just set, so it must follow the three media calls. The whole
        // row hides when none of them shows.
        val any = detail.videoMedia.visibility == View.VISIBLE || detail.tourMedia.visibility == View.VISIBLE ||
            detail.floorPlanMedia.visibility == View.VISIBLE
        detail.medias.visibility = if (any) View.VISIBLE else View.GONE
    }

    /** The full-screen gallery ([position] counts photos, then videos, tours and plans). */
    private fun openGallery(property: Property, position: Int) {
        val intent = Intent(this, ImageViewPagerActivity::class.java)
        intent.putExtra("wrapper", mediaWrapper(property))
        intent.putExtra("current_position", position)
        intent.putExtra("extra_property", property)
        intent.putExtra("contact_origin", CONTACT_ORIGIN)
        // Started for a result. onActivityResult has no branch for this code, so its reply can at
        // most refresh the contacted state.
        startActivityForResult(intent, GALLERY_REQUEST_CODE)
    }

    private fun setMap(property: Property) {
        val mapUrl = property.location?.mapUrl
        // Picasso is asked to load only when there is a map URL.
        if (!mapUrl.isNullOrEmpty()) Picasso.get().load(mapUrl).into(detail.map)
        detail.mapTip.text = property.location?.name
        detail.map.setOnClickListener {
            val map = Intent(this, AdMapActivity::class.java)
            map.putExtra("extra_property", property)
            map.putExtra("extra_is_promotion", false)
            startActivity(map)
        }
    }

    private fun setAgent(property: Property) {
        val agent = detail.agent
        val owner = property.owner
        // Without an owner, or with an owner that has no name, the whole agent card hides and
        // nothing in it is wired.
        if (owner == null || owner.name.isNullOrEmpty()) {
            agent.root.visibility = View.GONE
            return
        }
        agent.root.visibility = View.VISIBLE
        // The inline contact form inside the agent card is always hidden on this screen.
        agent.contactForm.visibility = View.GONE
        agent.partialAgentTitle.text = owner.name
        agent.partialAgentLocation.text = owner.location?.address
        agent.reference.text = property.referenceId
        // A non-professional owner is flagged as a private seller.
        agent.privateSeller.visibility = if (owner.isProfessional) View.GONE else View.VISIBLE
        agent.specialistRecommended.visibility = if (owner.isSpecialist) View.VISIBLE else View.GONE
        if (!owner.logo.isNullOrEmpty()) {
            agent.image.visibility = View.VISIBLE
            Picasso.get().load(owner.logo).fit().centerInside().into(agent.image)
        } else {
            agent.image.visibility = View.GONE
        }
        // Only professional advertisers have a microsite.
        agent.header.setOnClickListener {
            // For a private seller the header stays tappable but does nothing.
            if (owner.isProfessional) {
                val micro = Intent(this, MicrositeActivity::class.java)
                micro.putExtra(PisosApplication.EXTRA_OWNER_NEW, owner)
                startActivity(micro)
            }
        }
    }

    /**
     * Builds the contact model from the listing alone, with both other arguments null. The contact
     * buttons and sharing use it.
     */
    private fun contactModel(property: Property): ContactModel = getContactModel(property, null, null)

    private fun setContactButtons(property: Property) {
        val contactModel = contactModel(property)
        setContactButton(binding.sendEmailContainer, binding.sendEmail, property.id, property.nonEncryptedId,
            contactModel, CONTACT_ORIGIN, false)
        // The gallery's contact button sends with its own origin, "detalle_slider", so its
        // contacts can be told apart from the main button's.
        setContactButton(detail.headerGallery.contactSliderButton, property.id, property.nonEncryptedId,
            contactModel, "${CONTACT_ORIGIN}_slider", false)
        setCallButton(binding.callBtnContainer, binding.call, property, contactModel, EVENT_CATEGORY,
            "FichaInmueble", CONTACT_ORIGIN)
        // Computed after setCallButton, so whatever that call left, the container shows only with
        // telephony, a phone number and showPhone together.
        val callable = PisosApplication.isTelephonyEnabled && !property.contactInfo?.phone.isNullOrEmpty() &&
            property.showPhone
        binding.callBtnContainer.visibility = if (callable) View.VISIBLE else View.GONE

        // Without a WhatsApp number the button hides. Otherwise it opens the WhatsApp contact
        // screen with the listing, the origin and the URL, and tracks the tap.
        if (property.whatsappNumber.isNullOrEmpty()) {
            binding.whatsappButtonContainer.visibility = View.GONE
        } else {
            binding.whatsappButtonContainer.visibility = View.VISIBLE
            binding.whatsappButtonContainer.setOnClickListener {
                val whatsApp = Intent(this, SendContactWhatsAppActivity::class.java)
                whatsApp.putExtra(PisosApplication.EXTRA_PROPERTY, property)
                whatsApp.putExtra(PisosApplication.EXTRA_ORIGIN, CONTACT_ORIGIN)
                whatsApp.putExtra(SendContactWhatsAppActivity.ARG_PROPERTY_URL, property.url)
                startActivity(whatsApp)
                tracker.trackScreenView("DetailActivity", "ctawhatsapp", "varios")
            }
        }
    }

    /** "Ya contactaste el 12/05/2025" once the listing was contacted from this device. */
    private fun setContacted(property: Property) {
        val contacted = ContactHelper.alreadyContacted(property.nonEncryptedId)
        detail.contactedLayout.visibility = if (contacted) View.VISIBLE else View.GONE
        // Stored even when the listing was never contacted, so onActivityResult always has a value
        // from load time to compare against.
        contactedTs = ContactHelper.getContactedTs(property.nonEncryptedId)
        if (contacted) {
            val seconds = contactedTs
            // The stored timestamp is in seconds, so it is multiplied by 1000L, a long product, to
            // give the milliseconds Date expects.
            detail.contactedMessage.text = getString(R.string.already_contacted_date,
                SimpleDateFormat("dd/MM/yyyy", Locale("es")).format(Date(seconds * 1000L)))
        }
    }

    private fun setVisit(property: Property) {
        val visit = detail.visitLayout
        // Advertisers whose products set hideArrangeVisit get no visit section at all.
        if (property.owner?.products?.hideArrangeVisit == true) {
            visit.root.visibility = View.GONE
            return
        }
        visit.root.visibility = View.VISIBLE
        // Each load resets the section to the new-visit state, and the loop below clears every
        // day.
        visit.newVisitLayout.visibility = View.VISIBLE
        visit.alreadyVisitLayout.visibility = View.GONE
        val days = listOf(visit.visitLunes to Days.Monday(), visit.visitMartes to Days.Tuesday(),
            visit.visitMiercoles to Days.Wednesday(), visit.visitJueves to Days.Thursday(),
            visit.visitViernes to Days.Friday(), visit.visitSabado to Days.Saturday())
        fun openVisit() {
            // Collects the days selected at this moment, in Monday-to-Saturday order.
            val selected = ArrayList(days.filter { it.first.isSelected }.map { it.second })
            NewVisitBottomSheetDialog.newInstance(selected, property, null, CONTACT_ORIGIN, this)
                .show(supportFragmentManager, NewVisitBottomSheetDialog.TAG)
        }
        days.forEach { (view, _) ->
            view.isSelected = false
            // A tap toggles the day and opens the sheet at once, with the selection so far
            // including this day.
            view.setOnClickListener {
                it.isSelected = !it.isSelected
                openVisit()
            }
        }
        visit.quieroVerloButton.setOnClickListener { openVisit() }
    }

    private fun setOpenHouse(property: Property) {
        val dates = property.openHouse?.openHouseDates
        // Without open-house dates the Compose view hides and no content is set.
        if (dates.isNullOrEmpty()) {
            detail.openHouseLayoutCompose.visibility = View.GONE
            return
        }
        detail.openHouseLayoutCompose.visibility = View.VISIBLE
        // The composition is disposed with the view tree's lifecycle, not when the view detaches
        // from the window.
        detail.openHouseLayoutCompose.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        detail.openHouseLayoutCompose.setContent {
            SetOpenHouseContent(this, property, CONTACT_ORIGIN, null)
        }
    }

    private fun setFavourite(property: Property) {
        // The icons start from the stored state; the listener flips that state.
        updateFavouriteIcons(PisosApplication.userService.isFavourite(property.id))
        val toggle = View.OnClickListener {
            PisosApplication.trackEvent(EVENT_CATEGORY, "utilidades", "favorito", 0L)
            // The toggle runs in a coroutine. The icons follow the state read back afterwards, not
            // a local flip, so they match what userService holds.
            lifecycleScope.launch {
                PisosApplication.userService.toggleFavorite(property.id, false)
                val favourite = PisosApplication.userService.isFavourite(property.id)
                updateFavouriteIcons(favourite)
                // The note box follows the favourite state, as setNote does on load.
                detail.note.visibility = if (favourite) View.VISIBLE else View.GONE
                if (favourite) {
                    // Only becoming a favourite is registered as activity and may prompt the
                    // rate-app dialog.
                    PisosApplication.userService.registrarActividad(property.id, "Favorito", "AppMobile")
                    PisosApplication.showRateAppIfShould(this@DetailActivity)
                }
            }
        }
        detail.headerGallery.fabFav.setOnClickListener(toggle)
        binding.toolbarShareFavorite.toolbarFavorite.setOnClickListener(toggle)
    }

    private fun updateFavouriteIcons(favourite: Boolean) {
        val icon = if (favourite) R.drawable.ico_favorite_active else R.drawable.ico_favorite
        detail.headerGallery.fabFav.setImageResource(icon)
        binding.toolbarShareFavorite.toolbarFavorite.setImageResource(icon)
    }

    /** The private note of a favourite: saved or deleted on this device. */
    private fun setNote(property: Property) {
        // A listing without an id gets no note wiring.
        val id = property.id ?: return
        detail.note.visibility = if (PisosApplication.userService.isFavourite(id)) View.VISIBLE else View.GONE
        val note = PreferenceHelper.getNoteForProperty(id)
        // The saved note is written before the watcher is added, so filling it in does not reveal
        // the save button.
        detail.noteText.setText(note)
        detail.noteActions.visibility = if (note.isEmpty()) View.GONE else View.VISIBLE
        detail.noteSave.visibility = View.GONE
        detail.noteDelete.visibility = if (note.isEmpty()) View.GONE else View.VISIBLE
        detail.noteSave.setText(R.string.add_note)
        // Any edit shows the save button. Delete shows only while there is text.
        detail.noteText.doAfterTextChanged {
            detail.noteActions.visibility = View.VISIBLE
            detail.noteSave.visibility = View.VISIBLE
            detail.noteDelete.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        detail.noteSave.setOnClickListener {
            // Saves the text exactly as typed, even when it is empty.
            NoteHelper.save(detail.noteText.text.toString(), id, false)
            detail.noteSave.visibility = View.GONE
            Snackbar.make(binding.root, R.string.saved_note, Snackbar.LENGTH_SHORT).show()
        }
        detail.noteDelete.setOnClickListener {
            // Deleting stores an empty note. setText("") fires the watcher, which shows the
            // actions again, so hiding them has to come after it.
            NoteHelper.save("", id, false)
            detail.noteText.setText("")
            detail.noteActions.visibility = View.GONE
            Snackbar.make(binding.root, R.string.deleted_note, Snackbar.LENGTH_SHORT).show()
        }
    }

    private fun setShare(property: Property) {
        val share = View.OnClickListener { share(property) }
        detail.headerGallery.fabShare.setOnClickListener(share)
        binding.toolbarShareFavorite.toolbarShareAction.setOnClickListener(share)
    }

    /** Shares the listing as text: its title, a short summary and its link. */
    private fun share(property: Property) {
        // Tracks the share with the same contact model the buttons use, then offers the system
        // chooser.
        PisosApplication.trackEvent(EVENT_CATEGORY, "compartir", "", 0L)
        PisosApplication.fcmShareAd("ficha", contactModel(property))
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.shared_ad_subject))
            putExtra(Intent.EXTRA_TEXT, shareText(this@DetailActivity, property, "ficha"))
            type = "text/plain"
        }
        startActivity(Intent.createChooser(sendIntent, null))
    }

    private fun setPriceDropAlert(property: Property) {
        // The alert needs a positive price; a null price counts as 0.
        detail.priceDropAlert.visibility = if ((property.price?.value ?: 0) > 0) View.VISIBLE else View.GONE
        detail.priceDropAlert.setOnClickListener {
            val intent = Intent(this, PriceAlertRegisterFormActivity::class.java)
            intent.putExtra(PriceAlertRegisterFormActivity.EXTRA_PROPERTY, property)
            intent.putExtra("origin", CONTACT_ORIGIN)
            startActivity(intent)
        }
    }

    private fun setMortgage(property: Property) {
        // A mortgage request is offered only for listings that are not rentals.
        detail.hipoteca.visibility = if (property.isRental) View.GONE else View.VISIBLE
        detail.hipoteca.setOnClickListener {
            PisosApplication.fcmMortgageStart(false, CONTACT_ORIGIN)
            val intent = Intent(this, MortgageRequestActivity::class.java)
            intent.putExtra("extra_property", property)
            intent.putExtra("extra_origin", CONTACT_ORIGIN)
            startActivity(intent)
        }
    }

    /**
     * The mortgage calculator of a listing for sale: a 30-year loan at the fixed rate with 15 % of
     * the price saved, with the taxes and fees of its place (from the server). Its controls change
     * the savings (in steps of 10.000), the term (in steps of 5 years) and the rate (the fixed or
     * variable one, then in steps of 0.01); the fee, the total and the sheet follow them.
     */
    private fun setMortgageCalculator(property: Property) {
        // A missing price becomes 0, which hides the calculator just as a rental does.
        val price = property.price?.value ?: 0
        val calculator = detail.mortgageCalculator
        // Hidden until the server values arrive. It stays hidden for rentals, for listings without
        // a price and for a failed request.
        calculator.root.visibility = View.GONE
        if (property.isRental || price <= 0) return
        // Savings start at 15 % of the price, for example 250000 gives 37500. They are not rounded
        // to the 10.000 step until the slider moves.
        var savings = price * 15 / 100
        var years = 30
        lifecycleScope.launch {
            // The location id falls back to an empty string. The request always asks for a 30-year
            // term, matching where years starts.
            val result = getMortgageCalculatorValues(GetMortgageCalculatorDataParams(property.location?.id ?: "",
                price.toString(), savings.toString(), "", "30", true))
            // Any result other than Ok leaves the calculator hidden.
            if (result !is GetMortgageCalculatorValuesResult.Ok) return@launch
            val response = result.getMortgageCalculatorValuesResponse
            // The rate in use. It starts at the fixed rate and changes with the type switch and
            // the step buttons.
            var rate = response.fixedInterest
            // Assigned by the first calculate() below, before the card becomes visible and
            // clickable, so the sheet's listener always finds it set.
            lateinit var values: MortgageCalculatorValues
            // Recomputes the loan with the chosen rate copied in as fixedInterest, since
            // mortgageCalculatorValues reads only that field. The fee is the total spread over the
            // months in integer division (288377 / 360 = 801). The savings share is savings * 100
            // / price (37500 of 250000 gives 15%).
            val calculate = {
                values = mortgageCalculatorValues(response.copy(fixedInterest = rate), savings, years)
                calculator.mortgageSavingText.text = euros(savings)
                calculator.mortgageSavingPercentageText.text = "${savings * 100L / price}%"
                calculator.mortgageTerm.text = "$years ${getString(R.string.years)}"
                calculator.mortgageAnnualInterestFixed.text = "$rate %"
                calculator.mortgageFeeValue.text = euros(values.totalCost / (years * 12))
                calculator.mortgageTotalCostValue.text = euros(values.totalCost)
            }
            calculator.mortgagePropertyPrice.text = euros(price)
            // The maximum is set before the progress, so 15 % of the price is not clamped to the
            // slider's former maximum.
            calculator.savingSeekbar.max = price
            calculator.savingSeekbar.progress = savings
            calculator.termSeekbar.progress = years
            // Checking fixed and setting both progresses before the listeners are attached
            // triggers no callbacks; calculate() runs explicitly just after.
            calculator.fixedInterest.isChecked = true
            calculate()
            val slide = object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Savings snap down to whole 10.000s (47382 becomes 40000). The term snaps to
                    // multiples of 5 with a minimum of 5 (23 becomes 20, 3 becomes 5).
                    if (seekBar == calculator.savingSeekbar) savings = progress / 10000 * 10000 else years = (progress / 5 * 5).coerceAtLeast(5)
                    calculate()
                }
                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            }
            calculator.savingSeekbar.setOnSeekBarChangeListener(slide)
            calculator.termSeekbar.setOnSeekBarChangeListener(slide)
            calculator.mortgageInterestType.setOnCheckedChangeListener { _, id ->
                rate = if (id == R.id.fixed_interest) response.fixedInterest else response.variableInterest
                calculate()
            }
            listOf(calculator.substractMortgageInterestFixed to -1, calculator.addMortgageInterestFixed to 1).forEach { (button, step) ->
                button.setOnClickListener { rate = Math.round(rate * 100 + step) / 100.0; calculate() }
            }
            calculator.root.visibility = View.VISIBLE
            calculator.root.setOnClickListener {
                // Opens the full breakdown of the values from the last calculation.
                MortgageCalculatorBottomSheetDialog.newInstance(values).show(supportFragmentManager, MortgageCalculatorBottomSheetDialog.TAG)
            }
        }
    }

    /** The listings similar to this one, each opening its detail; hidden when there are none. */
    private fun setSimilar(property: Property) {
        // Hidden up front and shown only once similar listings arrive. A failure, an empty list or
        // a listing without an id leaves it hidden.
        detail.similarLayout.visibility = View.GONE
        lifecycleScope.launch {
            // The user's encrypted id and e-mail fall back to empty strings when absent.
            val result = getSimilarProperties(property.id ?: return@launch, null, UserHelperCompat.getEncryptedUserID() ?: "",
                UserHelperCompat.getEmail() ?: "")
            val similar = (result as? GetSimilarPropertiesResult.Ok)?.similarProperties.orEmpty()
            if (similar.isEmpty()) return@launch
            // Cards side by side, each three quarters of the width, the next one peeking.
            detail.similarList.layoutManager = PeekingLinearLayoutManager(this@DetailActivity, LinearLayoutManager.HORIZONTAL, false)
            // Each card opens a new detail activity for that listing, without navigation arrows.
            detail.similarList.adapter = SimilarPropertiesAdapter(similar, SimplePropertyRowView.OnSimilarClicked { ad, _ ->
                startActivity(createIntent(this@DetailActivity, ad.id))
            })
            detail.similarLayout.visibility = View.VISIBLE
        }
    }

    private fun setReportError(property: Property) {
        detail.reportErrorTitle.setOnClickListener {
            // The report form replaces the fragment container and goes on the back stack, so back
            // closes it. commitAllowingStateLoss lets the commit go through even after the state
            // was saved.
            val fragment = ReportErrorFragment.newInstance(property.nonEncryptedId, false)
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss()
        }
    }

    private fun trackView(property: Property) {
        // The screen path and name extend those of the current search with the listing's plain id.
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
            // The arrows are made INVISIBLE, not GONE, so the toolbar keeps its layout.
            toolbar.toolbarNext.visibility = View.INVISIBLE
            toolbar.toolbarPrevious.visibility = View.INVISIBLE
            return
        }
        // navigateTo ignores out-of-range targets, so these listeners need no checks of their own.
        toolbar.toolbarNext.setOnClickListener { navigateTo(navigationPosition + 1) }
        toolbar.toolbarPrevious.setOnClickListener { navigateTo(navigationPosition - 1) }
        updateNavigationArrows()
    }

    private fun navigateTo(position: Int) {
        val ids = navigationIds ?: return
        // With 3 ids, only positions 0 to 2 are accepted; anything else returns without reloading.
        if (position < 0 || position >= ids.size) return
        navigationPosition = position
        propertyId = ids[position]
        updateNavigationArrows()
        // Scrolls back to the top before the new listing loads into the same views.
        binding.scrollview.scrollTo(0, 0)
        loadProperty()
    }

    private fun updateNavigationArrows() {
        val ids = navigationIds ?: return
        // Next shows while a later id exists, and previous shows while the position is above 0.
        // With 3 ids at position 2, only previous shows.
        detail.toolbar.toolbarNext.visibility = if (navigationPosition + 1 < ids.size) View.VISIBLE else View.INVISIBLE
        detail.toolbar.toolbarPrevious.visibility = if (navigationPosition > 0) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Back from the contact form: a sent contact (no CANCEL extra, or the listing contacted since
     * it was shown: the similar listings offered after a contact close with CANCEL) refreshes the
     * contacted state, shows the advertiser's phone when the form was opened to see it, and offers
     * the contact poll while it is switched on.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result that arrives before any listing has loaded is ignored.
        val property = property ?: return
        // Counts as sent unless CANCEL is true and the contacted timestamp has not moved. CANCEL
        // with a newer timestamp still counts, and null data counts as sent.
        val sent = data?.getBooleanExtra("com.veldadex.pisos.extra.CANCEL", false) != true ||
            ContactHelper.getContactedTs(property.nonEncryptedId) != contactedTs
        // Both RESULT_OK and a send are required before anything is redrawn.
        if (resultCode != RESULT_OK || !sent) return
        when (requestCode) {
            DISPLAY_PHONE_REQUEST_CODE -> {
                ContactSendDialog.newInstance(property, CONTACT_ORIGIN).show(supportFragmentManager, "ContactSendDialog")
                // After the phone is revealed, the poll opens only when the returning screen set
                // arg_show_poll.
                if (data?.getBooleanExtra("arg_show_poll", false) == true) showContactPoll()
            }
            CONTACT_REQUEST_CODE -> showContactPoll()
        }
        // Every accepted result ends by redrawing the contacted banner, which also stores the new
        // timestamp for the next comparison.
        setContacted(property)
    }

    private fun showContactPoll() {
        // The poll opens only while its preference allows it.
        if (PreferenceHelper.showContactPoll()) startActivity(Intent(this, ContactPollActivity::class.java))
    }

    override fun onCallClick(phone: String) {
        // Without telephony nothing happens. ACTION_DIAL opens the dialer with the number filled
        // in; it does not place the call.
        if (PisosApplication.isTelephonyEnabled) {
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
        }
    }

    /** A visit request keeps the listing as a favourite. */
    override fun onSaveFavoriteClick(classifiedId: String?, isPromotion: Boolean) {
        lifecycleScope.launch {
            // Only adds the favourite: a listing that already is one is not toggled off.
            if (!PisosApplication.userService.isFavourite(classifiedId)) {
                PisosApplication.userService.toggleFavorite(classifiedId, isPromotion)
            }
            // Redraws the contacted banner and the favourite icons from the stored state.
            property?.let { setContacted(it) }
            updateFavouriteIcons(PisosApplication.userService.isFavourite(classifiedId))
        }
    }

    /** The header photos, one page each; a tap opens the full-screen gallery there. */
    private class GalleryAdapter(
        private val images: List<String>,
        private val onClick: (Int) -> Unit
    ) : PagerAdapter() {
        override fun getCount(): Int = images.size

        /**
         * Each page is the ImageView itself, because instantiateItem returns the view it adds.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val image = ImageView(container.context)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            image.setOnClickListener { onClick(position) }
            // A failed load shows the photo-not-available picture.
            Picasso.get().load(images[position]).error(R.drawable.detalle_fotonodisponible).into(image)
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return image
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Removes the same view instantiateItem added for this page.
            container.removeView(`object` as View)
        }
    }

    companion object {
        const val EXTRA_ORIGIN_ACTIVITY = "extra_origin_activity"
        const val ACTION_CALL = "ACTION_CALL"
        const val ACTION_CONTACT = "ACTION_CONTACT"
        const val ACTION_BODY = "ACTION_BODY"

        /**
         * These keys are private, so callers build the intent through createIntent.
         */
        private const val EXTRA_ID = "extra_id"
        private const val EXTRA_FROM_SEARCH = "extra_from_search"
        private const val EXTRA_SHOW_NAVIGATION = "extra_show_navigation"
        private const val EXTRA_NAVIGATION_IDS = "extra_navigation_ids"
        private const val EXTRA_NAVIGATION_POSITION = "extra_navigation_position"
        private const val EXTRA_TOOLBAR_TITLE = "extra_toolbar_title"
        private const val EVENT_CATEGORY = "ficha"
        private const val CONTACT_ORIGIN = "detalle"
        private const val GALLERY_REQUEST_CODE = 131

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
         * The whole cost of the loan: the price and its taxes and fees less the [savings], paid in
         * monthly instalments over [years] at the fixed rate (e.g. 200.000 € at 3 % over 30 years
         * with 30.000 € saved and 20.000 € of costs: 190.000 € financed, 801 € a month, 288.377 € in
         * all).
         */
        @JvmStatic
        fun mortgageCalculatorValues(values: MortgageCalculatorValuesResponse, savings: Int, years: Int = 30): MortgageCalculatorValues {
            // The transfer tax is rounded to whole euros; for example, a price of 200000 with 6
            // gives 12000.
            val taxes = Math.round(values.price * values.itpPercentage / 100).toInt()
            // Missing registry or notary costs count as 0.
            val toFinance = values.price + taxes + (values.registryCosts ?: 0) + (values.notaryAndAgency ?: 0) - savings
            // Turns the annual percent into a monthly fraction (3 gives 0.0025). Only
            // fixedInterest is read, so a caller wanting another rate copies it in.
            val monthlyRate = values.fixedInterest / 100 / 12
            // Annuity payment over years * 12 months. A zero rate would make the formula 0/0, so
            // it falls back to an even split.
            val fee = if (monthlyRate == 0.0) toFinance / (years * 12.0) else toFinance * monthlyRate / (1 - Math.pow(1 + monthlyRate, -years * 12.0))
            // The total is rounded to whole euros. The interest handed on is the total minus the
            // financed amount.
            val totalCost = Math.round(fee * years * 12).toInt()
            return MortgageCalculatorValues(values.price, taxes, values.registryCosts, values.notaryAndAgency, savings,
                toFinance, totalCost - toFinance, totalCost)
        }

        /**
         * The text a listing is shared with: the title, then rooms, surface and price when known
         * (e.g. "3 habitaciones, 95m², 485.000 €"), then its link tagged with the [campaign].
         */
        @JvmStatic
        fun shareText(context: Context, property: Property, campaign: String): String {
            // A piece gets ", " only after an earlier one, so missing rooms or surface leave no
            // leading comma.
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
            // Without a URL the link slot is empty; addCampaignToShareUrl tags the URL with the
            // campaign.
            val url = property.url?.let { addCampaignToShareUrl(it, campaign) } ?: ""
            // The template is filled with title, summary and link, passed through fromHtml and
            // turned back into plain text, which drops any markup in it.
            @Suppress("DEPRECATION")
            return Html.fromHtml(String.format(context.getString(R.string.shared_ad_body), property.title, summary, url)).toString()
        }
    }
}
