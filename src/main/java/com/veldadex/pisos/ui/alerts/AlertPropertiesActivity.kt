/*
 * Shows the listings that matched one saved search alert. `AlertPropertiesViewModel` reads the
 * alert from the launching intent and loads the results. The screen is redrawn from the LiveData
 * events that the view model posts for matched properties, recommendations, similar listings and
 * promotions. Each event handler builds a fresh adapter for its RecyclerView and sends row clicks
 * back to private helpers that open detail screens, toggle favourites or start a WhatsApp contact.
 * `onCreate` must call `fetchIntentData` before anything reads `viewModel.search`, and it stops
 * setting up the screen when no search came in. A result from the alert edit screen replaces the
 * search and triggers another load.
 */
package com.veldadex.pisos.ui.alerts

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.veldadex.pisos.R
import com.veldadex.pisos.data.promotion.Promotion
import com.veldadex.pisos.data.property.isActive
import com.veldadex.pisos.databinding.ActivityAlertPropertiesBinding
import com.veldadex.pisos.domain.alerts.AlertUpdateRequest
import com.veldadex.pisos.domain.config.RemoteConfig
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.domain.tracking.ScreenTracker
import com.veldadex.pisos.rx.SnackbarEventModel
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.activity.PisosBaseActivity
import com.veldadex.pisos.ui.adapter.SimplePropertiesAdapter
import com.veldadex.pisos.ui.detail.DetailActivity
import com.veldadex.pisos.ui.detail.PromotionDetailActivity
import com.veldadex.pisos.ui.favorites.FavoriteSavedBottomSheetDialog
import com.veldadex.pisos.ui.favorites.FavoritesListsSelectionBottomSheetDialog
import com.veldadex.pisos.ui.helpers.ContactHelper
import com.veldadex.pisos.ui.helpers.FavoritesHelper
import com.veldadex.pisos.ui.helpers.PreferenceHelper
import com.veldadex.pisos.ui.home.HomeActivity
import com.veldadex.pisos.ui.inactiveProperty.InactivePropertyActivity
import com.veldadex.pisos.ui.model.Search
import com.veldadex.pisos.ui.model.SearchLocation
import com.veldadex.pisos.ui.model.SearchLocationWrapper
import com.veldadex.pisos.ui.sendContactWhatsapp.SendContactWhatsAppActivity
import com.veldadex.pisos.ui.view.PropertyRowView
import com.veldadex.pisos.ui.view.SimplePropertyRowView
import com.veldadex.pisos.utils.Utils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements the header listeners of the three alert adapters. Headers call back into
 * `onUpdateClicked` to edit the alert and `onImmediateAlert` to change its immediate setting.
 */
