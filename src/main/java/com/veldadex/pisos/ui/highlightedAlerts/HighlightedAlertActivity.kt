/*
 * Shows the properties and promotions linked to one saved-search alert, opened from an intent that
 * carries the Search plus send and notification identifiers. onCreate copies those extras into the
 * view model and closes the screen with a toast when no search arrived. Otherwise it builds the
 * toolbar, list and listeners, subscribes to view-model events and only then asks the view model
 * to load. A regular or a matches payload each builds its own adapter on the same RecyclerView.
 * Row taps lead to detail screens or to favorite toggles, whose results come back as further
 * events; detail navigation reads the loaded lists kept in the view model.
 */
package com.veldadex.pisos.ui.highlightedAlerts

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.veldadex.pisos.R
import com.veldadex.pisos.data.promotion.Promotion
import com.veldadex.pisos.data.property.isActive
import com.veldadex.pisos.databinding.ActivityHighlightedAlertBinding
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.rx.SnackbarEventModel
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.PisosApplication.NotificationStatus
import com.veldadex.pisos.ui.activity.PisosBaseActivity
import com.veldadex.pisos.ui.detail.DetailActivity
import com.veldadex.pisos.ui.detail.PromotionDetailActivity
import com.veldadex.pisos.ui.favorites.FavoriteSavedBottomSheetDialog
import com.veldadex.pisos.ui.favorites.FavoritesListsSelectionBottomSheetDialog
import com.veldadex.pisos.ui.helpers.FavoritesHelper
import com.veldadex.pisos.ui.helpers.PreferenceHelper
import com.veldadex.pisos.ui.home.HomeActivity
import com.veldadex.pisos.ui.inactiveProperty.InactivePropertyActivity
import com.veldadex.pisos.ui.model.Search
import com.veldadex.pisos.ui.view.PropertyRowView
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class HighlightedAlertActivity : PisosBaseActivity() {

    private lateinit var binding: ActivityHighlightedAlertBinding
    /**
     * Stays null until setProgressDialog runs, which onCreate skips when no search arrived; the
     * observers and onPause therefore use null-aware access.
     */
    private var dialog: ProgressDialog? = null
    /**
     * Koin's viewModel delegate resolves this lazily; it holds the search, origin, ids and loaded
     * lists that the rest of the activity reads.
     */
    private val viewModel: HighlightedAlertViewModel by viewModel()
    /**
     * Only one of the two adapters is attached at a time: whichever load event arrives last
     * replaces the adsList adapter.
     */
    private var adapter: HighlightedAlertAdapter? = null
    private var adapterMatches: HighlightedMatchesAlertAdapter? = null

    private fun getAlertProperties() {
        viewModel.getAlertData()
    }

    /**
     * Both "more results" buttons end here. The alert's search is reordered and stored
     * application-wide, then HomeActivity opens with redirect flags and this screen finishes.
     */
    private fun moreResults() {
        PisosApplication.trackEvent(
            "home",
            "boton-tus-alertas",
            "ver-mas-anuncios",
            0
        )
        // The order is written on the view model's own Search instance, which is the object passed
        // to setSearch; if search is null, setSearch receives null.
        viewModel.search?.order = "28x2"
        PisosApplication.setSearch(viewModel.search)
        val intent = Intent(this@HighlightedAlertActivity, HomeActivity::class.java)
        intent.putExtra("redirect_search", true)
        intent.putExtra("more_results", true)
        startActivity(intent)
        // Finishing removes this screen from the back stack, so pressing back on the home screen
        // does not return here.
        finish()
    }

    private fun observeViewModel() {
        viewModel.onShowProgressDialogEvent.observe(this) {
            dialog?.show()
        }
        viewModel.onHideProgressDialogEvent.observe(this) {
            dialog?.dismiss()
        }
        // An empty load hides the "more results" button along with showing the empty view.
        viewModel.onLoadNoResultsViewEvent.observe(this) {
            binding.noResults.visibility = View.VISIBLE
            binding.moreResults2.visibility = View.GONE
        }
        viewModel.onLoadPropertiesEvent.observe(this) {
            // The adapter is built only while a search is set; without one the event is ignored
            // and the list keeps its previous adapter.
            viewModel.search?.let { search ->
                adapter = HighlightedAlertAdapter(
                    it,
                    search,
                    PropertyRowView.OnPropertyClicked { item: Property, position: Int ->
                        openDetailActivity(item, position)
                    },
                    PropertyRowView.OnPromotionClicked { item: Promotion, position: Int ->
                        openPromotion(item.id!!, position)
                    },
                    object : PropertyRowView.OnFavButtonClicked {
                        override fun onFavButtonClicked(item: Property, button: ImageView) {
                            onFavoriteClicked(item, button)
                        }

                        override fun onPromotionFavButtonClicked(item: Promotion, button: ImageView) {
                            onFavoritePromotionClicked(item, button)
                        }
                    }
                )
                binding.adsList.adapter = adapter

                // Reverses the no-results state in case an earlier empty event had shown it.
                binding.noResults.visibility = View.GONE
                binding.moreResults2.visibility = View.VISIBLE
            }
        }
        // Differs from the regular payload in passing isMatch = true, so detail and promotion
        // navigation page through alertMatchesDataUi instead of alertDataUi.
        viewModel.onLoadMatchesPropertiesEvent.observe(this) {
            viewModel.search?.let { search ->
                adapterMatches = HighlightedMatchesAlertAdapter(
                    it,
                    search,
                    PropertyRowView.OnPropertyClicked { item: Property, position: Int ->
                        openDetailActivity(item, position, true)
                    },
                    PropertyRowView.OnPropertyClicked { item: Property, position: Int ->
                        openPromotion(item.id!!, position, true)
                    },
                    object : PropertyRowView.OnFavButtonClicked {
                        override fun onFavButtonClicked(item: Property, button: ImageView) {
                            onFavoriteClicked(item, button)
                        }

                        override fun onPromotionFavButtonClicked(item: Promotion, button: ImageView) {
                            onFavoritePromotionClicked(item, button)
                        }
                    }
                )
                binding.adsList.adapter = adapterMatches
                binding.noResults.visibility = View.GONE
                binding.moreResults2.visibility = View.VISIBLE
            }
        }
        // The event pairs the saved item with the button that was tapped, so only that row's icon
        // is updated once the toggle completes.
        viewModel.onSaveFavoriteOfPropertyEvent.observe(this) {
            onFavoritePropertySaved(it.first, it.second)
        }
        viewModel.onSaveFavoriteOfPromotionEvent.observe(this) {
            onFavoritePromotionSaved(it.first, it.second)
        }
    }

    private fun onFavoriteClicked(property: Property, button: ImageView) {
        PisosApplication.trackEvent(
            "parrilla",
            "utilidades",
            "favorito",
            0
        )
        // The boolean tells the view model which of the two nullable items is set; here it is the
        // property, with no promotion.
        viewModel.toggleFavorite(property, null, false, button)
    }

    private fun onFavoritePromotionClicked(promotion: Promotion, button: ImageView) {
        PisosApplication.trackEvent(
            "parrilla", "utilidades",
            "favorito", 0
        )
        viewModel.toggleFavorite(null, promotion, true, button)
    }

    private fun onFavoritePromotionSaved(item: Promotion, favoriteButton: ImageView?) {
        // The current state is read back from userService rather than from the event, so one
        // handler covers both adding and removing. Only the "now a favorite" branch registers
        // activity, shows feedback and may prompt for a rating; removal just resets the icon.
        if (PisosApplication.userService.isFavourite(item.id)) {
            favoriteButton?.setImageResource(R.drawable.ico_favorite_active_row)
            PisosApplication.userService.registrarActividad(item.id, "parrilla-alerta", "AppMobile", "")

            // A null id becomes an empty string, which the snackbar's change action then passes on
            // to the list selection sheet.
            showSnackbar(item.id ?: "")

            PisosApplication.showRateAppIfShould(this)
        } else {
            favoriteButton?.setImageResource(R.drawable.ico_favorite_inactive_row)
        }
    }


    /**
     * Same flow as the promotion handler, applied to a Property.
     */
    private fun onFavoritePropertySaved(item: Property, favoriteButton: ImageView?) {
        if (PisosApplication.userService.isFavourite(item.id)) {
            favoriteButton?.setImageResource(R.drawable.ico_favorite_active_row)
            PisosApplication.userService.registrarActividad(item.id, "parrilla-alerta", "AppMobile", "")

            showSnackbar(item.id ?: "")

            PisosApplication.showRateAppIfShould(this)
        } else {
            favoriteButton?.setImageResource(R.drawable.ico_favorite_inactive_row)
        }
    }

    /**
     * Inactive properties go to InactivePropertyActivity with no extras. Active ones record a
     * VISITED status only when a notification id is present, then open the detail screen with the
     * ids of every listed property so the user can page between them.
     */
    private fun openDetailActivity(property: Property, position: Int, isMatch: Boolean = false) {
        if (property.isActive()) {
            if (!viewModel.notificationId.isNullOrEmpty())
                registerAlertTracking(NotificationStatus.VISITED.type)
            // For example, in regular mode with 2 new, 1 lowered and 3 interested properties the
            // list holds 6 ids in that order. The position is forwarded unchanged, so paging lines
            // up only if the adapter counts rows in this same order.
            val list = (if (isMatch) {
                viewModel.alertMatchesDataUi.similarProperties + viewModel.alertMatchesDataUi.recommendedProperties
            } else {
                viewModel.alertDataUi.newProperties +
                viewModel.alertDataUi.loweredProperties +
                viewModel.alertDataUi.interestedProperties
            })
            val id = property.id
            val intent = DetailActivity.createIntent(
                this,
                id,
                false,
                true,
                ArrayList(list.map { it.id }),
                position
            )
            intent.putExtra("extra_toolbar_title", "Alerta")
            intent.putExtra(DetailActivity.EXTRA_ORIGIN_ACTIVITY, "ALERT")
            startActivity(intent)
        } else {
            val intent = Intent(this, InactivePropertyActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Unlike properties there is no active check. The id list comes from whichever data set
     * (regular or matches) produced the row, with the tapped position.
     */
    private fun openPromotion(id: String, position: Int, isMatch: Boolean = false) {
        val intent = Intent(this, PromotionDetailActivity::class.java)
        intent.putExtra("arg_promotion_id", id)
        val list = if (isMatch) viewModel.alertMatchesDataUi.promotions.map{ it.id } else viewModel.alertDataUi.promotions.map { it.id }
        intent.putStringArrayListExtra(
            "ARG_PROMOTIONS_NAVIGATION",
            ArrayList(list))
        intent.putExtra("ARG_PROMOTIONS_NAVIGATION_POS", position)
        startActivity(intent)
    }

    private fun registerAlertTracking(status: Int){
        viewModel.registerAlertTracking(status)
    }

    private fun setListeners() {
        // This button logs two analytics events before navigating, while moreResults below
        // navigates without logging.
        binding.moreResults2.setOnClickListener {
            PisosApplication.trackEvent(
                "parrilla-alerta",
                "VerMasAnuncios",
                "",
                0
            )
            PisosApplication.fcmLogEvent("AND_Push-alerta_CTAVermas")
            moreResults()
        }
        binding.moreResults.setOnClickListener {
            moreResults()
        }
        binding.toolbar.toolbarBack.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * An indeterminate, cancellable spinner; cancelling only hides it and does not stop the load.
     */
    private fun setProgressDialog() {
        dialog = ProgressDialog(this, R.style.ProgressDialogStyle)
        dialog!!.setMessage(getString(R.string.loading))
        dialog!!.isIndeterminate = true
        dialog!!.setCancelable(true)
    }

    private fun setRecyclerView() {
        // Fixed size is off because the adapter, and with it the content, can be swapped after a
        // load.
        binding.adsList.setHasFixedSize(false)
        binding.adsList.layoutManager = LinearLayoutManager(this)
    }

    private fun setToolbar() {
        // Falls back to the current time when the alert has no lastReceived date, so the title
        // always shows a date.
        val lastReceivedAt: Date =
            if (viewModel.search?.lastReceived != null) viewModel.search?.lastReceived!!
            else Date()
        // The Spanish locale keeps the day/month/four-digit-year output the same on every device,
        // whatever its own locale is.
        val date: DateFormat = SimpleDateFormat("dd/MM/yyyy", Locale("es", "ES"))
        binding.toolbar.toolbarTitle.text = String.format(
            "%s %s",
            getString(R.string.alert_activity_title),
            date.format(lastReceivedAt).toString())
    }

    private fun showFavoritesListSelection(propertyId: String) {
        FavoritesListsSelectionBottomSheetDialog.newInstance(
            propertyId, "parrilla").show(supportFragmentManager, "FavoritesListSelectionottomSheetDialog")
    }

    /**
     * The first save ever flips the preference off before showing a bottom sheet naming the list
     * used, then returns without a snackbar. Later saves show a high-priority snackbar whose
     * "change" action opens list selection for this id.
     */
    private fun showSnackbar(enctyptedClassifiedId: String) {
        if (PreferenceHelper.getFavoritesListFirstTime()) {
            PreferenceHelper.setFavoritesListFirstTime(false)
            FavoriteSavedBottomSheetDialog.newInstance(
                FavoritesHelper.getLastFavoritesListUsedName()).show(supportFragmentManager, "FavoriteSavedSheetDialog")
            return
        }
        SnackbarEventModel.instance.showSnackbar(
            String.format(resources.getString(R.string.favorite_saved_on_favoritelist), FavoritesHelper.getLastFavoritesListUsedName()),
            R.drawable.ico_ok,
            null,
            resources.getString(R.string.change),
            { showFavoritesListSelection(enctyptedClassifiedId) },
            null,
            SnackbarEventModel.Priority.HIGH.value
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityHighlightedAlertBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Set here and again in onResume, so the application's current activity points back to
        // this screen after returning from detail screens.
        PisosApplication.currentActivity = this

        viewModel.origin = intent?.extras?.getString(EXTRA_ORIGIN)
        // A missing extra yields null through the nullable cast, which the check below turns into
        // a toast and finish.
        viewModel.search = intent?.extras?.getSerializable(EXTRA_ALERT) as Search?
        viewModel.sendId = intent?.extras?.getString(EXTRA_ALERT_SEND_ID) ?: ""
        // A missing notification id becomes an empty string, which openDetailActivity treats as
        // "not opened from a notification".
        viewModel.notificationId = intent?.extras?.getString(EXTRA_ALERT_NOTIFICATION_ID) ?: ""

        // Tracking runs before the null check, so the view is recorded even when the screen closes
        // immediately.
        viewModel.trackView()

        // The early return skips all setup, so none of the observers, listeners or the dialog
        // exist for a screen without a search.
        if (viewModel.search == null) {
            PisosApplication.getInstance().showToast(0, getString(R.string.lost_alert))
            finish()
            return
        }

        setProgressDialog()
        setToolbar()
        setRecyclerView()
        setListeners()

        // Observers are attached before the load is requested so that the events the load emits
        // reach this screen.
        observeViewModel()

        getAlertProperties()
        // Runs on every onCreate, including a recreated instance.
        registerAlertTracking(NotificationStatus.VIEWED.type)
    }

    override fun onPause() {
        super.onPause()

        // Dismissing on pause keeps the spinner from lingering over another screen; a later hide
        // event calls dismiss on the same dialog.
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        PisosApplication.currentActivity = this
    }

    companion object {
        const val EXTRA_ALERT = "com.veldadex.pisos.alert"
        const val EXTRA_ALERT_NOTIFICATION_ID = "com.veldadex.pisos.alertNotificationId"
        const val EXTRA_ALERT_SEND_ID = "com.veldadex.pisos.alertSendId"
        const val EXTRA_ORIGIN = "com.veldadex.pisos.origin"
        /**
         * notificationId may be null and is stored as such; onCreate later reads a missing or null
         * value back as an empty string.
         */
        fun createIntent(context: Context, origin: String, search: Search, sendId: String, notificationId: String?): Intent {
            val intent = Intent(context, HighlightedAlertActivity::class.java)
            intent.putExtra(EXTRA_ALERT, search)
            intent.putExtra(EXTRA_ALERT_SEND_ID, sendId)
            intent.putExtra(EXTRA_ALERT_NOTIFICATION_ID, notificationId)
            intent.putExtra(EXTRA_ORIGIN, origin)
            return intent
        }
    }
}
