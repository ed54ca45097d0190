/*
 * Shows a prompt after a property is favorited that offers to save a search alert built from that
 * property or from the current global search. The companion's showModal decides whether to prompt,
 * using the saved alerts and a counter kept in preferences, and closing this screen resets that
 * counter. onCreate reads the intent extras and then runs setSearch to build the search.
 * setSearchPrices and setSearchSurface fill empty price and surface bounds from bracket lists in
 * PisosApplication.status, setUI renders a summary, and the save button validates the email and
 * hands the search to the user service, finishing on every outcome.
 */
package com.veldadex.pisos.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.ActivityPostFavoriteAlertBinding
import com.veldadex.pisos.domain.properties.AdPreview
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.domain.tracking.ScreenTracker
import com.veldadex.pisos.rx.SnackbarEventModel
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.helpers.ContactHelper
import com.veldadex.pisos.ui.helpers.PreferenceHelper
import com.veldadex.pisos.ui.helpers.ValidationHelper
import com.veldadex.pisos.ui.model.Search
import com.veldadex.pisos.ui.services.SaveAlertCallback
import com.veldadex.pisos.utils.Utils
import java.text.NumberFormat
import java.util.Date
import java.util.Locale
import org.koin.android.ext.android.inject

class PostFavoriteAlertActivity : PisosBaseActivity() {
    companion object {
        const val EXTRA_ALERT_PROPERTY = "PROPERTY"
        const val EXTRA_ALERT_IS_PROMOTION = "IS_PROMOTION"
        const val EXTRA_ALERT_PROMOTION = "PROMOTION"
        const val EXTRA_ALERT_AD_PREVIEW = "AD_PREVIEW"
        const val EXTRA_ALERT_ORIGIN = "ORIGIN"

        /**
         * Formats prices with grouping for the es-ES locale; it lives in the companion, so every
         * instance shares it.
         */
        private val numberFormatter = NumberFormat.getNumberInstance(Locale("es", "ES"))

        /**
         * Returns true only when no saved alert's text matches the current search's text and the
         * counter is 0 or above 5. When nothing matches and the counter is in range, it is bumped
         * and false is returned. After close sets the counter to 1, calls raise it to 2, 3, 4, 5
         * and 6 and return false five times; the sixth call sees 6 and returns true. The true path
         * leaves the counter unchanged, so it keeps returning true until close resets it. A
         * matching alert leaves the counter alone.
         */
        @JvmStatic
        fun showModal(): Boolean {
            val postFavoriteAlertCounter = PreferenceHelper.getPostFavoriteAlertCounter()
            var exist = false
            // Searches are compared by their toString forms, and the loop goes through every alert
            // even after a match.
            for (search in PisosApplication.alerts!!.values) {
                if (search.toString() == PisosApplication.search.toString()) {
                    exist = true
                }
            }
            if (!exist) {
                if (postFavoriteAlertCounter == 0 || postFavoriteAlertCounter > 5) {
                    return true
                }
                PreferenceHelper.setPostFavoriteAlertCounter(postFavoriteAlertCounter + 1)
            }
            return false
        }
    }

    private lateinit var binding: ActivityPostFavoriteAlertBinding
    private var isPromotion = false
    /**
     * Defaults to empty, but onCreate sets it to null when the extra is absent; setSearch treats
     * both like any origin other than LISTING or NO_RESULTS.
     */
    private var origin: String? = ""
    private var property: Property? = null
    private var adPreview: AdPreview? = null
    /**
     * Starts empty; the property branch of setSearch fills this instance, while the other branches
     * replace it with the global search's clone().
     */
    private var search = Search()
    private val tracker: ScreenTracker by inject()

