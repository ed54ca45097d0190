/*
 * Holds what a contact form is about and sends the contact. fetchIntentData must run first: it
 * fills the fields from the opener's extras, builds the contact model and posts the first events.
 * sendContactPressed then reads those fields to build the request. The send runs in
 * viewModelScope, and its result picks which event the screen gets. On success it also records the
 * contact locally and, if setSaveAlertChecked(true) was called, saves an alert built by
 * similarSearch. similarSearch is static and needs no instance.
 */
package com.veldadex.pisos.ui.contact

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldadex.pisos.R
import com.veldadex.pisos.data.promotion.Promotion
import com.veldadex.pisos.domain.contact.ContactModel
import com.veldadex.pisos.domain.contact.ContactPropertyRequest
import com.veldadex.pisos.domain.contact.ContactResponse
import com.veldadex.pisos.domain.contact.GetContactModel
import com.veldadex.pisos.domain.contact.SendContact
import com.veldadex.pisos.domain.contact.SendContactDomainParams
import com.veldadex.pisos.domain.contact.SendContactResult
import com.veldadex.pisos.domain.leads.UserLead
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.helpers.ContactHelper
import com.veldadex.pisos.ui.helpers.FCMHelper
import com.veldadex.pisos.ui.helpers.PreferenceHelper
import com.veldadex.pisos.ui.helpers.UserHelperCompat
import com.veldadex.pisos.ui.model.OpenHouseDate
import com.veldadex.pisos.ui.model.Search
import com.veldadex.pisos.ui.services.SaveAlertCallback
import com.veldadex.pisos.ui.v5.favorites.Favorite
import com.veldadex.pisos.utils.Enums
import kotlinx.coroutines.launch
import java.util.Date
import java.util.Locale

/**
 * The state of the contact form: what is contacted (read from the opener's extras by
 * [fetchIntentData]) and the sending of the contact. Results reach the screen only through the
 * LiveData events, set on the main thread.
 */
