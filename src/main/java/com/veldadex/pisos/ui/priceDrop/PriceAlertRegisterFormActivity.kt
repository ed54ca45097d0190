/*
 * A form for registering a price-drop alert on one property, which validates the email, the
 * optional phone and an optional target price before saving the alert through
 * PriceAlertRegisterViewModel. onCreate reads the Property and origin extras, pre-fills the
 * contact fields and wires the listeners. A click on enableAlert runs validate and, when it
 * passes, builds a PriceDropRequest and saves consents. The results come back through
 * observeViewModel: a successful save goes to savedPriceDropSuccessfully, which either opens
 * MultiContactActivity with similar properties or shows a confirmation and finishes with
 * RESULT_OK.
 */
package com.veldadex.pisos.ui.priceDrop

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import android.widget.TextView
import com.airbnb.paris.Paris
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.ActivityPriceAlertRegisterFormBinding
import com.veldadex.pisos.domain.alerts.PriceDrop
import com.veldadex.pisos.domain.alerts.PriceDropRequest
import com.veldadex.pisos.domain.alerts.PriceDropResponse
import com.veldadex.pisos.domain.contact.ContactPropertyRequest
import com.veldadex.pisos.domain.contact.GetContactModel
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.domain.tracking.ScreenTracker
import com.veldadex.pisos.rx.SnackbarEventModel
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.activity.PisosBaseActivity
import com.veldadex.pisos.ui.contact.MultiContactActivity
import com.veldadex.pisos.ui.helpers.ContactHelper
import com.veldadex.pisos.ui.helpers.PreferenceHelper
import com.veldadex.pisos.ui.helpers.PriceAlertHelpers
import com.veldadex.pisos.ui.helpers.UserHelperCompat
import com.veldadex.pisos.ui.v5.BajadaPrecioRequest
import com.veldadex.pisos.utils.Enums
import com.veldadex.pisos.utils.ThousandSeparatorTextWatcher
import com.veldadex.pisos.utils.ViewUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.Serializable
import java.util.Calendar

class PriceAlertRegisterFormActivity : PisosBaseActivity() {

    private val viewModel: PriceAlertRegisterViewModel by viewModel()
    private val tracker: ScreenTracker by inject()
    private val getContactModel: GetContactModel by inject()

    /**
     * Holds only the most recent dialog. Each loading=true event creates a new one, and a later
     * false event dismisses whichever one this field points to.
     */
    private var progress: ProgressDialog? = null
    /**
     * Set from the "origin" extra. It is forwarded in the request and passed with !! to
     * savePriceDropAlert, so a submit throws if the extra was absent.
     */
    private var origin: String? = null

    private lateinit var binding: ActivityPriceAlertRegisterFormBinding

    /**
     * Assigned in onCreate before any listener is set. The click handler and validate both read
     * it.
     */
    private lateinit var property: Property

    companion object {
        /**
         * Intent key under which callers must put a Serializable Property; onCreate casts that
         * value without a null check.
         */
        const val EXTRA_PROPERTY = "extra_property"
    }

