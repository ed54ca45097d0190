/*
 * Shows a summary of a search (title, price range, surface, rooms, baths and feature flags), asks
 * for an email and saves the search as an alert through AlertSaveViewModel. onCreate inflates the
 * binding, reads the origin and a cloned Search from the intent extras, fills the views in setUI
 * and only then wires the buttons. Saving validates the email first and disables the save button
 * while the request is pending. Success and close both finish the activity with a result code the
 * caller can check; a duplicate or an error re-enables the button instead.
 */
package com.veldadex.pisos.ui.alerts

import com.veldadex.pisos.ui.home.HomeActivity
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.ActivitySearchSaveBinding
import com.veldadex.pisos.domain.tracking.ScreenTracker
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.activity.PisosBaseActivity
import com.veldadex.pisos.ui.helpers.ContactHelper
import com.veldadex.pisos.ui.helpers.ValidationHelper
import com.veldadex.pisos.ui.model.Search
import com.veldadex.pisos.ui.services.SaveAlertCallback
import com.veldadex.pisos.rx.SnackbarEventModel
import com.veldadex.pisos.utils.Utils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.NumberFormat
import java.util.Date
import java.util.Locale

class AlertSaveActivity : PisosBaseActivity() {
    companion object {
        const val EXTRA_ORIGIN = "ORIGIN"
        const val EXTRA_SEARCH = "SEARCH"

        /**
         * Uses the Spanish locale, so thousands are grouped with dots: 150000 is shown as
         * "150.000".
         */
        private val numberFormatter: NumberFormat = NumberFormat.getNumberInstance(Locale("es", "ES"))
    }

    private lateinit var binding: ActivitySearchSaveBinding

    /**
     * Assigned to this in onCreate; the save handler dereferences it with !!, so it must not be
     * used before onCreate runs.
     */
    private var context: Context? = null
    private var search: Search = Search()
    private val viewModel: AlertSaveViewModel by viewModel()
    /**
     * Sent with tracking events and the save request; onCreate replaces it with the ORIGIN extra,
     * using the same default when the key is missing.
     */
    var origin: String = "alerta_parrilla"
    private val tracker: ScreenTracker by inject()

    private fun setListeners() {
        binding.manageSearches.setOnClickListener {
            val intent = Intent(this, HomeActivity::class.java)
            intent.putExtra("redirect_alert", true)
            startActivity(intent)
        }

        binding.close.setOnClickListener {
            PisosApplication.trackEvent(origin, "guardar-busqueda", "cerrar", 0L)
            // RESULT_CANCELED lets the caller tell a dismissal apart from the RESULT_OK sent after
            // a successful save.
            setResult(Activity.RESULT_CANCELED, Intent())
            finish()
        }

        binding.saveAlert.setOnClickListener {
            if (validate()) {
                search.saveDate = Date()
                // Disabled so repeated taps cannot send the same save twice; onAlreadyExist and
                // onError turn it back on, and onSuccess finishes the screen.
                binding.saveAlert.isEnabled = false
                // Stored before the request returns, so setUI on a later screen prefills this
                // address even if this save fails.
                ContactHelper.contactedEmail = binding.mail.text.toString()
                viewModel.saveAlert(search, origin, binding.mail.text.toString(), context!!, object : SaveAlertCallback {
                    override fun onSuccess() {
                        setResult(Activity.RESULT_OK, Intent())
                        finish()
                    }

                    override fun onAlreadyExist() {
                        SnackbarEventModel.instance.showSnackbar(getString(R.string.search_already_exists))
                        binding.saveAlert.isEnabled = true
                    }

                    override fun onError() {
                        binding.saveAlert.isEnabled = true
                    }
                })
            }
        }
    }

