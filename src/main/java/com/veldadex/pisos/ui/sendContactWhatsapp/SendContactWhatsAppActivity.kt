/*
 * Collects a visitor's name, phone and email to contact an advertiser over WhatsApp, about one of
 * a property, promotion, favorite or last lead passed in the launching intent. onCreate reads
 * those extras and prefills the form from stored contact data. setupInfo then derives the target
 * phone, ad id and URL, and setupUI draws the form. On send, validate gates a request to the view
 * model for a conversation id. The success observer opens WhatsApp with a prefilled message
 * carrying that id and, when the alert box is checked, saves a search alert built from
 * contactModel.
 */
package com.veldadex.pisos.ui.sendContactWhatsapp

import android.Manifest
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.veldadex.pisos.R
import com.veldadex.pisos.data.promotion.Promotion
import com.veldadex.pisos.databinding.ActivityWhatsappBinding
import com.veldadex.pisos.domain.contact.ContactModel
import com.veldadex.pisos.domain.contact.GetContactModel
import com.veldadex.pisos.domain.contact.SendWhatsAppConversationIdRequest
import com.veldadex.pisos.domain.leads.GetUserLastLeadResponse
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.domain.tracking.ScreenTracker
import com.veldadex.pisos.rx.SnackbarEventModel
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.activity.PisosBaseActivity
import com.veldadex.pisos.ui.helpers.ContactHelper
import com.veldadex.pisos.ui.helpers.UserHelperCompat
import com.veldadex.pisos.ui.helpers.ValidationHelper
import com.veldadex.pisos.ui.model.Search
import com.veldadex.pisos.ui.services.SaveAlertCallback
import com.veldadex.pisos.ui.v5.favorites.Favorite
import com.veldadex.pisos.utils.Enums
import com.veldadex.pisos.utils.FormValidator
import com.veldadex.pisos.utils.Utils
import com.veldadex.pisos.utils.ViewUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Date

class SendContactWhatsAppActivity : PisosBaseActivity() {
    private val viewModel: SendContactWhatsAppViewModel by viewModel()
    private val tracker: ScreenTracker by inject()
    private val getContactModel: GetContactModel by inject()

    private lateinit var binding: ActivityWhatsappBinding
    /**
     * Only the first non-null of property, promotion, favorite and lead, in that order, is used by
     * setupInfo and setupUI.
     */
    private var property: Property? = null
    private var promotion: Promotion? = null
    private var favorite: Favorite? = null
    private var lead: GetUserLastLeadResponse? = null
    /**
     * Set only by the success observer, just before it builds the WhatsApp message.
     */
    private var mConversationId: String? = null
    /**
     * whatsappPhone and adId are filled by setupInfo, and the send handler requires both to be
     * non-null.
     */
    private var whatsappPhone: String? = null
    /**
     * Built once in onCreate. The success observer reads the owner name from it, and saveAlert
     * reads the search criteria from it.
     */
    private var contactModel: ContactModel? = null
    /**
     * Created on each send and dismissed with !! by the observers, so they assume a send has
     * already happened.
     */
    private var dialog: ProgressDialog? = null
    /**
     * The send handler and saveAlert both require this to be non-null. Its "whatsapp_" prefix is
     * stripped for the request, and containing "parrilla" selects the clone path in saveAlert.
     */
    private var origin: String? = null
    private var adId: String? = null
    private var adUrl: String? = null
    /**
     * Stays null for a lead, which makes setupUI hide the logo view.
     */
    private var ownerLogoUrl: String? = null

    companion object {
        const val ARG_PROPERTY_URL = "arg_property_url"
        /**
         * Intent extra key under which onCreate reads the last lead.
         */
        const val ARG_LEAD = "arg_lead"
    }

