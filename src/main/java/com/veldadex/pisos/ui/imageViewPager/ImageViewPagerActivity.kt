/*
 * Shows a full-screen gallery for one listing, which is a property or a promotion read from the
 * launching intent. onCreate reads the extras, fills the toolbar with price and room, bath and
 * surface text, and picks one of two pager adapters depending on which wrapper extra is present.
 * It then wires the call, email, WhatsApp, share and favourite controls. Both adapters build one
 * page view per position by asking their wrapper for the item type, then load an image, a video
 * page, a virtual tour launcher or a floor plan. Favourite taps go through the view model, and its
 * save event drives the icon and the confirmation UI.
 */
package com.veldadex.pisos.ui.imageViewPager

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.brightcove.player.edge.Catalog
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.model.Video
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.github.chrisbanes.photoview.PhotoView
import com.veldadex.pisos.GlideApp
import com.veldadex.pisos.R
import com.veldadex.pisos.data.promotion.Promotion
import com.veldadex.pisos.data.property.addCampaignToShareUrl
import com.veldadex.pisos.data.property.bathsInt
import com.veldadex.pisos.data.property.getPriceSuffix
import com.veldadex.pisos.databinding.ActivityImageViewPagerBinding
import com.veldadex.pisos.domain.contact.ContactModel
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.rx.SnackbarEventModel
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.activity.PisosBaseActivity
import com.veldadex.pisos.ui.activity.VideoWebViewActivity
import com.veldadex.pisos.ui.favorites.FavoriteSavedBottomSheetDialog
import com.veldadex.pisos.ui.favorites.FavoritesListsSelectionBottomSheetDialog
import com.veldadex.pisos.ui.fragments.ContactSendDialog
import com.veldadex.pisos.ui.helpers.FavoritesHelper
import com.veldadex.pisos.ui.helpers.PhoneHelper
import com.veldadex.pisos.ui.helpers.PreferenceHelper
import com.veldadex.pisos.ui.helpers.UserHelperCompat
import com.veldadex.pisos.ui.sendContactWhatsapp.SendContactWhatsAppActivity
import com.veldadex.pisos.ui.view.font.FontButton
import com.veldadex.pisos.utils.DetailGalleryWrapper
import com.veldadex.pisos.utils.ImagesVideoWrapper
import com.veldadex.pisos.utils.Utils
import com.veldadex.pisos.utils.VideoUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Hosts the gallery and acts as the ContactSendDialog listener, so the phone chosen in that dialog
 * arrives in onCallClick. Most methods expect at least one of property and promotion to be
 * non-null, and they differ in which of the two they check first.
 */
class ImageViewPagerActivity : PisosBaseActivity(), ContactSendDialog.ContactSendDialogListener {

    /**
     * Injected by Koin and scoped to this activity. It builds the contact models and the image
     * viewer model, toggles favourites and emits the save event observed below.
     */
    private val viewModel: ImageViewPagerViewModel by viewModel()
    /**
     * Origin label from the intent with "_Fotos" appended in onCreate. It stays null when the
     * launcher sent none, and every caller then substitutes an empty string.
     */
    private var contactOrigin: String? = null
    /**
     * Read from the intent in onCreate. When non-null, it takes priority over property for the
     * contact buttons, the WhatsApp button and the share text.
     */
    private var promotion: Promotion? = null
    /**
     * Read from the intent in onCreate. Wherever promotion is null, the code dereferences it with
     * !!, so one of the two must be present.
     */
    private var property: Property? = null

    /**
     * Inflated in onCreate before any other method touches views. Every method here reaches its
     * views through it.
     */
    private lateinit var binding: ActivityImageViewPagerBinding

    /**
     * Subscribes to the view model's save event for the life of this activity. Call it once, after
     * the binding exists.
     */
    private fun observeViewModel() {
        // The event only carries the toggled id. The resulting state is read again from
        // userService, so the icon follows the stored favourite state rather than the tap.
        viewModel.onSaveFavoriteEvent.observe(this, { id ->
            if (PisosApplication.userService.isFavourite(id)) {
                binding.toolbar.favorite.setImageResource(R.drawable.ico_favorite_sticky_active)
                binding.toolbar.favorite.minimumHeight = 26
                // The first save ever shows the bottom sheet and clears the flag. Every later save
                // gets the snackbar instead.
                if (PreferenceHelper.getFavoritesListFirstTime()) {
                    PreferenceHelper.setFavoritesListFirstTime(false)
                    FavoriteSavedBottomSheetDialog.newInstance(FavoritesHelper.getLastFavoritesListUsedName()).show(
                        supportFragmentManager,
                        "FavoriteSavedSheetDialog"
                    )
                } else {
                    // The snackbar names the last used list. Its "Cambiar" action reopens list
                    // selection for the same id, so the user can move the favourite elsewhere.
                    SnackbarEventModel.instance.showSnackbar(
                        String.format(
                            resources.getString(R.string.favorite_saved_on_favoritelist),
                            FavoritesHelper.getLastFavoritesListUsedName()
                        ),
                        R.drawable.ico_ok,
                        view = binding.photoCounter,
                        actionName = "Cambiar",
                        action = { showFavoritesListSelection(id) },
                        duration = SnackbarEventModel.Priority.HIGH.value
                    )
                }
            } else {
                // The id is no longer a favourite after the toggle, so the inactive drawable is
                // shown.
                binding.toolbar.favorite.setImageResource(R.drawable.ico_favorite_inactive_row)
            }
        })
    }

