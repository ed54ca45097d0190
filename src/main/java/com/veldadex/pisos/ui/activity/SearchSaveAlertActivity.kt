/*
 * Shows a summary of the current search's filters and lets the user save that search as an alert
 * tied to an email address. onCreate inflates the layout, binds the views with ButterKnife, reads
 * the origin from the intent, takes the search from the application and calls setUI, which fills
 * each summary row and hides the empty ones. Pressing send validates the email, stamps the save
 * date, stores the email and hands the search to the user service. Each of the three callback
 * outcomes shows a snackbar and then finishes the activity.
 */
package com.veldadex.pisos.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.veldadex.pisos.R
import com.veldadex.pisos.domain.tracking.ScreenTracker
import com.veldadex.pisos.rx.SnackbarEventModel
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.helpers.ContactHelper
import com.veldadex.pisos.ui.helpers.ValidationHelper
import com.veldadex.pisos.ui.home.HomeActivity
import com.veldadex.pisos.ui.model.Search
import com.veldadex.pisos.ui.services.SaveAlertCallback
import com.veldadex.pisos.ui.view.font.FontTextView
import com.veldadex.pisos.utils.Utils

import java.text.NumberFormat
import java.util.Date
import java.util.Locale

import kotlin.jvm.JvmField

import org.koin.android.ext.android.inject

/**
 * Every bound view is null until ButterKnife.bind runs in onCreate, so the non-null assertions in
 * setUI and the click handlers depend on that order.
 */
class SearchSaveAlertActivity : PisosBaseActivity() {
    @BindView(R.id.alertTitle)
    @JvmField
    var alertTitle: FontTextView? = null

    @BindView(R.id.alertBathsInfo)
    @JvmField
    var alertBathsInfo: FontTextView? = null

    @BindView(R.id.alertRoomsInfo)
    @JvmField
    var alertRoomsInfo: FontTextView? = null

    @BindView(R.id.alertSurfaceInfo)
    @JvmField
    var alertSurfaceInfo: FontTextView? = null

    @BindView(R.id.alertPriceInfo)
    @JvmField
    var alertPriceInfo: FontTextView? = null

    @BindView(R.id.alertFeaturesInfo)
    @JvmField
    var alertFeaturesInfo: FontTextView? = null

    @BindView(R.id.mail)
    @JvmField
    var mail: TextInputEditText? = null

    @BindView(R.id.mail_inputLayout)
    @JvmField
    var mail_inputLayout: TextInputLayout? = null

    @BindView(R.id.close)
    @JvmField
    var close: ImageView? = null

    @BindView(R.id.manageSearches)
    @JvmField
    var manageSearches: FontTextView? = null

    @BindView(R.id.similar_search)
    @JvmField
    var similarSearch: LinearLayout? = null

    /**
     * Replaced in onCreate by the result of clone() on the application's search, and saveDate is
     * set on this instance only.
     */
    private var search = Search()
    /**
     * Overwritten from EXTRA_ORIGIN in onCreate, then used as the tracking category and passed to
     * saveAlert.
     */
    var origin: String = "alerta_parrilla"
    /**
     * Set to this activity in onCreate and passed to saveAlert as its Context.
     */
    private var context: Context? = null

    private val tracker: ScreenTracker by inject()