    private fun setSearch() {
        // Promotion and ad-preview flows take the global search's clone() with no changes from the
        // property.
        if (isPromotion || adPreview != null) {
            search = PisosApplication.search!!.clone()
        } else {
            // Surface brackets are keyed by the type id with "F010-" removed, cut to its first
            // four characters; the property is dereferenced here, so this branch needs one.
            val availableSurfaces = PisosApplication.status!!.availableSurfaces[property!!.typeId.replace("F010-",
                    "").substring(
                0, 4)]
            // From the listing or no-results screens the user's current search is the base, and
            // only bounds still at "0" are filled from the property, so filters the user already
            // set stay as they are.
            if (origin != null && (origin == "LISTING" || origin == "NO_RESULTS")) {
                search = PisosApplication.search!!.clone()
                // For type ids containing T013, T001, T008 or T011 the last four characters are
                // dropped before setting the kind; other ids are used whole.
                search.setKind(if (property!!.typeId.contains("T013")
                                || property!!.typeId.contains("T001")
                                || property!!.typeId.contains("T008")
                                || property!!.typeId.contains("T011")) property!!.typeId.substring(0,
                            property!!.typeId.length - 4) else property!!.typeId)
                if (search.roomsFrom == "0" && property!!.roomsInt > 0) {
                    search.roomsFrom = property!!.roomsInt.toString()
                }
                if ((search.price_min == "0" || search.price_max == "0") && property!!.price != null) {
                    setSearchPrices(property!!.price?.value.toString(), search.operation)
                }
                if (search.surfaceFrom == "0" && availableSurfaces != null) {
                    setSearchSurface(availableSurfaces)
                }
            } else if (property != null) {
                search.aiSearchQuery = PisosApplication.search?.aiSearchQuery ?: ""
                val price = property!!.price?.value.toString()
                search.operation = property!!.operationSerialized
                search.setKind(if (property!!.typeId.contains("T013")
                                || property!!.typeId.contains("T001")
                                || property!!.typeId.contains("T008")
                                || property!!.typeId.contains("T011")) property!!.typeId.substring(0,
                            property!!.typeId.length - 4) else property!!.typeId)
                if (property!!.roomsInt > 0) {
                    search.roomsFrom = property!!.roomsInt.toString()
                }
                // The location code is the last 15 characters of geoCode, or null when there is no
                // geoCode.
                val end = if (property!!.geoCode == null) 0 else property!!.geoCode!!.length
                search.location.setCode(if (property!!.geoCode == null) null else property!!.geoCode!!.substring(
                        end - 15, end))
                search.location.title = property!!.subtitle
                if (search.surfaceFrom == "0" && availableSurfaces != null) {
                    setSearchSurface(availableSurfaces)
                }

                //Prices don't entry to be calculate for limits prices
                if (property!!.price == null || property!!.price!!.value == 0) return
                setSearchPrices(price, search.operation)
            }
        }
    }

    /**
     * Chooses the bracket list by the type's first four characters plus a suffix from the
     * operation: "3" when the operation is longer than two characters and does not start with "1",
     * otherwise "4". For example, a type id starting "T001" with operation "2xxx" reads key
     * "T001,3". The list is copied into a new ArrayList before the loop reads it.
     */
    private fun setSearchPrices(price: String, operation: String) {
        val priceSufix = if (operation.length > 2) {
            if ("1" == operation.substring(0, 1)) "4" else "3"
        } else {
            "4"
        }
        val availablePrices = ArrayList(
            PisosApplication.status!!.availablePrices[property!!.typeId.substring(
                0,
                4
            )
                    + "," + priceSufix]!!
        )
        // Index 0 is never a lower bracket edge. The first match where list[i] < price <=
        // list[i+1] sets min to list[i-1] ("0" at i=1) and max to list[i+2], or to list[i+1] when
        // i is second to last. With [0,100,200,300,400] and 250, i=2 gives min 100 and max 400.
        // For 450, only min is set, to 300; for 50, max is set to 200. Fields not at "0" are kept.
        var i = 1
        while (i < availablePrices.size) {
            // A price at or below the first real edge sets only max and ends the loop; with just
            // two entries, max is list[1].
            if (i == 1 && price.toInt() <= availablePrices[1].toString().toInt()) {
                if (search.price_max == "0")
                    search.price_max = availablePrices[if (availablePrices.size > 2) 2 else 1].toString()
                break
            }
            // Past the last edge only min is set, and the loop ends because i then reaches the
            // size.
            if (i == availablePrices.size - 1 && price.toInt() > availablePrices[i].toString().toInt()) {
                if (search.price_min == "0")
                    search.price_min = availablePrices[i - 1].toString()
            } else if (price.toInt() > availablePrices[i].toString().toInt() && price.toInt() <= availablePrices[i + 1].toString().toInt()) {
                if (i == 1) {
                    if (search.price_min == "0")
                        search.price_min = "0"
                } else if (search.price_min == "0")
                    search.price_min = availablePrices[i - 1].toString()
                if (i == availablePrices.size - 2) {
                    if (search.price_max == "0")
                        search.price_max = availablePrices[i + 1].toString()
                } else if (i == availablePrices.size - 1) {
                    if (search.price_max == "0")
                        search.price_max = availablePrices[i].toString()
                } else if (search.price_max == "0")
                    search.price_max = availablePrices[i + 2].toString()
                break
            }
            i++
        }
    }