    /**
     * setupInfo must run before setupUI, because setupUI reads the ownerLogoUrl that setupInfo
     * fills.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWhatsappBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Prefills from the values the send handler stores back through ContactHelper, so a
        // returning user sees their last entries.
        binding.name.setText(ContactHelper.getContactedName())
        binding.phone.setText(ContactHelper.getContactedPhone())
        binding.email.setText(ContactHelper.getContactedEmail())
        // Computed once at creation from the global search: "ON" when isON is true, otherwise
        // "AV". It is sent as the operation type of the request.
        val typeOperationRequest = if (PisosApplication.search?.isON!!) "ON" else "AV"
        // Each extra may be absent, and the resulting nulls decide which source the later steps
        // use.
        property = intent.getSerializableExtra("com.veldadex.pisos.extra.PROPERTY") as Property?
        promotion = intent.getSerializableExtra("com.veldadex.pisos.extra.PROMOTION") as Promotion?
        favorite = intent.getSerializableExtra("com.veldadex.pisos.extra.FAVORITE") as Favorite?
        origin = intent.getStringExtra(PisosApplication.EXTRA_ORIGIN)
        lead = intent.getSerializableExtra(ARG_LEAD) as GetUserLastLeadResponse?
        property?.let {
            // With a property, the injected GetContactModel builds the model, using as province
            // key the 15 characters at index 30 of the location id. Without one, buildContactModel
            // fills it from the promotion or favorite, or leaves it at defaults.
            contactModel = getContactModel(it, null, PisosApplication.status?.Provinces?.get(it.location?.id?.substring(30, 45)))
        } ?: run {
            contactModel = buildContactModel()
        }

        setupInfo()
        setupUI()
        setListeners()
        observeViewModel()
        // Reports the screen view to the injected tracker.
        tracker.trackScreenView("SendContactWhatsAppActivity", "form-whatsapp")

        binding.send.setOnClickListener {
            // validate stops at the first invalid field, so nothing below runs until name, phone
            // and email all pass.
            if (validate()) {
                (PisosApplication.getApp() as PisosApplication).saveConsent(Enums.consentCode.PISCON.toString())
                // An empty body falls back to its hint text.
                val bodyText = when {
                    binding.body.text.toString().isEmpty() -> binding.body.hint.toString()
                    else -> binding.body.text.toString()
                }
                try {
                    URLEncoder.encode(bodyText, "UTF-8")
                } catch (e: UnsupportedEncodingException) {
                    // Ignore
                }

                // Writing the fields back is what lets onCreate prefill them the next time.
                ContactHelper.setContactedName(binding.name.text.toString())
                ContactHelper.setContactedPhone(binding.phone.text.toString())
                ContactHelper.setContactedEmail(binding.email.text.toString())

                // This local model is rebuilt at send time and only goes to the view model. The
                // contactModel field built in onCreate stays the one that the success observer and
                // saveAlert read.
                val contactModel = if (property != null) {
                    getContactModel(
                        property!!,
                        null,
                        PisosApplication.status?.Provinces?.get(property!!.location?.id?.substring(30, 45))
                    )
                } else {
                    ContactHelper.buildContactModel(null, promotion, favorite, null, null)
                }

                // The indeterminate dialog stays up until onSuccessfulIdEvent, or a true
                // onErrorEvent, dismisses it.
                dialog = ProgressDialog(this@SendContactWhatsAppActivity, R.style.ProgressDialogStyle)
                dialog?.setMessage(getString(R.string.loading))
                dialog?.isIndeterminate = true
                dialog?.show()
                // Carries the ad id, operation type, form fields, encrypted user id, app uuid and
                // push token. The origin has "whatsapp_" removed and "ANDROID_" prefixed, so
                // "whatsapp_list" becomes "ANDROID_list".
                val contactRequest = SendWhatsAppConversationIdRequest(
                    adId!!,
                    typeOperationRequest,
                    binding.name.text.toString(),
                    binding.phone.text.toString(),
                    UserHelperCompat.getEncryptedUserID(),
                    binding.email.text.toString(),
                    binding.body.text.toString(),
                    whatsappPhone!!,
                    PisosApplication.uuid,
                    UserHelperCompat.getPushToken(),
                    "ANDROID_" + origin!!.replace("whatsapp_", ""),
                )
                // The result comes back asynchronously through the two LiveData events observed in
                // observeViewModel.
                viewModel.getWhatsAppContactId(contactRequest, contactModel!!, origin!!)
            }
        }

        // All four fields share one listener that scrolls the focused field into view.
        binding.body.onFocusChangeListener = mOnFocusChangeListener
        binding.name.onFocusChangeListener = mOnFocusChangeListener
        binding.phone.onFocusChangeListener = mOnFocusChangeListener
        binding.email.onFocusChangeListener = mOnFocusChangeListener
    }

    /**
     * Fills the message, owner name and who-to-contact label from the first non-null source. A
     * lead only sets the message, from its comments.
     */
    private fun setupUI() {
        property?.let {
            binding.body.setText(it.contactInfo?.message)
            binding.ownerName.text = it.owner?.name
            // Only an explicit false selects the private-owner text. A null or true value shows
            // the professional text.
            if (it.owner?.isProfessional != null && !it.owner?.isProfessional!!) {
                binding.whoContact.text = getString(R.string.contactOwnerInfoPrivate)
            } else {
                binding.whoContact.text = getString(R.string.contactOwnerInfo)
            }
        } ?: promotion?.let {
            binding.body.setText(promotion?.contactInfo?.message)
            binding.ownerName.text = it.owner.name
            if (it.owner.isProfessional != null && !it.owner.isProfessional) {
                binding.whoContact.text = getString(R.string.contactOwnerInfoPrivate)
            } else {
                binding.whoContact.text = getString(R.string.contactOwnerInfo)
            }
        } ?: favorite?.let {
            binding.ownerName.text = it.owner.name
            binding.body.setText(it.contactInfo?.message)
            if (it.owner.isProfessional != null && !it.owner.isProfessional!!) {
                binding.whoContact.text = getString(R.string.contactOwnerInfoPrivate)
            } else {
                binding.whoContact.text = getString(R.string.contactOwnerInfo)
            }
        } ?: lead?.let {
            binding.body.setText(it.comments)
        }
        // Picasso fits and center-crops the logo, showing a placeholder drawable if loading fails.
        // A null or empty URL hides the view instead.
        if (Utils.isNotEmpty(ownerLogoUrl)) {
            val picasso: RequestCreator = Picasso.get().load(ownerLogoUrl)
                .error(R.drawable.detalle_fotonodisponible).fit().centerCrop()
            picasso.into(binding.ownerLogo)
        } else {
            binding.ownerLogo.visibility = View.GONE
        }

        // All four input layouts get the same neutral stroke color. The body layout gets no hint
        // appearance.
        binding.nameInputLayout.setBoxStrokeColor(ContextCompat.getColor(this, R.color.neutral_1000))
        binding.nameInputLayout.setHintTextAppearance(R.style.formHintTextAppearanceWhatsAppContactForm)
        binding.emailInputLayout.setBoxStrokeColor(ContextCompat.getColor(this, R.color.neutral_1000))
        binding.emailInputLayout.setHintTextAppearance(R.style.formHintTextAppearanceWhatsAppContactForm)
        binding.phoneInputLayout.setBoxStrokeColor(ContextCompat.getColor(this, R.color.neutral_1000))
        binding.phoneInputLayout.setHintTextAppearance(R.style.formHintTextAppearanceWhatsAppContactForm)
        binding.bodyInputLayout.setBoxStrokeColor(ContextCompat.getColor(this, R.color.neutral_1000))

        // Without LinkMovementMethod, spans in legalAdvice would not receive taps.
        binding.legalAdvice.movementMethod = LinkMovementMethod.getInstance()
        // The cast relies on fromHtml returning a mutable spannable, so that spans can be added to
        // it below.
        val text = Html.fromHtml(getString(R.string.whatsapp_info))
        val s = text as Spannable
        val spans = s.getSpans(0, s.length, URLSpan::class.java)
        // Cover every link of the legal text with a clickable span of its own
        for (span in spans) {
            s.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                }
            }, s.getSpanStart(span), s.getSpanEnd(span), 0)
        }
        // The text is assigned only after the loop, so the view gets the spans added above.
        binding.legalAdvice.text = s
    }

    /**
     * Copies the phone, ad id, URL and logo from the first non-null source, in the order property,
     * promotion, favorite, lead. With no source, all four stay null.
     */
    private fun setupInfo() {
        property?.let {
            whatsappPhone = it.whatsappNumber
            adId = it.id
            adUrl = it.url
            ownerLogoUrl = it.owner?.logo
        } ?: promotion?.let {
            whatsappPhone = it.whatsAppNumber
            adId = it.id
            adUrl = it.url
            ownerLogoUrl = it.owner.logo
        } ?: favorite?.let {
            whatsappPhone = it.whatsappNumber
            // A favorite supplies its adId and a lead supplies encryptedAdId, where the other
            // sources use id.
            adId = it.adId
            adUrl = it.url
            ownerLogoUrl = it.owner.logo
        } ?: lead?.let {
            whatsappPhone = it.adOwnerPhone
            adId = it.encryptedAdId
            adUrl = it.adUrl
        }
    }

    private fun setListeners() {
        binding.toolbar.toolbarBack.setOnClickListener { finish() }

        // The comment field stays hidden until this button is tapped, and the button hides itself
        // once tapped.
        binding.addCommentButton.setOnClickListener {
            binding.addCommentButton.visibility = View.GONE
            binding.bodyInputLayout.visibility = View.VISIBLE
        }

        // Runs on every click, checked or unchecked, but only asks for notification permission
        // from Android 13 (TIRAMISU) on.
        binding.saveAlertCheck.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                showNotificationsPermission()
            }
        }

        // Each watcher clears its layout's error after any edit, so the message set by validate
        // disappears as soon as the user types.
        binding.name.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                binding.nameInputLayout.isErrorEnabled = false
            }
        })

        binding.email.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                binding.emailInputLayout.isErrorEnabled = false
            }
        })

        binding.phone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                binding.phoneInputLayout.isErrorEnabled = false
            }
        })
    }

    private fun observeViewModel() {
        // Only a true event closes the screen, after dismissing the dialog. A false event is
        // ignored.
        viewModel.onErrorEvent.observe(this) {
            if (it) {
                dialog!!.dismiss()
                finish()
            }
        }

        // Dismisses the dialog and, if the box is checked, starts saveAlert before opening
        // WhatsApp.
        viewModel.onSuccessfulIdEvent.observe(this) {
            dialog!!.dismiss()
            if (binding.saveAlertCheck.isChecked) {
                saveAlert()
            }
            mConversationId = it
            val requestString = ("$adUrl?IdConversacion=$mConversationId%20 " + String.format(
                "Hola %s, soy %s. %s",
                contactModel!!.ownerName,
                binding.name.text,
                Uri.encode(binding.body.text.toString())
            ))

            // The form closes as soon as the WhatsApp or store intent has started.
            sendContact(requestString)
            finish()
        }
    }

    /**
     * Targets the WhatsApp package with the send URL holding the phone and text. When no activity
     * resolves that intent, it opens the WhatsApp page in the Play Store app instead.
     */
    private fun sendContact(text: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setPackage("com.whatsapp")
        intent.data = Uri.parse("https://api.whatsapp.com/send?phone=$whatsappPhone&text=$text")
        if (intent.resolveActivity(packageManager) == null) {
            val gotoWhatsapp = Intent(Intent.ACTION_VIEW)
            gotoWhatsapp.data = Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp")
            gotoWhatsapp.setPackage("com.android.vending")
            startActivity(gotoWhatsapp)
        } else {
            startActivity(intent)
        }
    }

    /**
     * When a view gains focus, ViewUtils scrolls the scroll view to that view's top. The view
     * argument is assumed non-null.
     */
    private val mOnFocusChangeListener = object : View.OnFocusChangeListener {
        override fun onFocusChange(view: View?, hasFocus: Boolean) {
            if (hasFocus) {
                ViewUtils.scrollToInvalidInputView(binding.scrollview, view!!, view.top)
            }
        }
    }

    /**
     * Used only when no property was passed. A promotion takes precedence over a favorite. With
     * neither, for example for a lead, the model is returned with its default values.
     */
    private fun buildContactModel(): ContactModel {
        val contactModel = ContactModel()
        promotion?.let {
            contactModel.id = it.nonEncryptedId
            contactModel.contactComments = it.contactInfo.message
            contactModel.newHome = true
            contactModel.geoCode = it.location.id
            contactModel.geoAnalyticsId = it.location.geoAnalyticsId
            // A promotion leaves kind, rooms, price and surface empty. saveAlert never reads them
            // for a promotion, because it clones the global search instead.
            contactModel.kind = ""
            contactModel.operationSerialized = ""
            contactModel.rooms = ""
            contactModel.price = ""
            contactModel.surface = ""
            contactModel.operation = "4"
            contactModel.isPromotion = true
            contactModel.search_similar = true
            contactModel.receive_alerts = false
            contactModel.geoCode = it.location.id
            contactModel.isProfessional = true
            contactModel.ownerName = it.owner.name
            contactModel.ownerLogo = it.owner.logo
        } ?: favorite?.let {
            contactModel.id = it.nonEncryptedAdId
            contactModel.contactComments = it.contactInfo.message
            contactModel.newHome = it.isNewHome
            contactModel.geoCode = it.geoCode
            contactModel.geoAnalyticsId = it.location.geoAnalyticsId
            contactModel.kind = it.typeId
            contactModel.kindName = it.kindStr
            contactModel.operationSerialized = it.operationSerialized
            contactModel.rooms = it.roomsInt.toString()
            // Strips the euro sign, spaces, dots and per-day, per-week and per-month suffixes, so
            // "1.200 €/mes" becomes "1200". A literal "A consultar" becomes "Aconsultar", which
            // saveAlert tests for.
            contactModel.price = it.priceLiteral.replace("€", "").replace(" ", "").replace(".", "").replace("/día", "").replace("/semana", "").replace("/mes", "")
            contactModel.surface = it.surfaceLong.toString()
            contactModel.operation = it.operation
            contactModel.operationName = it.operationName
            contactModel.isPromotion = false
            contactModel.search_similar = true
            contactModel.receive_alerts = true
            // Uses the same province key as the property path, the 15 characters at index 30 of
            // the location id, so the id must be at least 45 characters long.
            contactModel.province = PisosApplication.status!!.Provinces[it.location.id.substring(30, 45)]
            // A null isProfessional counts as professional.
            contactModel.isProfessional = it.owner.isProfessional ?: true
            contactModel.ownerName = it.owner.name
            contactModel.ownerLogo = it.owner.logo
        }
        return contactModel
    }

    /**
     * Checks name, then phone, then email. The first failure shows its message on that field's
     * layout through ValidationHelper and returns false, so at most one error is shown at a time.
     * Any other result counts as valid.
     */
    private fun validate(): Boolean {
        when (FormValidator.nameValidation(binding.name.text.toString())) {
            FormValidator.ValidationResult.NAME_EMPTY -> {
                ValidationHelper.formNameEmpty(this, binding.nameInputLayout)
                return false
            }

            FormValidator.ValidationResult.NAME_SHORT -> {
                ValidationHelper.formNameShort(this, binding.nameInputLayout)
                return false
            }

            FormValidator.ValidationResult.NAME_DIGITS -> {
                ValidationHelper.formNameDigits(this, binding.nameInputLayout)
                return false
            }

            else -> {}
        }
        when (FormValidator.phoneValidation(binding.phone.text.toString())) {
            FormValidator.ValidationResult.PHONE_EMPTY -> {
                ValidationHelper.formPhoneEmpty(this, binding.phoneInputLayout)
                return false
            }

            FormValidator.ValidationResult.PHONE_SHORT -> {
                ValidationHelper.formPhoneShort(this, binding.phoneInputLayout)
                return false
            }

            FormValidator.ValidationResult.PHONE_WRONG -> {
                ValidationHelper.formPhoneWrong(this, binding.phoneInputLayout)
                return false
            }

            else -> {}
        }
        when (FormValidator.emailValidation(binding.email.text.toString())) {
            FormValidator.ValidationResult.EMAIL_EMPTY -> {
                ValidationHelper.formEmailEmpty(this, binding.emailInputLayout)
                return false
            }

            FormValidator.ValidationResult.EMAIL_WRONG -> {
                ValidationHelper.formEmailWrong(this, binding.emailInputLayout)
                return false
            }

            else -> {}
        }
        return true
    }

    /**
     * Builds the Search to save in one of three ways. An origin containing "parrilla" clones the
     * global search. A promotion also clones it and appends "_ON" to the alert label. Otherwise
     * the criteria are derived from contactModel.
     */
    private fun saveAlert() {
        var search = Search()
        var alertOrigin = "alerta contacto whatsapp"
        if (origin!!.contains("parrilla")) {
            search = PisosApplication.search!!.clone()
        } else {
            search.saveDate = Date()
            search.registeredDevice = UserHelperCompat.getPushToken()
            if (promotion != null) {
                // The clone replaces the fresh Search, so the save date and token just set on it
                // are not kept.
                search = PisosApplication.search!!.clone()
                alertOrigin += "_ON"
            } else {
                // A kind containing any of the four listed codes loses its last four characters,
                // so an 8-character kind keeps its first 4.
                var placeKind = contactModel!!.kind
                if (placeKind!!.contains("T013") ||
                    placeKind.contains("T001") ||
                    placeKind.contains("T008") ||
                    placeKind.contains("T011")
                ) {
                    placeKind = placeKind.substring(
                        0,
                        placeKind.length - 4
                    )
                }
                search.placeKind = placeKind
                search.operation = contactModel!!.operationSerialized
                search.roomsFrom = contactModel!!.rooms
                // A null price is treated as "0".
                val price = contactModel!!.price ?: "0"
                search.surfaceFrom = contactModel!!.surface
                val mGeoCode = contactModel!!.geoCode
                // The location code is the last 15 characters of geoCode. A null geoCode gives a
                // null code, and a non-null geoCode must be at least 15 characters long.
                val length = mGeoCode?.length ?: 0
                search.location.code = mGeoCode?.substring(length - 15, length)
                // Operations "3", "7" and "9" map to "3". Every other value, including null, maps
                // to "4".
                val operation: String = when (contactModel!!.operation) {
                    "3", "7", "9" -> {
                        "3"
                    }

                    else -> {
                        "4"
                    }
                }
                if (price == "Aconsultar") { // Deshabilitado criterio de precio para Precio A Consultar (propiedad sin precio)
                    search.price_min = "0"
                    search.price_max = "0"
                } else {
                    // The lookup key is the first four characters of kind, a comma and the mapped
                    // operation, for example "ABCD,3". A missing key sets both price bounds to
                    // "0".
                    if (PisosApplication.status!!
                            .availablePrices.containsKey(contactModel!!.kind?.substring(0, 4) + ',' + operation)
                    ) {
                        // Only the digits of the price are compared, through parsePriceValue.
                        val priceInt: Int = parsePriceValue(price)
                        val availablePrices =
                            PisosApplication.status!!
                                .availablePrices[contactModel!!.kind?.substring(
                                    0,
                                    4
                                ) + ',' + operation]
                        // Finds the bracket where precios[i] < price <= precios[i+1], then widens
                        // it by one step each way. With ["0","100000","200000","300000","400000"],
                        // 150000 gives min "0" and max "300000". 350000 gives min "200000" and max
                        // "400000", because max is capped at the last entry. A price above the
                        // last entry sets only min, to the second to last entry. A price at or
                        // below precios[1] gives min "0" and max precios[2].
                        val precios: List<String> = ArrayList(availablePrices!!)
                        for (i in 1 until precios.size) {
                            if (i == 1 && priceInt <= parsePriceValue(precios[1])) {
                                search.price_min = "0"
                                search.price_max = if (precios.size > 2) precios[2] else precios[1]
                            } else if (i == precios.size - 1 && priceInt > parsePriceValue(precios[i])) {
                                search.price_min = precios[i - 1]
                            } else if (priceInt > parsePriceValue(precios[i]) && priceInt <= parsePriceValue(
                                    precios[i + 1]
                                )
                            ) {
                                if (i == 1) {
                                    search.price_min = "0"
                                } else {
                                    search.price_min = precios[i - 1]
                                }
                                if (i + 2 >= precios.size) {
                                    search.price_max = precios[i + 1]
                                } else {
                                    search.price_max = precios[i + 2]
                                }
                            }
                        }
                    } else {
                        search.price_min = "0"
                        search.price_max = "0"
                    }
                }
            }
        }
        // Saves under the typed email. Success and already-exists both show a snackbar and close
        // the screen, while an error shows a retry snackbar and leaves the screen open.
        PisosApplication.userService!!.saveAlert(
            search, alertOrigin, binding.email.text.toString(), this,
            object : SaveAlertCallback {
                override fun onSuccess() {
                    SnackbarEventModel.instance.showSnackbar(getString(R.string.saved_search), null, null)
                    finish()
                }

                override fun onAlreadyExist() {
                    SnackbarEventModel.instance.showSnackbar(getString(R.string.search_already_exists), null, null)
                    finish()
                }

                override fun onError() {
                    SnackbarEventModel.instance.showSnackbar(getString(R.string.error_send_retry), null, null)
                }
            })
    }

    /**
     * Keeps only the digit characters, so "250.000 €" gives 250000. Null, a value with no digits,
     * or one beyond the Int range gives 0.
     */
    private fun parsePriceValue(priceValue: String?): Int {
        return priceValue?.filter { it.isDigit() }?.toIntOrNull() ?: 0
    }

    /**
     * Asks for POST_NOTIFICATIONS through Dexter. The rationale callback continues the request, so
     * the system dialog appears without an explanation step. Granting or denying does not change
     * the checkbox.
     */
    private fun showNotificationsPermission() {
        val permissionListener: PermissionListener = object : PermissionListener {
            override fun onPermissionGranted(response: PermissionGrantedResponse?) {
            }

            override fun onPermissionDenied(response: PermissionDeniedResponse?) {
            }

            override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest?, token: PermissionToken?) {
                token?.continuePermissionRequest()
            }
        }
        Dexter.withContext(baseContext)
            .withPermission(Manifest.permission.POST_NOTIFICATIONS)
            .withListener(permissionListener)
            .check()
    }
}