    /**
     * Must run after views are bound and search is assigned, because every row reads from search
     * and writes to a bound view.
     */
    private fun setUI() {
        mail!!.setText(ContactHelper.getContactedEmail())

        // The email text is set first either way, so validate still reads the stored address even
        // when the field is hidden.
        if (PisosApplication.isLoggedIn() && !Utils.isEmpty(ContactHelper.getContactedEmail())) {
            mail_inputLayout!!.visibility = View.GONE
        }
        mail_inputLayout!!.setBoxStrokeColor(resources.getColor(R.color.secondary_600))
        mail_inputLayout!!.setHintTextAppearance(R.style.formHintTextAppearanceVisitContactForm)
        alertTitle!!.text = search!!.title

        var price = ""
        var fromString = ""
        // A minimum of "0" or empty means no lower limit. With "250000", the es_ES formatter gives
        // "<from> 250.000 <suffix> ", with a trailing space. A non-numeric value makes toInt throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(search!!.price_min) && !search!!.price_min.equals("0")) {
            fromString = String.format(
                "%s %s %s ",
                resources.getString(R.string.from),
                numberFormatter.format(search!!.price_min.toInt().toLong()),
                resources.getString(R.string.price_sufix)
            )
        }
        // Open-ended maximum values (e.g. "máximo") are not shown as a price limit
        if (!TextUtils.isEmpty(search!!.price_max) && !search!!.price_max.equals("0") && !search!!.price_max.lowercase(
                Locale.getDefault()
            ).contains("ximo")
        ) {
            // The wording of the maximum depends on whether a minimum was written, because it
            // either continues that phrase or starts its own.
            val toPaasedToCamelCase: String
            if (!Utils.isEmpty(fromString)) {
                toPaasedToCamelCase = String.format(
                    "%s %s %s",
                    resources.getString(R.string.to),
                    numberFormatter.format(
                        search!!.price_max
                            .toInt().toLong()
                    ),
                    resources.getString(R.string.price_sufix)
                )
            } else {
                // With no minimum, the first letter of the "to" string is uppercased so the label
                // opens with a capital letter.
                val firstCharTo =
                    Character.toString(resources.getString(R.string.to).get(0))
                        .uppercase(Locale.getDefault())
                val toPaased = firstCharTo + resources.getString(R.string.to).substring(1)
                toPaasedToCamelCase = String.format(
                    "%s %s %s",
                    toPaased,
                    numberFormatter.format(
                        search!!.price_max
                            .toInt().toLong()
                    ),
                    resources.getString(R.string.price_sufix)
                )
            }
            price = toPaasedToCamelCase
        }
        // With both limits, the maximum phrase is lowercased and appended after the minimum's
        // trailing space. For 250000 and 400000 this gives "<from> 250.000 <suffix> " +
        // lowercase("<to> 400.000 <suffix>").
        if (!TextUtils.isEmpty(fromString)) {
            if (!TextUtils.isEmpty(price)) {
                val toPaasedToLowerCase = price.lowercase(Locale.getDefault())
                price = fromString + toPaasedToLowerCase
            } else {
                price = fromString
            }
        } else {
            if (!TextUtils.isEmpty(price)) {
                price = price
            } else {
                price = ""
            }
        }
        // The price row is hidden when neither limit produced any text.
        if (!TextUtils.isEmpty(price)) {
            alertPriceInfo!!.text = price
            alertPriceInfo!!.visibility = View.VISIBLE
        } else {
            alertPriceInfo!!.visibility = View.GONE
        }
        val templateSurface = resources.getString(R.string.surfaceTemplate)
        // An empty or "0" surface hides the row. Otherwise the raw string fills surfaceTemplate
        // through String.format.
        if (!TextUtils.isEmpty(search!!.surfaceFrom) && !search!!.surfaceFrom.equals("0")) {
            val surface = String.format(templateSurface, search!!.surfaceFrom)
            alertSurfaceInfo!!.text = surface
            alertSurfaceInfo!!.visibility = View.VISIBLE
        } else {
            alertSurfaceInfo!!.visibility = View.GONE
        }
        var roomsFromText = ""
        // A value of "0" hides the row. getQuantityString picks the plural form from the parsed
        // count, so "1" and "3" may give different words.
        if (!search!!.roomsFrom.equals("0")) {
            roomsFromText = String.format(
                "%s %s %s", resources.getString(R.string.from), search!!.roomsFrom, resources.getQuantityString(
                    R.plurals.room_abbreviation,
                    search!!.roomsFrom.toInt()
                )
            )
            alertRoomsInfo!!.visibility = View.VISIBLE
        } else {
            alertRoomsInfo!!.visibility = View.GONE
        }
        var bathsFromText = ""
        if (!search!!.bathroomsFrom.equals("0")) {
            bathsFromText = String.format(
                "%s %s %s", resources.getString(R.string.from), search!!.bathroomsFrom, resources.getQuantityString(
                    R.plurals.bathrooms,
                    search!!.bathroomsFrom.toInt()
                )
            )
            // When a rooms phrase exists, the baths phrase is lowercased and prefixed with " , "
            // so the two rows read as one phrase.
            if (!TextUtils.isEmpty(roomsFromText)) {
                bathsFromText = String
                    .format(" , %s", bathsFromText.lowercase(Locale.getDefault()))
            }
            alertBathsInfo!!.visibility = View.VISIBLE
        } else {
            alertBathsInfo!!.visibility = View.GONE
        }
        // The texts are assigned even when empty, and the visibility chosen above decides whether
        // they show.
        alertRoomsInfo!!.text = roomsFromText
        alertBathsInfo!!.text = bathsFromText
        // Walks the set bits of filter in ascending order. nextSetBit returns -1 after the last
        // one, which ends the loop.
        var filter = search!!.filter
        var aux = filter.nextSetBit(0)
        var features = ""
        while (aux != -1) {
            // Only the first feature name keeps its case, and the later ones are lowercased and
            // joined with ", ". For example, bits 2 and 5 give "Name2, name5".
            features = if (!TextUtils.isEmpty(features)) {
                String.format(
                    "%s, %s", features, Utils.getFeatureName(
                        aux
                    ).lowercase(Locale.getDefault())
                )
            } else {
                Utils.getFeatureName(aux)
            }
            filter = search!!.filter
            aux = filter.nextSetBit(aux + 1)
        }
        if (!TextUtils.isEmpty(features)) {
            alertFeaturesInfo!!.text = features
            alertFeaturesInfo!!.visibility = View.VISIBLE
        } else {
            alertFeaturesInfo!!.visibility = View.GONE
        }