    /**
     * Walks every bracket after index 0 and sets surfaceFrom to each one strictly below the
     * property's surface, so in an ascending list it ends at the largest such bracket. With
     * [0,40,60,80] and surface "75", surfaceFrom becomes 40 and then 60. Dots and commas are
     * stripped first, so "1.250" reads as 1250. A surface at or below list[1] leaves surfaceFrom
     * unchanged.
     */
    private fun setSearchSurface(availableSurfaces: ArrayList<String>) {
        var i = 1
        while (i < availableSurfaces.size) {
            if (property!!.surface != null && property!!.surface!!.replace(".", "").replace(",",
                            "").toInt() > availableSurfaces[i].toInt()
            ) {
                search.surfaceFrom = availableSurfaces[i]
            }
            i++
        }
    }

    private fun setUI() {

        binding.mail.setText(ContactHelper.getContactedEmail())
        // The email field is hidden only when the user is logged in and a contacted email is
        // stored; it still holds that email for validate to read.
        if (PisosApplication.isLoggedIn && !Utils.isEmpty(ContactHelper.getContactedEmail())) binding.mailInputLayout.visibility = View.GONE

        binding.mailInputLayout.setBoxStrokeColor(resources.getColor(R.color.secondary_600))
        binding.mailInputLayout.setHintTextAppearance(R.style.formHintTextAppearanceVisitContactForm)

        binding.alertTitle.text = search.title

        // Builds "from MIN suffix " and "to MAX suffix" from resource strings; when both exist,
        // the to part is lowercased and appended to give one line, and when only one exists it
        // stands alone.
        var price = ""
        if (!TextUtils.isEmpty(search.price_min) && "0" != search.price_min) {
            price = String.format("%s %s %s ",
                resources.getString(R.string.from),
                numberFormatter.format(search.price_min.toInt()),
                resources.getString(R.string.price_sufix))
        }
        var to = ""
        if (!TextUtils.isEmpty(search.price_max) && "0" != search.price_max) {
            //Si es el caso precio maximo de venta se mostrará precio a partir de precio mínimo seleccionado
            if (!search.price_max.lowercase(Locale.getDefault()).contains("ximo")) {
                if (!Utils.isEmpty(price)) {
                    to = String.format(
                        "%s %s %s",
                        resources.getString(R.string.to),
                        numberFormatter.format(search.price_max.toInt()),
                        resources.getString(R.string.price_sufix)
                    )
                } else {
                    // With no min, the first letter of the to string is upper-cased so it can
                    // start the line.
                    val toHeadLtr = resources.getString(R.string.to)[0].toString().uppercase(Locale.getDefault())
                    val toHead = String.format("%s%s", toHeadLtr, resources.getString(R.string.to).substring(1))
                    to = String.format(
                        "%s %s %s",
                        toHead,
                        numberFormatter.format(search.price_max.toInt()),
                        resources.getString(R.string.price_sufix)
                    )
                }
            }
        }
        price = if (!TextUtils.isEmpty(price)) {
            if (!TextUtils.isEmpty(to)) price + to.lowercase(Locale.getDefault()) else price
        } else if (!TextUtils.isEmpty(to)) {
            to
        } else {
            ""
        }
        if (!TextUtils.isEmpty(price)) {
            binding.alertPriceInfo.text = price
            binding.alertPriceInfo.visibility = View.VISIBLE
        } else {
            binding.alertPriceInfo.visibility = View.GONE
        }
        // surface ends up holding the rooms text; the surface line is written straight to its
        // view.
        var surface = ""
        val surfaceTemplate = resources.getString(R.string.surfaceTemplate)
        if (!TextUtils.isEmpty(search.surfaceFrom) && "0" != search.surfaceFrom) {
            binding.alertSurfaceInfo.text = String.format(surfaceTemplate, search.surfaceFrom)
            binding.alertSurfaceInfo.visibility = View.VISIBLE
        } else {
            binding.alertSurfaceInfo.visibility = View.GONE
        }
        // Rooms read "from N" plus the plural abbreviation chosen by N.
        if ("0" != search.roomsFrom) {
            surface = String.format("%s %s %s",
                resources.getString(R.string.from),
                search.roomsFrom,
                resources.getQuantityString(R.plurals.room_abbreviation,
                    search.roomsFrom.toInt()))
            binding.alertRoomsInfo.visibility = View.VISIBLE
        } else {
            binding.alertRoomsInfo.visibility = View.GONE
        }
        binding.alertRoomsInfo.text = surface
        // The baths line is cleared to empty text; its visibility is left unchanged.
        binding.alertBathsInfo.text = ""
        var features: String? = ""
        // Lists the names of every set bit in the filter in ascending index order; the first name
        // keeps its case, and later ones are lowercased and joined with commas.
        var nextSetBit = search.filter.nextSetBit(0)
        while (nextSetBit != -1) {
            if (!TextUtils.isEmpty(features)) {
                features += ", " + Utils.getFeatureName(nextSetBit).lowercase(Locale.getDefault())
            } else {
                features = Utils.getFeatureName(nextSetBit)
            }
            nextSetBit = search.filter.nextSetBit(nextSetBit + 1)
        }
        if (!TextUtils.isEmpty(features)) {
            binding.alertFeaturesInfo.text = features
            binding.alertFeaturesInfo.visibility = View.VISIBLE
        } else {
            binding.alertFeaturesInfo.visibility = View.GONE
        }
    }