class AlertPropertiesActivity :
    PisosBaseActivity(),
    AlertPropertiesAdapter.OnHeaderClickListener,
    AlertPromotionsAdapter.OnHeaderClickListener,
    AlertAllPromotionsAdapter.OnHeaderClickListener {

    /**
     * Inflated in `onCreate` before any listener or observer touches it; reading this lateinit
     * earlier would throw.
     */
    private lateinit var binding: ActivityAlertPropertiesBinding
    /**
     * Koin supplies the view model scoped to this activity. It holds the search, alert type, IDs
     * and promotion list that the handlers below read.
     */
    private val viewModel by viewModel<AlertPropertiesViewModel>()

    /**
     * Used here only for the screen-view event sent when the WhatsApp form screen is opened.
     */
    private val tracker: ScreenTracker by inject()
    /**
     * Read for the "WhatsAppOneClick" flag, which picks between the one-click lead and the form
     * screen in `onWhatsAppClicked`.
     */
    private val remoteConfig: RemoteConfig by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAlertPropertiesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registers this screen as the application's current activity; `onResume` repeats it when
        // the user comes back from another screen.
        PisosApplication.setCurrentActivity(this)

        // Must run first, because `trackView`, the null check below and every later handler read
        // the search and IDs this fills from the intent.
        viewModel.fetchIntentData(this, intent)

        viewModel.trackView()

        // Without a search the user gets the lost-alert toast and setup stops here. The toolbar,
        // listeners, observers and load below are never set up for this instance.
        if (viewModel.search == null) {
            PisosApplication.instance.showToast(
                Toast.LENGTH_SHORT,
                getString(R.string.lost_alert)
            )
            return
        }

        // Observers are registered before the load is requested, so the handlers are in place when
        // the view model posts its first events.
        setToolbar()
        setListeners()
        observeViewModel()
        getAlertProperties()
        // Records the VIEWED status each time `onCreate` gets past the null check.
        registerAlertTracking(PisosApplication.NotificationStatus.VIEWED.type)

    }

    /**
     * Also called from `onActivityResult` after the alert is edited, which rebuilds every section
     * from the new search.
     */
    private fun getAlertProperties() {
        viewModel.getAlertProperties()
    }

    /**
     * The lookup runs off the main thread and the result is used on the main thread. Only the
     * first selected location (index 0) is looked up. Any exception, such as a null location
     * service or an empty selection list, leaves the result null.
     */
    private fun getPlaceLocation() {
        object : AsyncTask<Void?, Void?, SearchLocation?>() {
            override fun doInBackground(vararg params: Void?): SearchLocation? {
                var location: SearchLocation? = null
                try {
                    val service = PisosApplication.locationService!!
                    val locationId: String? = viewModel.search?.location?.selectedLocations?.get(0)?.Code
                    location = service.getLocation(locationId)
                } catch (ex: Exception) {
                    // On failure no location is returned and the search is not opened
                }
                return location
            }

            /**
             * A null location ends the flow silently and the user stays here. Otherwise the
             * wrapped location is written into the shared search, the search is published
             * application-wide, and only then does navigation start.
             */
            override fun onPostExecute(location: SearchLocation?) {
                if (location != null) {
                    viewModel.search?.location = SearchLocationWrapper(location)
                    PisosApplication.setSearch(viewModel.search)
                    goToSearch()
                }
            }
        }.execute()
    }

    /**
     * The two boolean extras tell the home screen to open the search with more results. `finish`
     * removes this screen, so pressing back from home does not return to it.
     */
    private fun goToSearch() {
        val intent = Intent(this, HomeActivity::class.java)
        intent.putExtra("redirect_search", true)
        intent.putExtra("more_results", true)
        startActivity(intent)
        finish()
    }

    /**
     * Replaces the loading placeholder with the scrolling content when the view model signals the
     * end of loading.
     */
    private fun hideShimmer() {
        binding.shimmerLayout.stopShimmer()
        binding.shimmerLayout.visibility = View.GONE
        binding.scrollview.visibility = View.VISIBLE
    }

    /**
     * Navigation depends on `getPlaceLocation` succeeding, so a failed lookup leaves this button
     * without visible effect.
     */
    private fun moreResults() {
        PisosApplication.trackEvent("home", "boton-tus-alertas", "ver-mas-anuncios", 0)

        // The order is written into the shared search before the lookup, so it travels with the
        // search that `onPostExecute` publishes.
        viewModel.search?.order = "28x2"

        getPlaceLocation()
    }

    /**
     * Wires each view model event to one section of the layout. Handlers that need the search do
     * nothing while `viewModel.search` is null.
     */
    private fun observeViewModel() {
        viewModel.onShowProgressDialogEvent.observe(this) {
            showShimmer()
        }

        viewModel.onHideProgressDialogEvent.observe(this) {
            hideShimmer()
        }

        // The empty state also hides the bottom "more results" button; the properties handler
        // reverses both.
        viewModel.onLoadNoResultsViewEvent.observe(this) {
            binding.noResults.visibility = View.VISIBLE
            binding.moreResults2.visibility = View.GONE
        }

        // If the three groups hold exactly one listing in total, its detail opens at once and the
        // list below is still built, so going back lands on it. Example: new 0, lowered 1,
        // price-updated 0 gives a total of 1. The lowered branch opens that listing with an empty
        // navigation list at position 0. With a total of 1, exactly one branch of the `when`
        // matches.
        viewModel.onLoadPropertiesEvent.observe(this) { ui ->
            if (ui.newProperties.size + ui.loweredProperties.size + ui.priceUpdatedProperties.size == 1) {
                when {
                    ui.newProperties.size == 1 -> {
                        openDetailActivity(
                            ui.newProperties[0].isActive(),
                            ui.newProperties[0].id,
                            listOf(),
                            0
                        )
                    }
                    ui.loweredProperties.size == 1 -> {
                        openDetailActivity(
                            ui.loweredProperties[0].isActive(),
                            ui.loweredProperties[0].id,
                            listOf(),
                            0
                        )
                    }
                    ui.priceUpdatedProperties.size == 1 -> {
                        openDetailActivity(
                            ui.priceUpdatedProperties[0].isActive(),
                            ui.priceUpdatedProperties[0].id,
                            listOf(),
                            0
                        )
                    }
                }
            }

            // The click lambda concatenates the groups in the order new, lowered, price-updated
            // and uses the adapter position as an index into that list. The adapter's positions
            // therefore need to follow the same order.
            viewModel.search?.let { search ->
                binding.noResults.visibility = View.GONE
                binding.moreResults2.visibility = View.VISIBLE
                binding.propertiesList.setHasFixedSize(false)
                // A new layout manager and adapter are created on each event, replacing the
                // previous list completely.
                binding.propertiesList.layoutManager = LinearLayoutManager(this)
                binding.propertiesList.adapter = AlertPropertiesAdapter(
                    ui,
                    search,
                    viewModel.alertCompleteId,
                    this,
                    { p, position ->
                        openDetailActivity(
                            p.isActive(),
                            p.id,
                            ui.newProperties + ui.loweredProperties + ui.priceUpdatedProperties,
                            position
                        )
                    },
                    { p, promo, id -> onWhatsAppClicked(p, promo, id) },
                    object : PropertyRowView.OnFavButtonClicked {
                        override fun onFavButtonClicked(property: Property, v: ImageView) {
                            onFavoriteClicked(property.id, v, false)
                        }

                        override fun onPromotionFavButtonClicked(promotion: Promotion, v: ImageView) {
                            onFavoriteClicked(promotion.id, v, true)
                        }
                    }
                )
            }
        }

        // Recommended listings open as active (`true`) whatever their own status, and they
        // navigate within the recommended list only.
        viewModel.onLoadRecommendedEvent.observe(this) { similarlist ->
            binding.recommendedTitle.visibility = View.VISIBLE
            binding.recommendedList.visibility = View.VISIBLE
            binding.recommendedList.setHasFixedSize(false)

            // Removes the earlier spacing decoration so that repeated events do not stack spacing.
            // Only index 0 is removed, and this handler adds a single decoration each time.
            if (binding.recommendedList.itemDecorationCount > 0)
                binding.recommendedList.removeItemDecorationAt(0)
            // A single recommendation gets a vertical full-width list. Two or more get a
            // horizontal peeking list.
            if (similarlist.size == 1) {
                binding.recommendedList.layoutManager =
                    LinearLayoutManager(this)
                binding.recommendedList.addItemDecoration(
                    LinearHorizontalSpacingDecoration(
                        Utils.convertDip2Pixels(this, 10)
                    )
                )
            } else {
                binding.recommendedList.layoutManager =
                    PeekingLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false, 0.4f)
                binding.recommendedList.addItemDecoration(
                    LinearHorizontalSpacingDecoration(
                        Utils.convertDip2Pixels(this, 10)
                    )
                )
            }
            binding.recommendedList.adapter = SimplePropertiesAdapter(
                null,
                similarlist,
                SimplePropertyRowView.OriginType.RECOMMENDED.type,
                null,
                { p, position -> openDetailActivity(true, p.id, similarlist, position) }
            )
        }

        // The item count is passed both as the plural quantity and as the format argument. For
        // example, 3 items pick the plural form for 3 and print 3 in it.
        viewModel.onLoadSimilarsEvent.observe(this) { similarlist ->
            binding.similarsTitle.text = resources.getQuantityString(
                R.plurals.alert_header_recommended_counter,
                similarlist.size,
                similarlist.size
            )
            binding.similarsTitle.visibility = View.VISIBLE
            binding.similarsSubtitle.visibility = View.VISIBLE
            binding.similarsList.visibility = View.VISIBLE
            binding.similarsList.setHasFixedSize(false)
            binding.similarsList.layoutManager =
                PeekingLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            // Same decoration reset as the recommended list, so each event leaves exactly one
            // spacing decoration.
            if (binding.similarsList.itemDecorationCount > 0)
                binding.similarsList.removeItemDecorationAt(0)
            binding.similarsList.addItemDecoration(
                LinearHorizontalSpacingDecoration(
                    Utils.convertDip2Pixels(this, 10)
                )
            )
            binding.similarsList.adapter =
                AlertInterestedAdapter(similarlist) { p, position ->
                    openDetailActivity(
                        p.isActive(),
                        p.id,
                        similarlist,
                        position
                    )
                }
        }

        // Clicks pass a null position, so the promotion detail opens without swipe navigation. A
        // missing id is sent as an empty string.
        viewModel.onLoadRecommendedPromotionsEvent.observe(this) { promotionList ->
            binding.promotionsTitle.visibility = View.VISIBLE
            binding.promotionsList.visibility = View.VISIBLE
            binding.promotionsList.setHasFixedSize(false)
            binding.promotionsList.layoutManager =
                LinearLayoutManager(this)
            binding.promotionsList.adapter =
                AlertInterestedAdapter(promotionList) { p, _ ->
                    openPromotion(p.id ?: "", null)
                }
        }

        // This handler hides the promotions title. A single promotion is opened straight away,
        // while the list is still built behind it.
        viewModel.onLoadPromotionsOfONAlertEvent.observe(this) { promotionList ->

            binding.promotionsTitle.visibility = View.GONE

            if (promotionList.size == 1) {
                openPromotion(promotionList[0].id ?: "", null)
            }

            viewModel.search?.let { search ->
                if (binding.promotionsList.layoutManager == null) {
                    binding.promotionsList.layoutManager =
                        LinearLayoutManager(this)
                }
                binding.promotionsList.visibility = View.VISIBLE
                binding.promotionsList.setHasFixedSize(false)
                // Zeroes every margin of the list so the promotion rows span the container edge to
                // edge. Reassigning `layoutParams` makes the view apply the change.
                val params = binding.promotionsList.layoutParams
                if (params != null) {
                    if (params is ViewGroup.MarginLayoutParams) {
                        params.topMargin = 0
                        params.leftMargin = 0
                        params.marginStart = 0
                        params.bottomMargin = 0
                        params.marginEnd = 0
                    }
                    binding.promotionsList.layoutParams = params
                }

                // `alertType!!` throws if the view model holds no alert type. This adapter also
                // receives the favourite callbacks, unlike `AlertPromotionsAdapter` below.
                binding.promotionsList.adapter =
                    AlertAllPromotionsAdapter(
                        promotionList,
                        search,
                        viewModel.alertType!!,
                        viewModel.alertCompleteId,
                        { promotion, position -> openPromotion(promotion.id ?: "", position) },
                        this,
                        object : PropertyRowView.OnFavButtonClicked {
                            override fun onFavButtonClicked(property: Property, v: ImageView) {
                                onFavoriteClicked(property.id, v, false)
                            }

                            override fun onPromotionFavButtonClicked(promotion: Promotion, v: ImageView) {
                                onFavoriteClicked(promotion.id, v, true)
                            }
                        }
                    )
            }

        }

        // Shows the promotions title and uses `AlertPromotionsAdapter`, which is given no
        // favourite callback.
        viewModel.onLoadPromotionsEvent.observe(this) { promotionList ->
            viewModel.search?.let { search ->
                binding.promotionsTitle.visibility = View.VISIBLE
                binding.promotionsList.visibility = View.VISIBLE
                binding.promotionsList.setHasFixedSize(false)
                binding.promotionsList.layoutManager =
                    LinearLayoutManager(this)
                binding.promotionsList.adapter =
                    AlertPromotionsAdapter(
                        promotionList,
                        search,
                        viewModel.alertType!!,
                        viewModel.alertCompleteId,
                        { promotion, position -> openPromotion(promotion.id ?: "", position) },
                        this
                    )
            }
        }

        // The pair carries the property and a conversation id. The text is built from the listing
        // URL, the `IdConversacion` query parameter, "%20" and a comment formatted with the owner
        // name, the contacted name and the contact message. `contactInfo!!` throws when the
        // property has no contact info.
        viewModel.onSendPropertyWhatsAppEvent.observe(this) { newWhatsApp ->
            var whatsapp =
                "${newWhatsApp.first.url}?IdConversacion=${newWhatsApp.second}%20 ${
                    String.format(
                        resources.getString(R.string.expanded_whatsapp_comment),
                        newWhatsApp.first.owner?.name,
                        ContactHelper.getContactedName(),
                        newWhatsApp.first.contactInfo!!.message
                    )
                }"
            // The view intent is restricted to the WhatsApp package. When no activity resolves for
            // it, the Play Store listing for WhatsApp is opened through the store package.
            val sendIntent = Intent(Intent.ACTION_VIEW)
            sendIntent.setPackage("com.whatsapp")
            sendIntent.data =
                Uri.parse("https://api.whatsapp.com/send?phone=${newWhatsApp.first.whatsappNumber}&text=$whatsapp")

            if (sendIntent.resolveActivity(packageManager) == null) {
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp")
                i.setPackage("com.android.vending")
                startActivity(i)
            }
            startActivity(sendIntent)
        }

        // Same flow for promotions. Here the number comes from the promotion's `whatsAppNumber`
        // field.
        viewModel.onSendPromotionWhatsAppEvent.observe(this) { newPromotionWhatsApp ->
            var whatsapp =
                "${newPromotionWhatsApp.first.url}?IdConversacion=${newPromotionWhatsApp.second}%20 ${
                    String.format(
                        resources.getString(R.string.expanded_whatsapp_comment),
                        newPromotionWhatsApp.first.owner?.name,
                        ContactHelper.getContactedName(),
                        newPromotionWhatsApp.first.contactInfo!!.message
                    )
                }"
            val sendIntent = Intent(Intent.ACTION_VIEW)
            sendIntent.setPackage("com.whatsapp")
            sendIntent.data =
                Uri.parse("https://api.whatsapp.com/send?phone=${newPromotionWhatsApp.first.whatsAppNumber}&text=$whatsapp")

            if (sendIntent.resolveActivity(packageManager) == null) {
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp")
                i.setPackage("com.android.vending")
                startActivity(i)
            }
            startActivity(sendIntent)
        }

        // The pair holds the classified id and the row icon to redraw.
        viewModel.onSaveFavoriteEvent.observe(this) { message ->
            onFavoriteClassifiedSaved(message.first, message.second)
        }

        // Sends the new immediate flag for this alert to the user service, keyed by the search
        // `Id` converted to a string.
        viewModel.onAlertUpdateEvent.observe(this) { alertIsInmediate ->
            PisosApplication.userService.updateAlertImmediate(
                viewModel.search?.Id.toString(),
                alertIsInmediate
            )
        }
    }

    /**
     * Reads the current favourite state from the user service instead of trusting the event. A
     * favourite gets the active icon, an activity record with origin "parrilla-alerta", the saved
     * feedback and a possible rate-app prompt. Anything else gets the inactive icon. A null icon
     * skips only the redraw.
     */
    private fun onFavoriteClassifiedSaved(classifiedId: String?, icon: ImageView?) {
        val app = PisosApplication.Companion
        if (app.userService.isFavourite(classifiedId)) {
            icon?.setImageResource(R.drawable.ico_favorite_active_row)
            app.userService.registrarActividad(
                classifiedId,
                "parrilla-alerta",
                "AppMobile",
                ""
            )
            showSnackbar(classifiedId ?: "")
            app.showRateAppIfShould(this)
        } else {
            icon?.setImageResource(R.drawable.ico_favorite_inactive_row)
        }
    }

    /**
     * The icon goes to the view model with the request. `onSaveFavoriteEvent` later delivers an id
     * and icon pair that `onFavoriteClassifiedSaved` uses to redraw it.
     */
    fun onFavoriteClicked(classifiedId: String?, icon: ImageView?, isPromotion: Boolean) {
        PisosApplication.trackEvent("parrilla", "utilidades", "favorito", 0)
        viewModel.toggleFavorite(classifiedId, isPromotion, icon)
    }

    /**
     * With the remote flag on and valid stored contact info, the lead is sent through the view
     * model and the reply comes back as a WhatsApp event. Otherwise the contact form screen opens.
     * A non-null property wins and the promotion is then ignored.
     */
    private fun onWhatsAppClicked(
        property: Property?,
        promotion: Promotion?,
        origin: String
    ) {
        if (remoteConfig.getBoolean("WhatsAppOneClick") && ContactHelper.isValidContactInfo) {
            viewModel.sendWhatsAppLead(property, promotion)
        } else {
            val intent = Intent(baseContext, SendContactWhatsAppActivity::class.java)
            property?.let {
                intent.putExtra("com.veldadex.pisos.extra.PROPERTY", it)
                // Specialist listings get a suffix on the origin; for example, origin "parrilla"
                // becomes "parrilla_avz".
                if (it.specialist) {
                    intent.putExtra(
                        PisosApplication.EXTRA_ORIGIN,
                        "${origin}_avz"
                    )
                } else {
                    intent.putExtra(
                        PisosApplication.EXTRA_ORIGIN,
                        origin
                    )
                }
                intent.putExtra("arg_property_url", it.url)
            } ?: run {
                intent.putExtra("com.veldadex.pisos.extra.PROMOTION", promotion)
                intent.putExtra(
                    PisosApplication.EXTRA_ORIGIN,
                    "Parrilla"
                )
                intent.putExtra("arg_property_url", promotion?.url)
            }
            startActivity(intent)
            // Both tracking calls run only on the form path, not on the one-click path.
            PisosApplication.trackEvent("parrilla", "boton-whatsapp", "", 0)
            tracker.trackScreenView(
                "PropertyRowView",
                "ctawhatsapp",
                "varios"
            )
        }
    }

    /**
     * Inactive listings open `InactivePropertyActivity` with no id. The VISITED status is recorded
     * only when the alert came with a notification id.
     */
    private fun openDetailActivity(
        isActive: Boolean,
        idPropertyClicked: String?,
        propertiesList: List<Property>,
        position: Int
    ) {
        if (!isActive) {
            startActivity(Intent(this, InactivePropertyActivity::class.java))
            return
        }

        if (viewModel.notificationId.isNotEmpty()) {
            registerAlertTracking(PisosApplication.NotificationStatus.VISITED.type)
        }

        // Listings without an id are dropped from the navigation list, and the list is copied into
        // an `ArrayList` for the intent.
        val intent = DetailActivity.createIntent(
            this, idPropertyClicked, false,
            true,
            ArrayList(propertiesList.mapNotNull { it.id }),
            position
        )
        intent.putExtra("extra_toolbar_title", "Alerta")
        intent.putExtra(
            DetailActivity.EXTRA_ORIGIN_ACTIVITY,
            "ALERT"
        )
        startActivity(intent)
    }

    /**
     * The promotion navigation list comes from `viewModel.promotions`, not from the adapter that
     * was clicked. It is added only when a position is given.
     */
    private fun openPromotion(idPromotionClicked: String, position: Int?) {
        if (viewModel.notificationId.isNotEmpty()) {
            registerAlertTracking(PisosApplication.NotificationStatus.VISITED.type)
        }
        val intent = Intent(this, PromotionDetailActivity::class.java)
        intent.putExtra("arg_promotion_id", idPromotionClicked)
        position?.let {
            intent.putStringArrayListExtra("ARG_PROMOTIONS_NAVIGATION",
                ArrayList(viewModel.promotions.map { promo -> promo.id }))
            intent.putExtra("ARG_PROMOTIONS_NAVIGATION_POS", it)
        }
        startActivity(intent)
    }

    /**
     * Every status change goes through the view model, which holds the notification and alert IDs.
     */
    private fun registerAlertTracking(status: Int) {
        viewModel.registerAlertTracking(status)
    }

    /**
     * Both buttons lead to `moreResults`. Only the bottom button also logs the analytics and FCM
     * events.
     */
    private fun setListeners() {
        binding.moreResults2.setOnClickListener {
            PisosApplication.trackEvent("parrilla-alerta", "VerMasAnuncios", "", 0)
            PisosApplication.fcmLogEvent("AND_Push-alerta_CTAVermas")
            moreResults()
        }
        binding.moreResults.setOnClickListener { moreResults() }
        binding.toolbar.toolbarBack.setOnClickListener { onBackPressed() }
    }

    /**
     * Uses the alert's last received date, or the current time when it has none. The date is
     * formatted as two-digit day, two-digit month and four-digit year in the Spanish locale.
     */
    private fun setToolbar() {
        val date =
            if (viewModel.search?.lastReceived != null) viewModel.search?.lastReceived else Date()
        val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale("es", "ES"))
        binding.toolbar.toolbarTitle.text = String.format(
            "%s %s",
            getString(R.string.alert_activity_title),
            dateFormat.format(date)
        )
    }

    /**
     * Opens the sheet for moving the saved favourite to another list, with "parrilla" as origin.
     */
    private fun showFavoritesListSelection(enctyptedClassifiedId: String?) {
        val bottomSheetDialog = FavoritesListsSelectionBottomSheetDialog.newInstance(
            enctyptedClassifiedId, "parrilla"
        )
        bottomSheetDialog.show(
            supportFragmentManager,
            "FavoritesListSelectionottomSheetDialog"
        )
    }

    /**
     * Starts the placeholder animation and hides the content until `hideShimmer` runs.
     */
    private fun showShimmer() {
        binding.shimmerLayout.startShimmer()
        binding.scrollview.visibility = View.GONE
    }

    /**
     * The first saved favourite ever shows a bottom sheet and clears the preference flag. Every
     * later save shows a high-priority snackbar naming the last list used, whose "change" action
     * opens the list selection for this classified.
     */
    private fun showSnackbar(enctyptedClassifiedId: String) {
        if (PreferenceHelper.favoritesListFirstTime) {
            PreferenceHelper.favoritesListFirstTime = false
            val dialog = FavoriteSavedBottomSheetDialog.newInstance(
                FavoritesHelper.lastFavoritesListUsedName
            )
            dialog.show(supportFragmentManager, "FavoriteSavedSheetDialog")
        } else {
            SnackbarEventModel.instance
                .showSnackbar(
                    String.format(
                        resources.getString(R.string.favorite_saved_on_favoritelist),
                        FavoritesHelper.lastFavoritesListUsedName
                    ),
                    R.drawable.ico_ok, null,
                    resources.getString(R.string.change),
                    { showFavoritesListSelection(enctyptedClassifiedId) },
                    null,
                    SnackbarEventModel.Priority.HIGH.value
                )
        }
    }

    /**
     * Any result from the edit screen that carries data replaces the search and reloads, whatever
     * the result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == EDIT_ALERT_REQUEST_CODE && data != null) {
            viewModel.search = data.getSerializableExtra("search") as Search
            getAlertProperties()
        }
        if (resultCode == RESULT_OK && requestCode == EDIT_ALERT_REQUEST_CODE && data != null && data.getBooleanExtra(
                "com.veldadex.pisos.extra.CANCEL",
                false
            )
        ) {
        }
    }

    /**
     * When the screen was opened from a push notification, back goes to the home screen and closes
     * this one. Otherwise normal back handling applies.
     */
    override fun onBackPressed() {
        if (viewModel.launchedFromPN) {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        } else
            super.onBackPressed()
    }

    /**
     * The request code matches the check in `onActivityResult`, which receives the edited search.
     */
    override fun onUpdateClicked(search: Search) {
        val intent = Intent(this, AlertUpdateActivity::class.java)
        intent.putExtra(EXTRA_ALERT, search)
        startActivityForResult(intent, EDIT_ALERT_REQUEST_CODE)
    }

    /**
     * Restores this screen as the application's current activity after another screen was on top.
     */
    override fun onResume() {
        super.onResume()
        PisosApplication.setCurrentActivity(this)
    }

    /**
     * Forwards the header's immediate-alert change to the view model.
     */
    override fun onImmediateAlert(alertUpdateRequest: AlertUpdateRequest) {
        viewModel.updateInstantStatus(alertUpdateRequest)
    }

    /**
     * Intent extra keys under which the two `createIntent` builders store the launch data.
     */
    companion object {
        /**
         * Ties the alert edit launch in `onUpdateClicked` to its result in `onActivityResult`.
         */
        private const val EDIT_ALERT_REQUEST_CODE = 500

        const val EXTRA_ALERT = "com.veldadex.pisos.alert"
        const val EXTRA_ALERT_SEND_ID = "com.veldadex.pisos.alertSendId"
        const val EXTRA_NOTIFICATION_ID = "com.veldadex.pisos.notificationId"
        const val EXTRA_NOTIFICATION_STATUS_ID = "com.veldadex.pisos.notificationStatusId"
        const val EXTRA_ALERT_TYPE = "com.veldadex.pisos.alertType"
        const val EXTRA_ALERT_COMPLETE_ID = "com.veldadex.pisos.alertCompleteId"
        const val EXTRA_ORIGIN = "com.veldadex.pisos.origin"
        const val EXTRA_ALERT_IS_INMEDIATE = "com.veldadex.pisos.alertIsInmediate"
        const val EXTRA_LAUNCHED_FROM_PN = "com.veldadex.pisos.launchedFromPN"

        /**
         * The caller chooses the notification status. The immediate and push-launch extras are
         * left unset.
         */
        fun createIntent(
            context: Context,
            origin: String,
            search: Search,
            sendId: String? = null,
            notificationId: String? = null,
            notificationStatusId: Int? = null,
            alertType: String
        ): Intent {
            val intent = Intent(context, AlertPropertiesActivity::class.java)
            intent.putExtra(EXTRA_ALERT, search)
            intent.putExtra(EXTRA_ALERT_SEND_ID, sendId)
            intent.putExtra(EXTRA_NOTIFICATION_ID, notificationId)
            intent.putExtra(EXTRA_NOTIFICATION_STATUS_ID, notificationStatusId)
            intent.putExtra(EXTRA_ALERT_TYPE, alertType)
            intent.putExtra(EXTRA_ORIGIN, origin)
            return intent
        }

        /**
         * Always stores the RECEIVED status, and adds the immediate and launched-from-push flags,
         * both false by default.
         */
        fun createIntent(
            context: Context,
            origin: String,
            search: Search,
            sendId: String?,
            notificationId: String?,
            alertType: String,
            alertIsInmediate: Boolean = false,
            fromPushNotification: Boolean = false
        ): Intent {
            val intent = Intent(context, AlertPropertiesActivity::class.java)
            intent.putExtra(EXTRA_ALERT, search)
            intent.putExtra(EXTRA_ALERT_SEND_ID, sendId)
            intent.putExtra(EXTRA_NOTIFICATION_ID, notificationId)
            intent.putExtra(EXTRA_ORIGIN, origin)
            intent.putExtra(EXTRA_ALERT_TYPE, alertType)
            intent.putExtra(EXTRA_ALERT_IS_INMEDIATE, alertIsInmediate)
            intent.putExtra(EXTRA_NOTIFICATION_STATUS_ID, PisosApplication.NotificationStatus.RECEIVED.type)
            intent.putExtra(EXTRA_LAUNCHED_FROM_PN, fromPushNotification)
            return intent
        }
    }

}