        // The similar-search block is shown or hidden according to the user service's similarAlert
        // flag.
        if (PisosApplication.getUserService()!!.similarAlert()) similarSearch!!.visibility =
            View.VISIBLE else similarSearch!!.visibility = View.GONE
    }

    /**
     * Checks the empty case before the format check, so an empty field shows mail_required rather
     * than mail_invalid. On failure the error goes on the layout and focus moves to the field.
     */
    private fun validate(): Boolean {
        var valid = true
        if (mail!!.text!!.isEmpty()) {
            mail_inputLayout!!.error = resources.getString(R.string.mail_required)
            mail!!.requestFocus()
            valid = false
        } else if (!ValidationHelper.isValidEmail(mail!!.text.toString())) {
            mail_inputLayout!!.error = resources.getString(R.string.mail_invalid)
            mail!!.requestFocus()
            valid = false
        }
        return valid
    }

    @OnClick(R.id.close)
    fun onCloseClicked() {
        // Tracks the close action under the current origin with value 0 before finishing.
        PisosApplication.trackEvent(origin, "guardar-busqueda", "cerrar", 0)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_save)
        ButterKnife.bind(this)
        context = this
        // The intent must carry extras, or the non-null assertion throws. A missing ORIGIN key
        // falls back to "alerta_parrilla".
        origin = intent.extras!!.getString(EXTRA_ORIGIN, "alerta_parrilla")
        // Requires the application to hold a search, since the non-null assertion throws
        // otherwise.
        search = PisosApplication.getSearch()!!.clone()
        setUI()
        tracker.trackScreenView("SearchSaveAlertActivity", "varios")
    }

    @OnClick(R.id.manageSearches)
    fun onManageSearchesClicked() {
        // Starts HomeActivity with redirect_alert set to true. This activity is not finished here,
        // so it stays on the back stack.
        val intent = Intent(this, HomeActivity::class.java)
        intent.putExtra("redirect_alert", true)
        startActivity(intent)
    }

    /**
     * Only delegates to super. The search and origin are rebuilt from the application and the
     * intent in onCreate instead of being restored.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
    }

    @OnClick(R.id.send)
    fun onSaveAlertClicked(view: View?) {
        // An invalid email stops here, so nothing is stamped, stored or sent.
        if (!validate()) return
        search!!.saveDate = Date()
        // The email is stored before the request, so setUI prefills it next time even if the save
        // fails.
        ContactHelper.setContactedEmail(mail!!.text.toString())
        PisosApplication.getUserService()!!
            .saveAlert(
                search, origin, mail!!.text.toString(), context!!,
                object : SaveAlertCallback {
                    // Error, success and already-exists all follow the same pattern: a message
                    // through the shared SnackbarEventModel instance, then finish().
                    override fun onError() {
                        SnackbarEventModel.instance!!.showSnackbar(
                            getString(R.string.error_send_retry),
                            null
                        )
                        finish()
                    }

                    override fun onSuccess() {
                        SnackbarEventModel.instance!!.showSnackbar(
                            getString(R.string.saved_search),
                            null
                        )
                        finish()
                    }

                    override fun onAlreadyExist() {
                        SnackbarEventModel.instance!!.showSnackbar(
                            getString(R.string.search_already_exists),
                            null
                        )
                        finish()
                    }
                })
    }

    /**
     * Adds nothing to the bundle beyond what super saves.
     */
    override fun onSaveInstanceState(saveInstanceState: Bundle) {
        super.onSaveInstanceState(saveInstanceState)
    }

    companion object {
        /**
         * Key that callers use for the origin string read in onCreate.
         */
        const val EXTRA_ORIGIN = "ORIGIN"
        /**
         * The es_ES number format groups thousands with dots, for example 400000 becomes
         * "400.000". It is held in the companion and shared by all instances.
         */
        private val numberFormatter =
            NumberFormat.getNumberInstance(Locale("es", "ES"))
    }
}