    /**
     * Configures the email, call and WhatsApp buttons from whichever listing is present. The
     * contact models come from the view model, and a null origin becomes "".
     */
    private fun setContactButtons() {
        // The trailing boolean passed to setContactButton is true for a promotion and false for a
        // property.
        if (promotion != null) {
            setContactButton(
                binding.sendEmailContainer,
                binding.sendEmail,
                promotion!!.id,
                promotion!!.nonEncryptedId,
                viewModel.buildContactModel(promotion!!),
                contactOrigin ?: "",
                true
            )
        } else {
            // This branch runs only when promotion is null, so property must be non-null here or
            // the !! throws.
            setContactButton(
                binding.sendEmailContainer,
                binding.sendEmail,
                property!!.id,
                property!!.nonEncryptedId,
                viewModel.buildContactModel(property!!),
                contactOrigin ?: "",
                false
            )
        }
        // Promotions use their own call button setup. Both variants receive the same event
        // category and the "FichaInmueble" label.
        if (promotion != null) {
            setCallPromotionButton(
                binding.callBtnContainer,
                binding.call,
                promotion!!,
                viewModel.buildContactModel(promotion!!),
                EVENT_CATEGORY,
                "FichaInmueble",
                contactOrigin ?: ""
            )
        } else {
            // Same arguments as the promotion branch, but built from the property.
            setCallButton(
                binding.callBtnContainer,
                binding.call,
                property!!,
                viewModel.buildContactModel(property!!),
                EVENT_CATEGORY,
                "FichaInmueble",
                contactOrigin ?: ""
            )
        }

        // The WhatsApp button is shown only when the chosen listing has a non-empty number. If
        // both listings are null, the container keeps whatever visibility the layout gave it.
        if (promotion != null) {
            if (promotion?.whatsAppNumber?.isNotEmpty() == true) {
                binding.whatsappButtonContainer.visibility = View.VISIBLE
                binding.whatsappButtonContainer.setOnClickListener {
                    // The intent carries the listing, the origin and its URL under
                    // "arg_property_url" for the WhatsApp contact screen.
                    val intent = Intent(this, SendContactWhatsAppActivity::class.java)
                    // A promotion goes under PisosApplication.EXTRA_PROMOTION. The property branch
                    // below uses a literal key instead.
                    intent.putExtra(PisosApplication.EXTRA_PROMOTION, promotion)
                    intent.putExtra(
                        PisosApplication.EXTRA_ORIGIN,
                        contactOrigin ?: ""
                    )
                    intent.putExtra("arg_property_url", promotion!!.url)
                    startActivity(intent)
                    // The "ctawhatsapp" view is tracked on every tap, right after the screen is
                    // launched.
                    viewModel.trackView("ctawhatsapp")
                }
            } else {
                binding.whatsappButtonContainer.visibility = View.GONE
            }
        } else if (property != null) {
            if (property?.whatsappNumber?.isNotEmpty() == true) {
                binding.whatsappButtonContainer.visibility = View.VISIBLE
                binding.whatsappButtonContainer.setOnClickListener {
                    val intent = Intent(this, SendContactWhatsAppActivity::class.java)
                    // The property is passed as a serializable extra under this literal key.
                    intent.putExtra(
                        "com.veldadex.pisos.extra.PROPERTY",
                        property
                    )
                    intent.putExtra(
                        PisosApplication.EXTRA_ORIGIN,
                        contactOrigin ?: ""
                    )
                    intent.putExtra("arg_property_url", property!!.url)
                    startActivity(intent)
                    viewModel.trackView("ctawhatsapp")
                }
            } else {
                binding.whatsappButtonContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Wires the toolbar back, share and favourite buttons. It reads promotion and property at
     * click time, not at setup.
     */
    private fun setListeners() {
        binding.toolbar.back.setOnClickListener { onBackPressed() }
        binding.toolbar.share.setOnClickListener {
            // Holds the plain-text share body built by whichever branch runs.
            var text: String
            if (promotion != null) {
                val stringBuilder = StringBuilder()
                // The "from" price is added only when roomsFrom > 0, a first price exists, it is
                // not hidden and valueFrom is set. For example, valueFrom 150000 yields the "from"
                // string, numberFormatter's rendering of 150000, and "€", separated by spaces. The
                // prices list itself must be non-null because of the !!.
                if (promotion!!.roomsFrom > 0 && promotion!!.operations.prices!!.size > 0 && promotion!!.operations.prices!![0].hideValueFrom != true && promotion!!.operations.prices!![0].valueFrom != null)
                    stringBuilder.append(
                        String.format(
                            "%s %s %s",
                            resources.getString(R.string.from),
                            PisosApplication.numberFormatter.format(
                                promotion!!.operations.prices!![0].valueFrom!!.toDouble()
                            ),
                            "\u20AC"
                        )
                    )
                // shared_ad_body gets the title, the optional price text and the URL.
                // Html.fromHtml(...).toString() then removes any markup, so the shared text is
                // plain.
                text = Html.fromHtml(
                    String.format(
                        baseContext.getString(R.string.shared_ad_body),
                        promotion!!.title,
                        stringBuilder,
                        promotion!!.url
                    )
                )
                    .toString()
            } else {
                // Builds a comma-separated summary from whichever of rooms, surface and price are
                // positive. For example, 3 rooms and 90 m² with no price give "3 " plus the plural
                // room word, then ", 90m²".
                val stringBuilder = StringBuilder()
                // roomsInt, surfaceLong and price are dereferenced with !!, so property must carry
                // them when promotion is null.
                if (property?.roomsInt!! > 0) {
                    stringBuilder.append(property?.rooms)
                    stringBuilder.append(" ")
                    stringBuilder.append(
                        resources.getQuantityString(
                            R.plurals.room,
                            property?.roomsInt!!
                        )
                    )
                }
                // A separator is added only if something was already written, so the summary never
                // starts with a comma.
                if (property?.surfaceLong!! > 0) {
                    if (stringBuilder.toString().isNotEmpty())
                        stringBuilder.append(", ")
                    stringBuilder.append(property?.surface)
                    stringBuilder.append("m²")
                }
                // Appends the literal price followed by its suffix.
                if (property?.price!!.value > 0) {
                    if (stringBuilder.toString().isNotEmpty())
                        stringBuilder.append(", ")
                    stringBuilder.append(property?.priceLiteral)
                    stringBuilder.append(property?.getPriceSuffix())
                }
                // The property URL gets the "ficha_visor" campaign added. A null URL leaves the
                // link slot empty.
                text = Html.fromHtml(
                    String.format(
                        baseContext.getString(R.string.shared_ad_body),
                        property?.title,
                        stringBuilder,
                        property?.url?.let { addCampaignToShareUrl(it, "ficha_visor") } ?: ""
                    )
                )
                    .toString()
            }

            // Builds a send intent for text/plain with a subject and the body built above.
            val emailIntent =
                Intent().apply {
                    action = Intent.ACTION_SEND
                    // The default subject is formatted with the user's name even when that name is
                    // null or empty.
                    var subject = String.format(
                        resources.getQuantityString(
                            R.plurals.shared_ad_subject,
                            1
                        ), UserHelperCompat.getName()
                    )
                    // A non-empty name switches to the custom subject plural, using quantity 1 as
                    // the default does.
                    if (UserHelperCompat.getName()?.isNotEmpty() == true) {
                        subject = String.format(
                            resources.getQuantityString(
                                R.plurals.shared_ad_custom_subject,
                                1
                            ), UserHelperCompat.getName()
                        )
                    }
                    putExtra(
                        Intent.EXTRA_SUBJECT,
                        subject
                    )
                    putExtra(
                        Intent.EXTRA_TEXT,
                        text
                    )
                    type = "text/plain"
                }
            // A chooser with no title lets the user pick any app that handles ACTION_SEND for
            // text/plain.
            startActivity(
                Intent.createChooser(
                    emailIntent,
                    null
                )
            )
            // Reports the share under "ficha_visor". Promotions send a null model. For properties,
            // a missing owner counts as professional.
            PisosApplication.fcmShareAd(
                "ficha_visor",
                if (property != null)
                    ContactModel(
                        property!!.nonEncryptedId, kind = property!!.propertyType?.id,
                        isProfessional = property!!.owner?.isProfessional ?: true,
                        toBrandNew = property!!.toBrandNew,
                        kindName = property!!.kindStr,
                        operation = property!!.operationId
                    ) else null
            )
        }
        // The id is the property id, or the promotion id when the property id is null or empty.
        // The flag is true only in that promotion case, with a non-empty promotion id.
        binding.toolbar.favorite.setOnClickListener {
            viewModel.toggleFavorite(
                property?.id.orEmpty().ifEmpty { promotion?.id.orEmpty() },
                property?.id.isNullOrEmpty() && !promotion?.id.isNullOrEmpty()
            )
        }
    }

    /**
     * Fills the toolbar title with the price and the subtitle with a summary line. Property takes
     * priority here, and promotion is used only when property is null.
     */
    private fun setToolbarTitleAndSubtitle() {
            if (property!=null) {
                // The title is set only when the first price has a value. Otherwise it keeps the
                // layout's text.
                if (property!!.operation?.prices?.firstOrNull()?.value != null){
                    var operationString = "${property?.priceLiteral}"
                    // The price suffix is added only when operationId equals "3".
                    if (property!!.operationId =="3") {
                        operationString += property!!.getPriceSuffix()
                    }
                    binding.toolbar.title.text  = operationString
                }
                var numRoomsFinal = ""
                // For property types whose id contains "F011", the subtitle comes from housingInfo
                // labels instead of the rooms, baths and surface fields.
                if ((property!!.propertyType != null) && (property!!.propertyType?.id != null) && (property!!.propertyType!!.id!!.contains("F011"))) {
                    // The "NumHabitaciones" entry's textInfo is used verbatim when it is
                    // non-empty.
                    val roomTextInfo = property?.features?.housingInfo?.firstOrNull { elem -> elem.label == "NumHabitaciones" }
                    if (roomTextInfo != null && roomTextInfo.textInfo?.isNotEmpty() == true){
                        numRoomsFinal = roomTextInfo.textInfo!!
                    }

                // The "NumBanos" value must parse as an int greater than zero. Otherwise no
                // bathroom text is added.
                val bathRooms = property?.features?.housingInfo?.firstOrNull { elem -> elem.label == "NumBanos" }
                val numBathrooms = bathRooms?.value?.toIntOrNull()
                if (bathRooms != null){
                    if (numBathrooms != null){
                        if (numBathrooms > 0){
                            if (numRoomsFinal.isNotEmpty()){
                                // Three spaces separate subtitle parts. A part only gets one in
                                // front when something was already written.
                                numRoomsFinal += "   "
                            }
                            numRoomsFinal = String.format(
                                "%s%s %s",
                                numRoomsFinal,
                                numBathrooms,
                                resources.getQuantityString(
                                    R.plurals.bathrooms_abbreviation,
                                    numBathrooms
                                )
                            )
                        }
                    }
                }
                } else{
                    //room
                    if (property?.rooms?.isNotEmpty() == true){
                        // rooms is converted with toInt to pick the plural, so here it must hold a
                        // whole number.
                        numRoomsFinal = String.format(
                            "%s %s",
                            property?.rooms,
                            resources.getQuantityString(R.plurals.room_abbreviation, property!!.rooms!!.toInt())
                        )
                    }
                    //bathrooms
                    if (property!!.bathsInt > 0) {
                        // Same separator rule as above. The first part written has no leading
                        // spaces.
                        if (numRoomsFinal.isNotEmpty()) {
                            numRoomsFinal += "   "
                        }
                        // The baths count is followed by the plural abbreviation for that count.
                        numRoomsFinal = String.format(
                            "%s%s %s",
                            numRoomsFinal,
                            property?.bathsInt,
                            resources.getQuantityString(
                                R.plurals.bathrooms_abbreviation,
                                property!!.bathsInt
                            )
                        )
                    }
                    //Surface info
                    if (property?.surface?.isNotEmpty() == true) {
                        if (numRoomsFinal.isNotEmpty()) {
                            numRoomsFinal += "   "
                        }
                        // Example: rooms "3", bathsInt 2 and surface "90" give "3", the room
                        // abbreviation, three spaces, "2", the bath abbreviation, three spaces,
                        // "90" and the surface suffix.
                        numRoomsFinal = String.format(
                            "%s%s %s",
                            numRoomsFinal,
                            property?.surface,
                            resources.getString(R.string.surface_sufix)
                        )
                    }
                }
                // An empty summary hides the subtitle rather than showing a blank line.
                if (numRoomsFinal.isNotEmpty()) {
                    binding.toolbar.subtitle.text = numRoomsFinal
                } else {
                    binding.toolbar.subtitle.visibility = View.GONE
                }

            } else {
                // A promotion shows "from" plus its price only when valueFrom is positive and
                // hideValueFrom is explicitly false. A null hideValueFrom falls back to the
                // no-price text.
                if (promotion?.operations?.prices?.firstOrNull()?.valueFrom != null &&
                    promotion?.operations?.prices?.firstOrNull()?.valueFrom!! > 0 &&
                    promotion?.operations?.prices?.firstOrNull()?.hideValueFrom == false
                ) {
                    binding.toolbar.title.text =
                        String.format(
                            "%s %s",
                            resources.getString(R.string.from),
                            promotion?.price
                        )
                } else {
                    // Covers a missing, zero or hidden starting price.
                    binding.toolbar.title.text = resources.getString(R.string.no_price)
                }
                // When roomsFrom is null or not positive, the subtitle is left untouched.
                if (promotion?.roomsFrom != null && promotion?.roomsFrom!! > 0)
                    // Example: roomsFrom 2 gives "from", "2" and the room abbreviation for
                    // quantity 2, separated by spaces.
                    binding.toolbar.subtitle.text =
                        String.format(
                            "%s %s %s",
                            resources.getString(R.string.from),
                            promotion?.roomsFrom,
                            resources.getQuantityString(
                                R.plurals.room_abbreviation,
                                promotion?.roomsFrom!!
                            )
                        )
            }

    }


    /**
     * Reads the intent, fills the toolbar, picks an adapter, then wires buttons and observers. The
     * contact, favourite and listener setup all expect property or promotion to be set by then.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fullscreen flag hides the status bar for the gallery. It is set before the content
        // view is attached.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        binding = ActivityImageViewPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Records this instance as the application's current activity.
        PisosApplication.currentActivity = this

        // The launcher sends either "wrapper" or "galeria_wrapper". The first one found non-null
        // decides the adapter.
        val imagesVideoWrapper: ImagesVideoWrapper? = intent.getSerializableExtra("wrapper") as ImagesVideoWrapper?
        val galeriaVideoWrapper: DetailGalleryWrapper? =
            intent.getSerializableExtra("galeria_wrapper") as DetailGalleryWrapper?
        val currentPosition = intent.getIntExtra("current_position", 0)
        // The origin is read and then suffixed. For example, "Search" becomes "Search_Fotos",
        // while null stays null.
        contactOrigin = intent.getStringExtra("contact_origin")
        contactOrigin = contactOrigin?.plus("_Fotos")
        // This key matches EXTRA_PROPERTY. The intent must carry extras, or the !! throws.
        property = intent.extras!!.getSerializable("extra_property") as Property?

        promotion = intent.extras!!.getSerializable("com.veldadex.pisos.extra.PROMOTION") as Promotion?

        setToolbarTitleAndSubtitle()

        // When neither wrapper is present, no adapter is set and the counters keep their layout
        // text.
        if (imagesVideoWrapper != null) {
            // The contact image slot is cleared before counting pages.
            imagesVideoWrapper.contactImage = ""

            // The adapter is attached before currentItem is set, so the starting position lands on
            // a populated pager.
            binding.viewPager.also { it.adapter = SamplePagerAdapter(imagesVideoWrapper) }
                .also { it.currentItem = currentPosition }
            // The counter is split across two views: currentPhoto holds "N/" and totalPhotos holds
            // the total. Start position 2 of 10 reads "3/10".
            binding.currentPhoto.text = java.lang.String.format("%s/", currentPosition + 1)
            // Keeps the one-based counter in step with swipes.
            binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    binding.currentPhoto.text = java.lang.String.format("%s/", position + 1)
                }
            })

            if (imagesVideoWrapper.contactImage != "") {
                binding.totalPhotos.text = (imagesVideoWrapper.count() - 1).toString()
            } else
                binding.totalPhotos.text = imagesVideoWrapper.count().toString()

        } else if (galeriaVideoWrapper != null){
            // Same setup as above, but for the gallery wrapper with SampleDetailGalleryAdapter.
            binding.viewPager.also { it.adapter = SampleDetailGalleryAdapter(galeriaVideoWrapper) }
                .also { it.currentItem = currentPosition }
            binding.currentPhoto.text = java.lang.String.format("%s/", currentPosition + 1)
            binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    binding.currentPhoto.text = java.lang.String.format("%s/", position + 1)
                }
            })
            // The total here is the wrapper's full count.
            binding.totalPhotos.text = galeriaVideoWrapper.count().toString()
        }

        // This must run before the phone check below, which reads imageViewerModel.showPhone.
        viewModel.buildImageViewerModel(promotion, property)

        // The call button shows only when the device can place calls and the model allows showing
        // the phone.
        if (PhoneHelper.canMakeCalls(this) && viewModel.imageViewerModel.showPhone == true)
            binding.callBtnContainer.visibility = View.VISIBLE
        else
            binding.callBtnContainer.visibility = View.GONE

        // This runs after the model is built and the visibility is set. Listeners and observers
        // come last, so the views they touch are already configured.
        setContactButtons()
        setFavoriteIcon()
        setListeners()
        observeViewModel()
        // Tracks this screen view with no argument. WhatsApp taps pass "ctawhatsapp" instead.
        viewModel.trackView()
    }

    /**
     * Sets the favourite icon from the stored state at startup. It uses the same id choice as the
     * favourite click: property id first, then promotion id.
     */
    fun setFavoriteIcon() {
        if (PisosApplication.userService.isFavourite(
                property?.id.orEmpty().ifEmpty { promotion?.id.orEmpty() }
            )) {
            binding.toolbar.favorite.setImageResource(R.drawable.ico_favorite_sticky_active)
        } else {
            binding.toolbar.favorite.setImageResource(R.drawable.ico_favorite)
        }
    }

    /**
     * Opens the list picker for a saved id with this screen's event category. It is reached from
     * the snackbar action.
     */
    fun showFavoritesListSelection(classifiedId: String) {
        FavoritesListsSelectionBottomSheetDialog.newInstance(classifiedId, EVENT_CATEGORY)
            .show(supportFragmentManager,
            "FavoritesListSelectionottomSheetDialog"
        )
    }

    /**
     * After the phone-display flow returns OK, this reopens the contact dialog unless the result
     * marks a cancel.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            (resultCode == Activity.RESULT_OK && requestCode == DISPLAY_PHONE_REQUEST_CODE) -> {
                // A missing result intent counts as not cancelled, so the dialog is still shown.
                if (data == null || !data.getBooleanExtra("com.veldadex.pisos.extra.CANCEL", false)) {
                    // Any existing dialog with the same tag is removed first, so only one copy is
                    // shown.
                    val ft = supportFragmentManager.beginTransaction()
                    val prev = supportFragmentManager.findFragmentByTag("ContactSendDialog")
                    if (prev != null) {
                        ft.remove(prev)
                    }
                    // Adding the transaction to the back stack lets back dismiss the dialog.
                    ft.addToBackStack(null)
                    if (property != null)
                        ContactSendDialog.newInstance(property!!, contactOrigin)
                            .show(ft, "ContactSendDialog")
                    else if (promotion != null)
                        ContactSendDialog.newInstance(promotion!!, contactOrigin)
                            .show(ft, "ContactSendDialog")
                }
                // Returns without calling super for this request code.
                return
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Always reports RESULT_OK before finishing, so the caller cannot tell a back press from any
     * other exit.
     */
    override fun onBackPressed() {
        // When this activity is embedded in a parent, the result is set on the parent instead.
        if (parent == null)
            setResult(Activity.RESULT_OK)
        else
            parent.setResult(Activity.RESULT_OK)

        finish()
    }


    /**
     * Opens the dialer with the number filled in, and only when telephony is enabled. ACTION_DIAL
     * does not place the call itself.
     */
    override fun onCallClick(phone: String) {
        if (PisosApplication.isTelephonyEnabled) {
            val uri = "tel:$phone"
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse(uri)
            startActivity(intent)
        }
    }

    /**
     * Builds gallery pages from an ImagesVideoWrapper. The page view itself is the key returned to
     * ViewPager.
     */
    inner class SamplePagerAdapter(private val wrapper: ImagesVideoWrapper?) : PagerAdapter() {
        var a: Int = 0

        /**
         * A null wrapper yields zero pages, so instantiateItem is then never asked for a page.
         */
        override fun getCount(): Int {
            return wrapper?.count() ?: 0
        }

        /**
         * The key is the view, so identity comparison is enough.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        /**
         * Removes the page view that instantiateItem added.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View?)
        }

        /**
         * Picks the page type from the wrapper, builds the view, adds it to the container and
         * returns it as the key.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): View {

            // wrapper is asserted non-null. getCount returns 0 for null, so ViewPager does not
            // reach this in that case.
            when (wrapper!!.getImageType(position)) {
                ImagesVideoWrapper.ImageType.IMAGE -> {
                    // PhotoView adds pinch-zoom to the image.
                    val photoView =
                        PhotoView(container.context)
                    // Image pages index images by the adapter position itself, while the other
                    // types use the wrapper's ByAdapterPosition lookups. A value containing "http"
                    // in any case is used as is; otherwise maxImageCuttedBaseUrl is prefixed, so
                    // "a.jpg" becomes that base plus "a.jpg".
                    GlideApp.with(this@ImageViewPagerActivity)
                        .load(
                            if(wrapper.images[position].lowercase().contains("http")) wrapper.images[position] else  PisosApplication.maxImageCuttedBaseUrl + wrapper.images[position]
                        )
                        .placeholder(R.color.prim_gray_extra_ligh)
                        .transition(withCrossFade())
                        .into(photoView)
                    // The height is WRAP_CONTENT here, unlike every other page type.
                    container.addView(
                        photoView,
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    return photoView
                }
                ImagesVideoWrapper.ImageType.VIDEO -> {
                    // The "brightcove" check is case-sensitive because ignoreCase is false. Any
                    // other video URL gets the web-player page.
                    if (wrapper.getVideoByAdapterPosition(position)!=null &&
                        wrapper.getVideoByAdapterPosition(position).contains("brightcove",false)) {
                        // Inflated without a parent, so its size comes from the layout params
                        // passed to addView below.
                        val videoView = LayoutInflater.from(container.context).inflate(
                            R.layout.video_player,
                            null,
                            false
                        ) as BrightcoveExoPlayerVideoView

                        // The catalog lookup is asynchronous. The player view is added and
                        // returned at once, and the video is attached when onVideo fires.
                        Catalog(
                            videoView.eventEmitter,
                            container.context.getString(R.string.account),
                            container.context.getString(R.string.policy)
                        ).findVideoByID(
                            VideoUtils.getBrightcoveVideoId(wrapper.getVideoByAdapterPosition(position)),
                            object : VideoListener() {
                                override fun onVideo(video: Video) {
                                    videoView.add(video)
                                }
                            }
                        )
                        container.addView(
                            videoView, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        return videoView
                    } else {
                        // The thumbnail page does not play inline. Tapping the play button opens
                        // VideoWebViewActivity with the video URL.
                        val youtubePlayer = LayoutInflater.from(container.context).inflate(
                            R.layout.youtube_player,
                            container,
                            false
                        )
                        val thumbnailPlayButton: ImageView = youtubePlayer.findViewById(R.id.play_button)
                        thumbnailPlayButton.visibility = View.VISIBLE
                        thumbnailPlayButton.setOnClickListener {
                            val videoUrl = wrapper.getVideoByAdapterPosition(position)
                            val intent = Intent(this@ImageViewPagerActivity, VideoWebViewActivity::class.java)
                            intent.putExtra("video_url", videoUrl)
                            startActivity(intent)
                        }
                        // The thumbnail is always the wrapper's first image, whatever the page
                        // position, and it is hidden when there are no images.
                        val thumbNailImageView: ImageView = youtubePlayer.findViewById(R.id.image_thumbnail)
                        if (wrapper.images!=null && wrapper.images.size > 0) {
                            thumbNailImageView.visibility = View.VISIBLE
                            val imageUrl:String
                            if (wrapper.images[0].lowercase().contains("http")) {
                                imageUrl = wrapper.images[0]
                            } else {
                                imageUrl = PisosApplication.maxImageCuttedBaseUrl + wrapper.images[0]
                            }
                            GlideApp.with(thumbNailImageView.context)
                                .load(imageUrl)
                                .placeholder(R.color.prim_gray_extra_ligh)
                                .centerCrop()
                                .transition(withCrossFade())
                                .into(thumbNailImageView)
                        } else {
                            thumbNailImageView.visibility = View.GONE
                        }
                        container.addView(
                            youtubePlayer,
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        return youtubePlayer
                    }
                }
                // The whole virtual tour page is clickable, not just its button. The tour URL goes
                // through normalizeCertifiedUrl and opens with ACTION_VIEW.
                ImagesVideoWrapper.ImageType.VIRTUALTOUR -> {
                    val virtualTourPlayer = LayoutInflater.from(container.context).inflate(
                        R.layout.virtualtour_player,
                        container,
                        false
                    )
                    val virtualTourButton : FontButton? = virtualTourPlayer.findViewById(R.id.virtualtour_button)
                    virtualTourPlayer.setOnClickListener {
                        val url = Utils.normalizeCertifiedUrl(wrapper.getVirtualTourByAdapterPosition(position))
                        val i = Intent(Intent.ACTION_VIEW)
                        i.data = Uri.parse(url)
                        container.context.startActivity(i)
                    }
                    // Uses the same first-image thumbnail rule as the video page, without a
                    // placeholder.
                    val thumbNailImageView: ImageView = virtualTourPlayer.findViewById(R.id.image_thumbnail)
                    if (wrapper.images!=null && wrapper.images.size > 0) {
                        thumbNailImageView.visibility = View.VISIBLE
                        val imageUrl:String
                        if (wrapper.images[0].lowercase().contains("http")) {
                            imageUrl = wrapper.images[0]
                        } else {
                            imageUrl = PisosApplication.maxImageCuttedBaseUrl + wrapper.images[0]
                        }
                        GlideApp.with(thumbNailImageView.context)
                            .load(imageUrl)
                            .centerCrop()
                            .transition(withCrossFade())
                            .into(thumbNailImageView)
                    } else {
                        thumbNailImageView.visibility = View.GONE
                    }
                    container.addView(
                        virtualTourPlayer,
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    return virtualTourPlayer
                }
                // Floor plans use a plain ImageView, so they cannot be zoomed like photos.
                ImagesVideoWrapper.ImageType.FLOORPLAN -> {
                    val floorPlanImageView = ImageView(container.context)
                    // The URL is null when the wrapper has no plan at this position. Otherwise the
                    // same "http" prefix rule applies.
                    val url: String? = wrapper?.getFloorPlansByAdapterPosition(position)?.let {
                        return@let if (it.lowercase().contains("http")) wrapper.getFloorPlansByAdapterPosition(position) else  PisosApplication.maxImageCuttedBaseUrl + wrapper.getFloorPlansByAdapterPosition(position)
                    }
                    if (url != null) {
                        GlideApp.with(floorPlanImageView.context)
                            .load(url)
                            .placeholder(R.color.prim_gray_extra_ligh)
                            .transition(withCrossFade())
                            .into(floorPlanImageView)
                    } else {
                        // With no URL, the page shows the placeholder color.
                        floorPlanImageView.setImageResource(R.color.prim_gray_extra_ligh)
                    }
                    container.addView(
                        floorPlanImageView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    return floorPlanImageView
                }
                else -> {
                    //Nothing to do
                }
            }
            // Reached only for a type none of the branches handle.
            return container
        }

    }

    /**
     * Mirrors SamplePagerAdapter for DetailGalleryWrapper. Images come from
     * getImageByAdapterPosition, and photo pages fill the full height.
     */
    inner class SampleDetailGalleryAdapter(private val wrapper: DetailGalleryWrapper?) : PagerAdapter() {
        /**
         * A null wrapper yields an empty pager.
         */
        override fun getCount(): Int {
            return wrapper?.count() ?: 0
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View?)
        }

        /**
         * Uses the same dispatch as SamplePagerAdapter: build the view for the wrapper's type at
         * this position, add it, and return it as the key.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): View {

            when (wrapper!!.getImageType(position)) {
                DetailGalleryWrapper.ImageType.IMAGE -> {
                    val photoView =
                        PhotoView(container.context)
                    // getImageByAdapterPosition maps the pager position to an image. The same
                    // "http" check decides whether the base URL is prefixed.
                    GlideApp.with(this@ImageViewPagerActivity)
                        .load(
                            if(wrapper.getImageByAdapterPosition(position).lowercase().contains("http")) wrapper.getImageByAdapterPosition(position) else  PisosApplication.maxImageCuttedBaseUrl + wrapper.getImageByAdapterPosition(position)
                        )
                        .placeholder(R.color.prim_gray_extra_ligh)
                        .transition(withCrossFade())
                        .into(photoView)
                    // Unlike the other adapter, photos here use MATCH_PARENT for both dimensions.
                    container.addView(
                        photoView,
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    return photoView
                }
                DetailGalleryWrapper.ImageType.VIDEO -> {
                    // The Brightcove test is case-sensitive. Anything else falls through to the
                    // web-player thumbnail page.
                    if (wrapper.getVideoByAdapterPosition(position)!=null &&
                        wrapper.getVideoByAdapterPosition(position).contains("brightcove",false)) {
                        val videoView = LayoutInflater.from(container.context).inflate(
                            R.layout.video_player,
                            null,
                            false
                        ) as BrightcoveExoPlayerVideoView

                        // The video is attached asynchronously once the catalog finds the id
                        // derived from the URL.
                        Catalog(
                            videoView.eventEmitter,
                            container.context.getString(R.string.account),
                            container.context.getString(R.string.policy)
                        ).findVideoByID(
                            VideoUtils.getBrightcoveVideoId(wrapper.getVideoByAdapterPosition(position)),
                            object : VideoListener() {
                                override fun onVideo(video: Video) {
                                    videoView.add(video)
                                }
                            }
                        )
                        container.addView(
                            videoView, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        return videoView
                    } else {
                        // The play button opens the video URL in VideoWebViewActivity.
                        val youtubePlayer = LayoutInflater.from(container.context).inflate(
                            R.layout.youtube_player,
                            container,
                            false
                        )
                        val thumbnailPlayButton: ImageView = youtubePlayer.findViewById(R.id.play_button)
                        thumbnailPlayButton.visibility = View.VISIBLE
                        thumbnailPlayButton.setOnClickListener {
                            val videoUrl = wrapper.getVideoByAdapterPosition(position)
                            val intent = Intent(this@ImageViewPagerActivity, VideoWebViewActivity::class.java)
                            intent.putExtra("video_url", videoUrl)
                            startActivity(intent)
                        }
                        val thumbNailImageView: ImageView = youtubePlayer.findViewById(R.id.image_thumbnail)
                        // The thumbnail comes from the wrapper's first image and is hidden when
                        // there are none.
                        if (wrapper.images!=null && wrapper.images.size > 0) {
                            thumbNailImageView.visibility = View.VISIBLE
                            val imageUrl:String
                            if (wrapper.images[0].lowercase().contains("http")) {
                                imageUrl = wrapper.images[0]
                            } else {
                                imageUrl = PisosApplication.maxImageCuttedBaseUrl + wrapper.images[0]
                            }
                            GlideApp.with(thumbNailImageView.context)
                                .load(imageUrl)
                                .placeholder(R.color.prim_gray_extra_ligh)
                                .centerCrop()
                                .transition(withCrossFade())
                                .into(thumbNailImageView)
                        } else {
                            thumbNailImageView.visibility = View.GONE
                        }
                        container.addView(
                            youtubePlayer,
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        return youtubePlayer
                    }
                }
                // The full page opens the normalized tour URL in an external viewer.
                DetailGalleryWrapper.ImageType.VIRTUALTOUR -> {
                    val virtualTourPlayer = LayoutInflater.from(container.context).inflate(
                        R.layout.virtualtour_player,
                        container,
                        false
                    )
                    val virtualTourButton : FontButton? = virtualTourPlayer.findViewById(R.id.virtualtour_button)
                    virtualTourPlayer.setOnClickListener {
                        val url = Utils.normalizeCertifiedUrl(wrapper.getVirtualTourByAdapterPosition(position))
                        val i = Intent(Intent.ACTION_VIEW)
                        i.data = Uri.parse(url)
                        container.context.startActivity(i)
                    }
                    val thumbNailImageView: ImageView = virtualTourPlayer.findViewById(R.id.image_thumbnail)
                    if (wrapper.images!=null && wrapper.images.size > 0) {
                        thumbNailImageView.visibility = View.VISIBLE
                        val imageUrl:String
                        if (wrapper.images[0].lowercase().contains("http")) {
                            imageUrl = wrapper.images[0]
                        } else {
                            imageUrl = PisosApplication.maxImageCuttedBaseUrl + wrapper.images[0]
                        }
                        GlideApp.with(thumbNailImageView.context)
                            .load(imageUrl)
                            .centerCrop()
                            .transition(withCrossFade())
                            .into(thumbNailImageView)
                    } else {
                        thumbNailImageView.visibility = View.GONE
                    }
                    container.addView(
                        virtualTourPlayer,
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    return virtualTourPlayer
                }
                // A missing plan URL falls back to the placeholder color.
                DetailGalleryWrapper.ImageType.FLOORPLAN -> {
                    val floorPlanImageView = ImageView(container.context)
                    val url: String? = wrapper?.getFloorPlansByAdapterPosition(position)?.let {
                        return@let if (it.lowercase().contains("http")) wrapper.getFloorPlansByAdapterPosition(position) else  PisosApplication.maxImageCuttedBaseUrl + wrapper.getFloorPlansByAdapterPosition(position)
                    }
                    if (url != null) {
                        GlideApp.with(floorPlanImageView.context)
                            .load(url)
                            .placeholder(R.color.prim_gray_extra_ligh)
                            .transition(withCrossFade())
                            .into(floorPlanImageView)
                    } else {
                        floorPlanImageView.setImageResource(R.color.prim_gray_extra_ligh)
                    }
                    container.addView(
                        floorPlanImageView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    return floorPlanImageView
                }
                else -> {
                    //Nothing to do
                }
            }
            // Returned only when the type matches no branch.
            return container
        }

    }
    /**
     * Keys and labels shared by this activity's methods.
     */
    companion object {
        /**
         * Intent key for the property. onCreate reads the same string.
         */
        const val EXTRA_PROPERTY = "extra_property"
        /**
         * Category passed to the call buttons and the favourites list picker.
         */
        private const val EVENT_CATEGORY = "detalle"
    }
}