    private fun setListeners() {
        binding.close.setOnClickListener { onCloseClicked() }
        binding.saveAlert.setOnClickListener { onSaveAlertClicked() }
    }

    private fun onCloseClicked() {
        // Setting the counter to 1 makes showModal return false for the next five calls where no
        // alert matches.
        PreferenceHelper.setPostFavoriteAlertCounter(1)
        finish()
    }

    private fun onSaveAlertClicked() {
        // The save date is set before validation, so it changes even when validation fails.
        search.saveDate = Date()
        // The button is disabled once validation passes to block repeated taps while the save is
        // pending.
        if (validate()) {
            binding.saveAlert.isEnabled = false
            var action = "alerta_Postfavorito"
            // Differentiate create alerts button click
            action = if (isPromotion) {
                String.format("%s_ON", action)
            } else if (adPreview != null) {
                String.format("%s_LastNews", action)
            } else {
                action
            }
            // If userService is null, no request is made and the button stays disabled. Each
            // callback shows its snackbar and finishes, so the screen closes on success, on an
            // existing alert and on error alike.
            PisosApplication.userService?.saveAlert(
                search, action, binding.mail.text.toString(), this,
                object : SaveAlertCallback {
                    override fun onSuccess() {
                        SnackbarEventModel.instance.showSnackbar(this@PostFavoriteAlertActivity.getString(R.string.saved_search),
                            null,
                            null)
                        binding.saveAlert.isEnabled = false
                        finish()
                    }

                    override fun onAlreadyExist() {
                        SnackbarEventModel.instance.showSnackbar(this@PostFavoriteAlertActivity.getString(R.string.search_already_exists),
                            null,
                            null)
                        binding.saveAlert.isEnabled = false
                        finish()
                    }

                    override fun onError() {
                        SnackbarEventModel.instance.showSnackbar(this@PostFavoriteAlertActivity.getString(R.string.error_send_retry),
                            null,
                            null)
                        binding.saveAlert.isEnabled = false
                        finish()
                    }
                })
        }
    }

    /**
     * Checks emptiness first and then format; each failure sets the layout error, focuses the
     * field and returns false.
     */
    private fun validate(): Boolean {
        if (binding.mail.text.toString().isEmpty()) {
            binding.mailInputLayout.error = resources.getString(R.string.mail_required)
            binding.mail.requestFocus()
            return false
        }
        if (!ValidationHelper.isValidEmail(binding.mail.text.toString())) {
            binding.mailInputLayout.error = resources.getString(R.string.mail_invalid)
            binding.mail.requestFocus()
            return false
        }
        return true
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPostFavoriteAlertBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Extras must be present, since each read asserts non-null. They are read before
        // setSearch, which uses all four fields, and setUI must run after setSearch because it
        // renders search.
        isPromotion = intent.extras!!.getBoolean(EXTRA_ALERT_IS_PROMOTION)
        origin = intent.extras!!.getString(EXTRA_ALERT_ORIGIN)
        property = intent.extras!!.getSerializable(EXTRA_ALERT_PROPERTY) as Property?
        adPreview = intent.extras!!.getSerializable(EXTRA_ALERT_AD_PREVIEW) as AdPreview?
        setSearch()
        setUI()
        setListeners()
        tracker.trackScreenView("PostFavoriteAlertActivity", "varios", "varios")
    }
}