class ContactViewModel(
    private val sendContact: SendContact,
    private val getContactModel: GetContactModel
) : ViewModel() {

    /** Nothing to contact was passed; the screen closes. */
    val noDataEvent = MutableLiveData<Unit>()
    val displayPhoneMessageEvent = MutableLiveData<Boolean>()
    val hideSaveAlertEvent = MutableLiveData<Unit>()
    val alreadyContactedEvent = MutableLiveData<Boolean>()
    val setBodyEvent = MutableLiveData<String>()
    val setContactButtonEvent = MutableLiveData<Unit>()
    val displayLoadingDialogEvent = MutableLiveData<Boolean>()
    val onContactedEvent = MutableLiveData<Unit>()
    /**
     * Carries the server's reply and the sent request for the similar listings screen.
     */
    val onContactedShowSimilarPlacesEvent = MutableLiveData<Pair<ContactResponse, ContactPropertyRequest>>()
    val onContactedShowPhoneEvent = MutableLiveData<Unit>()
    val onContactedSpecialistEvent = MutableLiveData<Unit>()
    val onContactedError = MutableLiveData<Unit>()
    val onContactedBlackList = MutableLiveData<Unit>()
    val displayToastContactSuccessEvent = MutableLiveData<Unit>()

    /** The encrypted id of what is contacted. */
    var id: String? = null
    var nonEncryptedId: String? = null
    var isPromotion = false
    var contactModel: ContactModel? = null
    var origin: String? = null
    var property: Property? = null
    var promotion: Promotion? = null
    var favorite: Favorite? = null
    var phone: String? = null

    /** The form was opened to see the advertiser's phone, which shows once the contact is sent. */
    var displayPhone = false
    var zoneSpecialistId: String? = null
    var openHouseDate: OpenHouseDate? = null
    var showOpenHouseTitleAndDescription: Boolean? = null
    /**
     * Set when opened from the multi-contact flow; it turns off the similar search request.
     */
    private var fromMultiContact = false
    /**
     * Whether to save an alert after a successful send; set through setSaveAlertChecked.
     */
    private var saveAlertChecked = false

    fun fetchIntentData(activity: Activity, intent: Intent) {
        id = intent.getStringExtra("extra_id")
        nonEncryptedId = intent.getStringExtra("extra_non_encrypted_id")
        isPromotion = intent.getBooleanExtra("extra_is_promotion", false)
        origin = intent.getStringExtra("com.veldadex.pisos.contactactivityorigin")
        property = intent.getSerializableExtra(PisosApplication.EXTRA_PROPERTY) as? Property
        promotion = intent.getSerializableExtra(PisosApplication.EXTRA_PROMOTION) as? Promotion
        favorite = intent.getSerializableExtra("com.veldadex.pisos.extra.FAVORITE") as? Favorite
        phone = intent.getStringExtra("extra_phone")
        displayPhone = intent.getBooleanExtra("extra_display_phone", false)
        zoneSpecialistId = intent.getStringExtra("com.veldadex.pisos.contactact.specialist.id")
        openHouseDate = intent.getSerializableExtra(PisosApplication.EXTRA_OPEN_HOUSE_DATE) as? OpenHouseDate
        showOpenHouseTitleAndDescription =
            intent.getBooleanExtra(PisosApplication.EXTRA_SHOW_OPEN_HOUSE_TITLE_AND_DESCRIPTION, false)
        fromMultiContact = intent.getBooleanExtra("arg_from_multicontact", false)
        // A promotion extra forces isPromotion even when the boolean extra said false.
        if (promotion != null) isPromotion = true

        // The opener's model wins; otherwise it is built from the listing or development passed.
        contactModel = intent.getSerializableExtra("com.veldadex.pisos.contactact.contactmodel") as? ContactModel
            ?: property?.let { getContactModel(it, openHouseDate?.id?.toString(), null) }
            ?: promotion?.let { ContactHelper.buildContactModel(promotion = it) }
            ?: favorite?.let { ContactHelper.buildContactModel(favorite = it) }
        // Without the non-encrypted id extra, the model's id is used, e.g. for a model built from
        // a favorite.
        if (nonEncryptedId == null) nonEncryptedId = contactModel?.id

        // A zone specialist id alone is enough to go on. With none of the three ids, nothing
        // further is posted.
        if (id == null && nonEncryptedId == null && zoneSpecialistId == null) {
            noDataEvent.value = Unit
            return
        }

        displayPhoneMessageEvent.value = displayPhone
        // A specialist contact has no listing to take a similar search from.
        if (zoneSpecialistId != null) hideSaveAlertEvent.value = Unit
        // Looked up by the non-encrypted id, which may still be null here when only the encrypted
        // or specialist id was given.
        alreadyContactedEvent.value = ContactHelper.alreadyContacted(nonEncryptedId)

        // The ask-address extra replaces any prefilled message. Otherwise the first non-null of
        // the model's comments, the listing's message and the development's message is used.
        val body = if (intent.getBooleanExtra("com.veldadex.pisos.extra.ASK_ADDRESS", false)) {
            activity.getString(R.string.contact_ask_address_body)
        } else {
            contactModel?.contactComments ?: property?.contactInfo?.message ?: promotion?.contactInfo?.message
        }
        // An empty or missing body posts nothing, leaving the form's text as it is.
        if (!body.isNullOrEmpty()) setBodyEvent.value = body
        // With an open house date the screen is signalled to change its contact button.
        if (openHouseDate != null) setContactButtonEvent.value = Unit
    }

    fun setSaveAlertChecked(checked: Boolean) {
        saveAlertChecked = checked
    }

    /**
     * Sends the contact. Its origin is the opener's prefixed with "ANDROID_"; the server is asked
     * for similar listings unless the form was opened from the similar listings themselves.
     */
    fun sendContactPressed(
        context: Activity,
        name: String,
        phone: String,
        mail: String,
        body: String,
        parentCoordinator: View
    ) {
        // The loading dialog is closed again in each of the four result branches below.
        displayLoadingDialogEvent.value = true
        // Stored in ContactHelper before the send, whatever its result.
        ContactHelper.contactedName = name
        ContactHelper.contactedPhone = phone
        ContactHelper.contactedEmail = mail
        val model = contactModel
        // E.g. no origin extra gives "ANDROID_contacto".
        val contactOrigin = "ANDROID_" + (origin ?: "contacto")
        val params = SendContactDomainParams(
            name = name,
            mail = mail,
            phone = phone,
            body = body,
            origin = contactOrigin,
            apiKey = "YOUR_API_KEY",
            language = Locale.getDefault().language,
            searchSimilar = !fromMultiContact,
            openHouseId = openHouseDate?.id?.toString() ?: model?.openHouseId ?: "",
            deviceType = "AppAndroid",
            nonEncryptedId = nonEncryptedId,
            isPromotion = isPromotion,
            userId = if (PisosApplication.isLoggedIn) UserHelperCompat.getEncryptedUserID() ?: "" else "",
            uuid = PisosApplication.uuid,
            token = UserHelperCompat.getPushToken(),
            zoneSpecialistId = zoneSpecialistId,
            search = PisosApplication.search?.toString(),
            userOriginName = UserHelperCompat.getRegisterActivityOriginName(),
            sessionOriginName = UserHelperCompat.getRegisterActivitySessionOriginName() ?: ""
        )
        // viewModelScope runs on the main thread, which lets the branches set LiveData values
        // directly.
        viewModelScope.launch {
            when (val result = sendContact(params)) {
                is SendContactResult.Ok -> {
                    displayLoadingDialogEvent.value = false
                    onContacted(result, body, contactOrigin)
                    // The alert is saved only on an Ok result, and only after the contact has been
                    // recorded.
                    if (saveAlertChecked) saveAlert(context, mail, parentCoordinator)
                    // A phone request wins: then neither the success toast nor the similar
                    // listings are shown, even when the server found some.
                    when {
                        displayPhone -> onContactedShowPhoneEvent.value = Unit
                        result.contactResponse.similarProperties > 0 -> {
                            displayToastContactSuccessEvent.value = Unit
                            onContactedShowSimilarPlacesEvent.value = Pair(result.contactResponse, result.contactRequest)
                        }
                        else -> {
                            onContactedEvent.value = Unit
                        }
                    }
                }
                is SendContactResult.Specialist -> {
                    displayLoadingDialogEvent.value = false
                    // A specialist result is tracked without a transaction id, and none of the
                    // local records of onContacted are made.
                    FCMHelper.fcmContactTracking(model, "email", contactOrigin)
                    onContactedSpecialistEvent.value = Unit
                }
                is SendContactResult.BlackList -> {
                    displayLoadingDialogEvent.value = false
                    onContactedBlackList.value = Unit
                }
                is SendContactResult.Error -> {
                    displayLoadingDialogEvent.value = false
                    onContactedError.value = Unit
                }
            }
        }

        // Saved once the send is launched, whatever its outcome.
        PisosApplication.app.saveConsent(Enums.consentCode.PISCON.toString())
        PisosApplication.app.saveConsent(Enums.consentCode.PISFAV.toString())
    }

    /** Remembers the sent contact, the lead and an open house sign-up, and tracks it. */
    private fun onContacted(result: SendContactResult.Ok, body: String, contactOrigin: String) {
        ContactHelper.saveSentContact(result.contactRequest)
        ContactHelper.setContacted(nonEncryptedId, true)
        FCMHelper.fcmContactTracking(contactModel, "email", contactOrigin, result.contactResponse.transactionId)
        // Missing ids, price, title or thumbnail are stored as empty strings. A development's
        // title is used when there is no listing.
        PisosApplication.userLeads.add(
            UserLead(nonEncryptedId ?: "", id ?: "", Date(), contactOrigin, body,
                property?.priceLiteral ?: "", property?.title ?: promotion?.title ?: "", property?.thumbnail ?: "")
        )
        // Kept under the id checkSignedUpOpenHouse reads: the development's, else the listing's own.
        val openHouseId = openHouseDate?.id
        val openHouseOwnerId = property?.newHousing?.nonEncryptedId ?: promotion?.nonEncryptedId ?: property?.nonEncryptedId
        // Nothing is saved unless both an open house date and some owner id are known.
        if (openHouseId != null && openHouseOwnerId != null) {
            PreferenceHelper.saveUserSignedUpToOpenHouses(openHouseOwnerId, openHouseId)
        }
    }

    /**
     * Saves a search like what was contacted: same kind, operation, place, at least its rooms
     * and surface, and a price range around its price (see [similarSearch]).
     */
    private fun saveAlert(context: Activity, mail: String, parentCoordinator: View) {
        // Without a geo code the current global search is cloned instead; with neither, no alert
        // is saved.
        val search = similarSearch(contactModel) ?: PisosApplication.search?.clone() ?: return
        PisosApplication.userService.saveAlert(search, "alerta contacto", mail, context,
            SaveAlertCallback(parentCoordinator, context))
    }

    companion object {
        /**
         * The search "like" a contacted listing, or null without a place. The price range runs
         * from one step below the listing's price bracket to two steps above it in the price table
         * of its kind and operation (e.g. prices 0/100/200/300/400 and 150 give 0 to 300); an
         * unknown price or table gives 0 to 0.
         */
        @JvmStatic
        fun similarSearch(model: ContactModel?): Search? {
            val geoCode = model?.geoCode ?: return null
            val search = Search()
            // The search is stamped with the current time and this device's push token.
            search.saveDate = Date()
            search.registeredDevice = UserHelperCompat.getPushToken()
            val kind = model.kind
            // A kind containing any of these four codes is left out, so placeKind is not set.
            if (kind != null && !kind.contains("T013") && !kind.contains("T001") &&
                !kind.contains("T008") && !kind.contains("T011")
            ) {
                search.placeKind = kind
            }
            search.operation = model.operationSerialized
            // Rooms and surface become lower bounds only; no upper bounds are set here.
            search.roomsFrom = model.rooms
            search.surfaceFrom = model.surface
            // Keeps the last 15 characters: e.g. a 20-character code loses its first 5, and a
            // shorter one is kept whole.
            search.location.code = geoCode.substring(maxOf(0, geoCode.length - 15))
            // Operation "3", "7" or "9" selects price table group "3"; any other value, null
            // included, selects "4".
            val operationGroup = if (model.operation in listOf("3", "7", "9")) "3" else "4"
            // Whitespace is stripped first, e.g. "150 000" becomes 150000. Any other non-numeric
            // text, such as "150.000", gives null.
            val price = model.price?.filter { !it.isWhitespace() }?.toIntOrNull()
            // The table key is the kind's first four characters, a comma and the group, e.g. kind
            // "ABCDEF" with group "3" gives "ABCD,3". Kinds shorter than four characters get no
            // table.
            val prices = kind?.takeIf { it.length >= 4 }
                ?.let { PisosApplication.status?.availablePrices?.get(it.substring(0, 4) + "," + operationGroup) }
            search.price_min = "0"
            search.price_max = "0"
            // Entry 0 of the table is never compared. Each later entry j is tested in turn, and a
            // later match overwrites an earlier one.
            if (price != null && prices != null) {
                for (j in 1 until prices.size) {
                    // E.g. with 0/100/200/300/400, a price of 50 gives 0 to 200.
                    if (j == 1 && price <= prices[1].toInt()) {
                        search.price_min = "0"
                        search.price_max = if (prices.size > 2) prices[2] else prices[1]
                    } else if (j == prices.size - 1 && price > prices[j].toInt()) {
                        // Above the last entry, e.g. 450 in 0/100/200/300/400, the minimum becomes
                        // 300 and the maximum stays 0.
                        search.price_min = prices[j - 1]
                    } else if (j + 1 < prices.size && price > prices[j].toInt() && price <= prices[j + 1].toInt()) {
                        search.price_min = if (j == 1) "0" else prices[j - 1]
                        // Two steps up when the table has them, else the last entry: e.g. 350 in
                        // 0/100/200/300/400 gives 200 to 400.
                        search.price_max = if (j + 2 < prices.size) prices[j + 2] else prices[j + 1]
                    }
                }
            }
            return search
        }
    }
}