    private fun isValidEmail(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    private fun observeViewModel() {
        viewModel.apply {
            // Each true value builds and shows a new indeterminate ProgressDialog; false dismisses
            // the one stored in progress.
            onLoadingEvent.observe(this@PriceAlertRegisterFormActivity) { isLoading ->
                when (isLoading) {
                    true -> {
                        progress = ProgressDialog(this@PriceAlertRegisterFormActivity, R.style.ProgressDialogStyle)
                        progress?.run {
                            setMessage(getString(R.string.activating_notice))
                            isIndeterminate = true
                            show()
                        }
                    }
                    false -> progress?.dismiss()
                }
            }
            onSavedPriceDropEvent.observe(this@PriceAlertRegisterFormActivity) { priceDropResponse ->
                savedPriceDropSuccessfully(priceDropResponse)
            }
            // A failed save only shows a toast and leaves the form open, so the user can submit
            // again.
            onSavedPriceDropErrorEvent.observe(this@PriceAlertRegisterFormActivity) {
                PisosApplication.instance.showToast(
                    R.drawable.ic_error,
                    resources.getString(R.string.error)
                )
            }
        }
    }

    /**
     * Sets RESULT_OK with an empty Intent and closes the form. The logged-in branch and the
     * fallthrough do the same thing.
     */
    private fun openPriceDownFeedBackActivity() {
        if (PisosApplication.isLoggedIn()) {
            setResult(Activity.RESULT_OK, Intent())
            finish()
            return
        }
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    /**
     * Runs when a save succeeds. A priceDropId of "-2" is treated as an already existing alert and
     * stops before anything is stored. Otherwise the method stores the contact data, records the
     * alert locally and then picks one of two exits, either the similar-properties screen or the
     * confirmation path.
     */
    private fun savedPriceDropSuccessfully(priceDropResponse: PriceDropResponse) {
        if (priceDropResponse.priceDropId.toString() == "-2") {
            PisosApplication.instance.showToast(0, resources.getString(R.string.already_exists))
            return
        }
        //save the phone and email of the user
        ContactHelper.setContactedPhone(binding.phone.text.toString())
        // These stored values pre-fill the email and phone fields the next time onCreate runs.
        ContactHelper.setContactedEmail(binding.email.text.toString())
        // If the shared list is null nothing is added. A null priceDropId becomes 0, and a null
        // property.id becomes an empty string.
        val priceDrops = PisosApplication.priceDrops
        priceDrops?.add(
            PriceDrop(
                priceDropResponse.priceDropId?.toInt() ?: 0, property.id ?: ""
            )
        )

        tracker.trackScreenView(
            "PriceAlertRegisterFormActivity",
            "/bajadaprecio/ok"
        )

        PriceAlertHelpers.setAlertStatusPlace(property.nonEncryptedId, true)
        // Elvis binds tighter than >, so a null similar list counts as size 0 and skips this
        // branch.
        if (priceDropResponse.similar?.size ?: 0 > 0) {
            val intent = Intent(this, MultiContactActivity::class.java)
            // The contact request is not passed as an object; its four fields travel as separate
            // string extras next to the similar list and its count.
            intent.putExtra("similar_properties", priceDropResponse.similar as Serializable)
            intent.putExtra("similar_number", priceDropResponse.similar?.size ?: 0)
            val contactRequest = ContactPropertyRequest().apply {
                name = ""
                email = binding.email.text.toString()
                phone = binding.phone.text.toString()
                origin = "bajada_precio"
            }
            intent.putExtra("original_contact_request_name", contactRequest.name)
            intent.putExtra("original_contact_request_phone", contactRequest.phone)
            intent.putExtra("original_contact_request_email", contactRequest.email)
            intent.putExtra("original_contact_request_origin", contactRequest.origin)
            intent.putExtra("original_place", property.nonEncryptedId)
            // Storing the send time here resets the 24-hour window that the enableAlert handler
            // checks for anonymous users.
            if (priceDropResponse.showValidationEmailMessage()) PreferenceHelper.setSendValidationEmailDate(Calendar.getInstance().timeInMillis)
            startActivity(intent)
            setResult(Activity.RESULT_OK, Intent())
            finish()
            return
        }

        // Confirmation path, used when no similar properties came back. If a validation email was
        // sent, the form closes only after the dialog's OK button; otherwise it closes at once.
        SnackbarEventModel.instance.showSnackbar(getString(R.string.alert_created), R.drawable.ico_ok)
        if (priceDropResponse.showValidationEmailMessage()) {
            PreferenceHelper.setSendValidationEmailDate(Calendar.getInstance().timeInMillis)
            MaterialAlertDialogBuilder(this, R.style.AlertDialogStyle)
                .setTitle(resources.getString(R.string.register_dialog_title))
                .setMessage(
                    String.format(
                        resources.getString(R.string.register_dialog_message),
                        binding.email.text.toString()
                    )
                )
                .setNegativeButton(R.string.ok) { _, _ ->
                    openPriceDownFeedBackActivity()
                }.show()
        } else {
            openPriceDownFeedBackActivity()
        }
    }

    /**
     * Shared by the email, price and phone fields. When validate calls requestFocus on a failing
     * field, this listener scrolls that field into view.
     */
    private val onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        if (hasFocus) {
            ViewUtils.scrollToInvalidInputView(
                binding.scrollview, v, 0
            )
        }
    }

    private fun setListeners() {
        binding.apply {
            // Nothing is sent unless validate passes. Validate marks every invalid field itself,
            // so a failed click needs no further handling here.
            enableAlert.setOnClickListener {
                if (validate()) {
                    // Always equals the checkbox state. The PISCON consent is saved before the
                    // request is even built.
                    var hasLegalCheck = false
                    if (iWantToBeContactedByTheSeller.isChecked) {
                        (PisosApplication.app as PisosApplication).saveConsent(
                            Enums.consentCode.PISCON.toString()
                        )
                        hasLegalCheck = true
                    }
                    // anonymous users get the validation email at most once a day
                    var sendEmailRegister = false
                    val calendar = Calendar.getInstance()
                    val currentActualDate = calendar.timeInMillis
                    // Logged-in users never request the registration email, so sendEmailRegister
                    // stays false for them. For example, a last send 25 hours ago gives 90000000
                    // ms, which exceeds 86400000, so the email is requested.
                    if (!PisosApplication.isLoggedIn()) {
                        // 86400000 ms is 24 hours. The timestamp is written when the
                        // validation email is sent, so that moment starts the next 24-hour
                        // window.
                        if (currentActualDate - PreferenceHelper.getSendValidationEmailDate() > 86400000L) {
                            sendEmailRegister = true
                        }
                    }

                    // Blank fields get fixed fallbacks: userId becomes "0" for anonymous users and
                    // price becomes "0" when no target was typed. A null property price makes
                    // precioActual the literal string "null".
                    val priceDropRequest =
                        PriceDropRequest(
                            email = email.text.toString(),
                            phone = phone.text.toString(),
                            idAnunciante = property.id,
                            userId = if (PisosApplication.isLoggedIn()) {
                                UserHelperCompat.getEncryptedUserID()
                            } else {
                                "0"
                            },
                            price = if (price.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                                // The typed price is passed through
                                // ThousandSeparatorTextWatcher.getOriginalString, the same
                                // conversion validate applies before parsing it.
                                ThousandSeparatorTextWatcher.getOriginalString(
                                    price.text.toString()
                                )
                            } else {
                                "0"
                            },
                            precioActual = property.price?.value.toString(),
                            deviceType = BajadaPrecioRequest.DEVICE_TYPE_ANDROID,
                            hasLegalCheck = iWantToBeContactedByTheSeller.isChecked,
                            origin = origin,
                            idPortal = BajadaPrecioRequest.PORTAL_PISOS,
                            sendEmailRegister = sendEmailRegister,
                            pushToken = UserHelperCompat.getPushToken(),
                            deviceId = PisosApplication.uuid
                        )
                    // Requires a location id of at least 45 characters. It takes the 15 characters
                    // at indexes 30 to 44 as the key into the Provinces map, and a missing
                    // location gives a null key.
                    val provinceCode = property.location?.id?.substring(30, 45)
                    val status = PisosApplication.status
                    val provinceName = status?.Provinces?.get(provinceCode) as String?
                    val contactModel = getContactModel(property, null, provinceName)
                    // The outcome comes back only through the events observed in observeViewModel.
                    // The consents and subscriptions below are saved on every valid click,
                    // whatever that outcome turns out to be.
                    viewModel.savePriceDropAlert(
                        priceDropRequest,
                        contactModel,
                        hasLegalCheck,
                        origin!!
                    )

                    (PisosApplication.app as PisosApplication).saveConsent(
                        Enums.consentCode.PISBAJ.toString()
                    )
                    (PisosApplication.app as PisosApplication).saveConsent(
                        Enums.consentCode.PISFAV.toString()
                    )

                    // The PRICEDROP and FAVORITES subscriptions are saved only for logged-in
                    // users, while the consents above are saved for everyone.
                    if (PisosApplication.isLoggedIn()) {
                        (PisosApplication.app as PisosApplication).saveSubscription(
                            Enums.subscriptionId.PRICEDROP.toString()
                        )
                        (PisosApplication.app as PisosApplication).saveSubscription(
                            Enums.subscriptionId.FAVORITES.toString()
                        )
                    }
                }
            }
            toolbar.toolbarBack.setOnClickListener {
                finish()
            }
        }
    }

    /**
     * Runs every check without returning early, so all invalid fields show their errors together.
     * Each failure calls requestFocus, and the email check runs last, so an email error takes
     * focus over a phone or price error.
     */
    private fun validate(): Boolean {
        //validate all forms
        var valid = true
        val phone = binding.phone.text.toString()
        val pattern = "^\\+?[0-9]{8,16}$"

        // The phone is optional. An empty field skips both the length check and the pattern check.
        if (phone.isNotEmpty()) {
            // Inputs shorter than 9 characters fail here before the regex runs, even though the
            // pattern allows 8 digits. For example, "12345678" gets the length error.
            if (phone.count() < 9) {
                binding.phoneInputLayout.error = getString(R.string.phone_format_error_length)
                binding.phone.requestFocus()
                valid = false
            } else {
                val regex = Regex(pattern)
                // Allows an optional leading + followed by 8 to 16 digits only. "+34612345678"
                // passes, while "612 345 678" fails because of the spaces.
                if (!regex.matches(phone)) {
                    binding.phoneInputLayout.error = getString(R.string.phone_format_error)
                    binding.phone.requestFocus()
                    valid = false
                }
            }
        }

        // A target price is required when the seller-contact box is checked, but only while the
        // price field is visible. When the field is hidden for rent-to-own properties, no error is
        // shown.
        if (binding.iWantToBeContactedByTheSeller.isChecked &&
            binding.price.text.toString().trim { it <= ' ' }.isEmpty()
        ) {
            // Otherwise the checkbox would demand a price the user cannot enter.
            if (binding.price.visibility == View.VISIBLE) {
                binding.priceInputLayout.error =
                    getString(R.string.price_alert_no_price_error)
                binding.price.requestFocus()
                valid = false
            }
        } else {
            binding.priceInputLayout.isErrorEnabled = false
        }

        val priceText =
            binding.price.text.toString().trim { it <= ' ' }
        // A hidden price field is never parsed, so for rent-to-own properties any leftover text is
        // ignored.
        if (priceText.isNotEmpty()) {
            if (binding.price.visibility == View.VISIBLE) {
                try {
                    val price =
                        priceText.let { it1 ->
                            ThousandSeparatorTextWatcher.getOriginalString(
                                it1
                            )
                        }.toInt()
                    // The target must not exceed the current price, and a null current price
                    // counts as 0. For example, a current price of 200000 and a target of 250000
                    // gives the price error.
                    if (price > (property.price?.value ?: 0)) {
                        binding.priceInputLayout.error =
                            getString(R.string.price_alert_price_error)
                        binding.price.requestFocus()
                        valid = false
                    }
                } catch (exception: Exception) {
                    // Text that does not parse as an Int, such as an overflowing value, gets the
                    // invalid-price error but, unlike the other failures, does not take focus.
                    binding.priceInputLayout.error =
                        getString(R.string.price_alert_invalid_price_error)
                    valid = false
                }
            }
        }

        // Email is mandatory. An empty field gets the required error, and anything else must match
        // Patterns.EMAIL_ADDRESS.
        if (binding.email.text?.isEmpty() == true) {
            binding.emailInputLayout.error = resources.getString(R.string.mail_required)
            binding.email.requestFocus()
            valid = false
        } else if (!isValidEmail(binding.email.text.toString())) {
            binding.emailInputLayout.error = resources.getString(R.string.mail_invalid)
            binding.email.requestFocus()
            valid = false
        }
        return valid
    }

    /**
     * The order of steps matters here. The property must be read before the labels and visibility
     * are set, and setListeners comes after property is assigned because the click handler and
     * validate use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPriceAlertRegisterFormBinding.inflate(layoutInflater)
        setContentView(binding.root)

        tracker.trackScreenView(
            "PriceAlertRegisterFormActivity",
            "bajada-precio"
        )

        // Throws if the extra is missing or is not a Property.
        property = intent.getSerializableExtra(EXTRA_PROPERTY) as Property
        origin = intent.getStringExtra("origin")

        binding.currentPrice.text = String.format(
            "%s %s",
            getString(R.string.actual_price),
            property.priceLiteral
        )
        binding.priceSymbol.text = "€"

        // Pre-fills the values that savedPriceDropSuccessfully stored after the last successful
        // alert. Each field gets a watcher that clears its error as soon as the text changes.
        binding.email.setText(ContactHelper.getContactedEmail())
        binding.emailInputLayout.boxStrokeColor = resources.getColor(R.color.secondary_600)
        binding.emailInputLayout.setHintTextAppearance(R.style.formHintTextAppearanceContactForm)
        binding.email.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                binding.emailInputLayout.isErrorEnabled = false
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        // Rent-to-own properties hide the price input and its labels, which also turns off the
        // price checks in validate.
        if (property.operation?.rentToOwn == true) {
            binding.price.visibility = View.GONE
            binding.currentPrice.visibility = View.GONE
            binding.priceSymbol.visibility = View.GONE
        } else {
            binding.price.visibility = View.VISIBLE
            binding.currentPrice.visibility = View.VISIBLE
            binding.priceSymbol.visibility = View.VISIBLE
        }

        binding.priceInputLayout.boxStrokeColor = resources.getColor(R.color.secondary_600)
        binding.priceInputLayout.setHintTextAppearance(R.style.formHintTextAppearanceContactForm)
        binding.price.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                binding.priceInputLayout.isErrorEnabled = false
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        // The price field has two watchers: the one above clears the error, and this one formats
        // thousands separators as the user types.
        val priceTw: TextView = binding.price
        priceTw.addTextChangedListener(ThousandSeparatorTextWatcher(binding.price))

        binding.phone.setText(ContactHelper.getContactedPhone())
        binding.phoneInputLayout.boxStrokeColor = resources.getColor(R.color.secondary_600)
        binding.phoneInputLayout.setHintTextAppearance(R.style.formHintTextAppearanceContactForm)
        binding.phone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                binding.phoneInputLayout.isErrorEnabled = false
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        // All three inputs share one listener, so whichever field validate focuses is scrolled
        // into view.
        binding.email.onFocusChangeListener = onFocusChangeListener
        binding.price.onFocusChangeListener = onFocusChangeListener
        binding.phone.onFocusChangeListener = onFocusChangeListener

        Paris.style(binding.enableAlert).apply(R.style.button_primary)
        // Listeners and observers are attached only after the binding and property are ready.
        setListeners()
        observeViewModel()
        viewModel.trackView()
    }
}