    private fun setUI() {
        binding.mail.setText(ContactHelper.contactedEmail)
        if (PisosApplication.isLoggedIn() && !Utils.isEmpty(ContactHelper.contactedEmail))
            binding.mailInputLayout.visibility = View.GONE

        binding.mailInputLayout.setBoxStrokeColor(resources.getColor(R.color.secondary_600))
        binding.mailInputLayout.setHintTextAppearance(R.style.formHintTextAppearanceVisitContactForm)

        // Ponemos el título y por el contrario, la descripción de la alerta
        binding.alertTitle.text = search.title
        var priceLabel = ""
        var priceMin = ""
        var priceMax = ""
        // A missing or "0" minimum is left out. The minimum text ends with a space so a maximum
        // can be appended: "100000" gives "<from> 100.000 <suffix> ".
        if (!TextUtils.isEmpty(search.price_min) && search.price_min != "0") {
            priceMin = String.format("%s %s %s ", resources.getString(R.string.from),
                    numberFormatter.format(search.price_min.toInt()),
                    resources.getString(R.string.price_sufix))
            priceLabel = priceMin
        }

        // A maximum is left out when it is empty, "0" or contains "ximo" in any letter case.
        if (!TextUtils.isEmpty(search.price_max) && search.price_max != "0" && !search.price_max.lowercase(Locale.getDefault()).contains("ximo")) {
            // With a minimum present, the whole maximum phrase is lowercased and appended, giving
            // e.g. "<from> 100.000 <suffix> <to> 200.000 <suffix>" in lower case.
            if (!Utils.isEmpty(priceLabel)) {
                priceMax = String.format("%s %s %s", resources.getString(R.string.to),
                        numberFormatter.format(search.price_max.toInt()),
                        resources.getString(R.string.price_sufix))
                priceLabel += priceMax.lowercase(Locale.getDefault())
            } else {
                // With no minimum, the maximum stands alone, so the first letter of the "to"
                // string is capitalized.
                priceMax = String.format("%s %s %s",
                        resources.getString(R.string.to)[0].toString().uppercase(Locale.getDefault()) + resources.getString(R.string.to).substring(1),
                        numberFormatter.format(search.price_max.toInt()),
                        resources.getString(R.string.price_sufix))
                priceLabel = priceMax
            }
        }
        if (!TextUtils.isEmpty(priceLabel)) {
            binding.alertPriceInfo.text = priceLabel
            binding.alertPriceInfo.visibility = View.VISIBLE
        } else {
            binding.alertPriceInfo.visibility = View.GONE
        }
        var surface = ""
        val surfaceFromFormat = resources.getString(R.string.surfaceTemplate)
        // The raw surfaceFrom string is passed to the surfaceTemplate format without number
        // formatting.
        if (!TextUtils.isEmpty(search.surfaceFrom) && search.surfaceFrom != "0") {
            surface += String.format(surfaceFromFormat, search.surfaceFrom)
            binding.alertSurfaceInfo.text = surface
            binding.alertSurfaceInfo.visibility = View.VISIBLE
        } else {
            binding.alertSurfaceInfo.visibility = View.GONE
        }

        var rooms = ""
        // Only "0" hides the rooms line; the plural form is chosen by the numeric roomsFrom value.
        if (search.roomsFrom != "0") {
            rooms += String.format("%s %s %s", resources.getString(R.string.from),
                    search.roomsFrom, resources.getQuantityString(R.plurals.room_abbreviation,
                    search.roomsFrom.toInt()))
            binding.alertRoomsInfo.visibility = View.VISIBLE
        } else {
            binding.alertRoomsInfo.visibility = View.GONE
        }
        var baths = ""
        if (search.bathroomsFrom != "0") {
            baths += String.format("%s %s %s", resources.getString(R.string.from),
                    search.bathroomsFrom, resources.getQuantityString(R.plurals.bathrooms, search.bathroomsFrom.toInt()))
            // When a rooms phrase exists, the baths phrase is lowercased and prefixed with " , "
            // so it continues the rooms text.
            if (!TextUtils.isEmpty(rooms)) {
                baths = " , " + baths.lowercase(Locale.getDefault())
            }
            binding.alertBathsInfo.visibility = View.VISIBLE
        } else {
            binding.alertBathsInfo.visibility = View.GONE
        }
        // Both texts are assigned after both branches run; a hidden view simply receives an empty
        // string.
        binding.alertRoomsInfo.text = rooms
        binding.alertBathsInfo.text = baths

        // Feature names of every bit set in the search filter
        var featuresStr = ""
        // Walks the set bits of the filter BitSet in ascending order until nextSetBit returns -1.
        // The first feature name keeps its case and later ones are lowercased and comma-joined, so
        // bits 2 and 5 give "Name2, name5".
        var nextBit = search.filter.nextSetBit(0)
        while (nextBit != -1) {
            if (!TextUtils.isEmpty(featuresStr)) {
                featuresStr += ", ${Utils.getFeatureName(nextBit).lowercase(Locale.getDefault())}"
            } else {
                featuresStr = Utils.getFeatureName(nextBit)
            }
            nextBit = search.filter.nextSetBit(nextBit + 1)
        }
        if (!TextUtils.isEmpty(featuresStr)) {
            binding.alertFeaturesInfo.text = featuresStr
            binding.alertFeaturesInfo.visibility = View.VISIBLE
        } else {
            binding.alertFeaturesInfo.visibility = View.GONE
        }

        // Asserts userService is non-null. The "similar search" notice shows only when the user
        // service reports a similar alert.
        if (PisosApplication.userService!!.similarAlert()) {
            binding.similarSearch.visibility = View.VISIBLE
        } else {
            binding.similarSearch.visibility = View.GONE
        }
    }

    private fun validate(): Boolean { // Validate alert save form
        // The empty check runs first, so a blank field shows "required" rather than "invalid".
        // Either failure puts the error on the layout and moves focus to the field.
        if (binding.mail.text!!.isEmpty()) {
            binding.mailInputLayout.error = resources.getString(R.string.mail_required)
            binding.mail.requestFocus()
            return false
        } else if (!ValidationHelper.isValidEmail(binding.mail.text.toString())) {
            binding.mailInputLayout.error = resources.getString(R.string.mail_invalid)
            binding.mail.requestFocus()
            return false
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchSaveBinding.inflate(layoutInflater)
        setContentView(binding.root)
        context = this
        // Requires the intent to carry extras at all because of !!; only the ORIGIN key may be
        // absent.
        origin = intent.extras!!.getString(EXTRA_ORIGIN, "alerta_parrilla")
        // Uses the SEARCH extra when present and falls back to PisosApplication.search (asserted
        // non-null) otherwise. In both cases the activity holds the result of clone(), which is
        // what saveDate is later set on.
        search = (intent.extras!!.getSerializable(EXTRA_SEARCH) as Search?)?.clone()
                ?: PisosApplication.search!!.clone()
        // setUI must run after search is assigned, because every summary line reads from it.
        setUI()

        tracker.trackScreenView("SearchSaveAlertActivity", "varios")
        setListeners()
    }
}
