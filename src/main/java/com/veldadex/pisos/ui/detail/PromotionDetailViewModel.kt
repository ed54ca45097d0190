/*
 * Backs a promotion detail screen by loading a promotion, or a property when the promotion lookup
 * fails, fetching mortgage calculator figures and sending contact requests, with each outcome
 * posted to a MutableLiveData field the screen observes. Every public operation runs in
 * viewModelScope, so results land on the main thread and pending work stops when the ViewModel is
 * cleared. The lateinit promotion is set only by a successful getPromotion, and sendContactPressed
 * and buildContactTypologyModel read it, so that load must succeed first. After a successful
 * contact, one call chains tracking, local contact records, a lead entry, guest registration, an
 * optional search alert and favoriting.
 */
package com.veldadex.pisos.ui.detail

import android.app.Activity
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldadex.pisos.data.promotion.GetPromotionOldResult
import com.veldadex.pisos.data.promotion.GetPromotionRequest
import com.veldadex.pisos.data.promotion.Promotion
import com.veldadex.pisos.data.promotion.PromotionsRepository
import com.veldadex.pisos.domain.contact.ContactModel
import com.veldadex.pisos.domain.contact.ContactPropertyRequest
import com.veldadex.pisos.domain.contact.ContactResponse
import com.veldadex.pisos.domain.contact.SendContact
import com.veldadex.pisos.domain.contact.SendContactDomainParams
import com.veldadex.pisos.domain.contact.SendContactResult
import com.veldadex.pisos.domain.helpers.ClassifiedHelper
import com.veldadex.pisos.domain.leads.UserLead
import com.veldadex.pisos.domain.mortgage.GetMortgageCalculatorDataParams
import com.veldadex.pisos.domain.mortgage.GetMortgageCalculatorValues
import com.veldadex.pisos.domain.mortgage.GetMortgageCalculatorValuesResult
import com.veldadex.pisos.domain.mortgage.MortgageCalculatorValuesResponse
import com.veldadex.pisos.domain.properties.GetProperty
import com.veldadex.pisos.domain.properties.GetPropertyResult
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.helpers.ContactHelper
import com.veldadex.pisos.ui.helpers.EncryptionHelper
import com.veldadex.pisos.ui.helpers.FCMHelper
import com.veldadex.pisos.ui.helpers.PreferenceHelper
import com.veldadex.pisos.ui.helpers.UserHelperCompat
import com.veldadex.pisos.ui.model.Search
import com.veldadex.pisos.ui.model.Typology
import com.veldadex.pisos.ui.services.SaveAlertCallback
import com.veldadex.pisos.ui.v5.user.RegisterRequest
import com.veldadex.pisos.ui.v5.user.RegisterUserCallback
import com.veldadex.pisos.ui.v5.user.UserApiService
import com.veldadex.pisos.utils.Enums
import com.veldadex.pisos.utils.Utils
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Dependencies come in through the constructor; app-wide state such as the current search, status,
 * user service and uuid is read from PisosApplication.
 */
class PromotionDetailViewModel(
    private val promotionsRepository: PromotionsRepository,
    private val getMortgageCalculatorValues: GetMortgageCalculatorValues,
    private val sendContact: SendContact,
    private val userApiService: UserApiService,
    private val getProperty: GetProperty
) : ViewModel() {
    val onGetPromotionEvent = MutableLiveData<Promotion>()
    /**
     * Fired only when the property fallback also fails, so the screen sees one failure for both
     * lookups.
     */
    val onGetPromotionErrorEvent = MutableLiveData<Unit>()
    /**
     * Emitted when the id did not resolve as a promotion but did resolve as a property.
     */
    val onGetPropertyEvent = MutableLiveData<Property>()

    val onGetMortgageCalculatorInfoEvent = MutableLiveData<MortgageCalculatorValuesResponse>()
    val onGetMortgageCalculatorInfoError = MutableLiveData<Unit>()

    /**
     * Set true when a contact send starts and false again in every result branch.
     */
    val displayLoadingDialogEvent = MutableLiveData<Boolean>()
    /**
     * Set true only for a plain successful contact, not for the specialist or blacklist outcomes.
     */
    val onContactedEvent = MutableLiveData<Boolean>()
    val onSaveFavoriteEvent = MutableLiveData<Unit>()

    /**
     * Emitted only when the response reports more than zero similar properties.
     */
    val onContactedShowSimilarPlacesEvent = MutableLiveData<Pair<ContactResponse, ContactPropertyRequest>>()
    val onContactedError = MutableLiveData<Unit>()
    val onContactedBlackList = MutableLiveData<Boolean>()

    /**
     * Reading this before getPromotion has succeeded throws UninitializedPropertyAccessException.
     */
    lateinit var promotion: Promotion

    /**
     * Set by the screen, for example to a typology model; when null, sendContactPressed builds one
     * from promotion, and saveAlert reads its geoCode, kind, operation and price to build the
     * alert search.
     */
    var contactModel: ContactModel? = null

    /**
     * Only consulted after a successful contact; false means no alert is saved.
     */
    var saveAlertChecked: Boolean = false

    /**
     * All inputs pass unchanged as strings to the use case; parsing and validation happen there.
     */
    fun getMortgageCalculatorInfo(
        location: String,
        price: String,
        savings: String,
        interest: String,
        years: String,
        isFixedMortgage: Boolean = false
    ) {
        viewModelScope.launch {
            val params = GetMortgageCalculatorDataParams(
                location,
                price,
                savings,
                interest,
                years,
                isFixedMortgage
            )

            // Exactly one of the two LiveData fields is set per call.
            when (val result = getMortgageCalculatorValues(params)) {
                is GetMortgageCalculatorValuesResult.Ok -> onGetMortgageCalculatorInfoEvent.value =
                    result.getMortgageCalculatorValuesResponse
                is GetMortgageCalculatorValuesResult.Error -> onGetMortgageCalculatorInfoError.value =
                    Unit
            }
        }
    }

    /**
     * The inner call resolves to the injected getProperty use case, not to this method, because it
     * passes four arguments.
     */
    fun getProperty(encryptedPropertyId: String) {
        viewModelScope.launch {
            // Two-letter language code of the device locale, for example "es".
            val language = Locale.getDefault().language

            when (val result = getProperty(2, "YOUR_API_KEY", encryptedPropertyId, language)) {
                is GetPropertyResult.Ok -> onGetPropertyEvent.value = result.property
                is GetPropertyResult.Error -> onGetPromotionErrorEvent.value = Unit
            }
        }
    }

    /**
     * When the promotion lookup fails, the same id is retried as an encrypted property id.
     */
    fun getPromotion(request: GetPromotionRequest) {
        viewModelScope.launch {
            when (val result = promotionsRepository.getPromotion(request)) {
                is GetPromotionOldResult.Ok -> {
                    // Assigned before the event is emitted, so observers that read promotion see
                    // the new value.
                    promotion = result.promotion
                    onGetPromotionEvent.value = result.promotion
                    val geoAnalyticsId = result.promotion.location?.geoAnalyticsId
                    if (geoAnalyticsId != null) {
                        // Copies the id into the shared search only when that search and its
                        // location exist; a null id leaves it untouched.
                        PisosApplication.search?.location?.geoAnalyticsId = geoAnalyticsId
                    }
                }
                is GetPromotionOldResult.Error -> {
                    // Search in properties
                    getProperty(request.id)
                }
            }
        }
    }

    /**
     * Creates an account for a guest who has just contacted; the random 8-character password goes
     * to the server Base64-encoded, while the plain password and email go to the callback.
     */
    private fun registerUser(name: String, email: String, phone: String) {
        val password = Utils.generateRandomPassword(8)
        val registerRequest = RegisterRequest().apply {
            this.name = name
            this.email = email
            this.encryptedPassword = EncryptionHelper.Utils.toBase64(password)
            this.deviceId = PisosApplication.uuid
            this.commercialOffers = false
            this.comunications = false
            this.origin = "contacto"
        }

        val currentTimeMillis = Calendar.getInstance().timeInMillis
        val diff = currentTimeMillis - PreferenceHelper.getSendValidationEmailDate()
        // A validation email is requested only if more than 86,400,000 ms (24 hours) have passed
        // since the stored date; for example, 10 hours gives 36,000,000, so none is sent.
        registerRequest.sendValidationEmail = diff > 24 * 60 * 60 * 1000
        // The stored date is reset on every registration, whether or not an email was requested.
        PreferenceHelper.setSendValidationEmailDate(currentTimeMillis)

        // Runs asynchronously; RegisterUserCallback handles the response.
        val call = userApiService.register("YOUR_API_KEY", "2", registerRequest)
        call.enqueue(RegisterUserCallback(email, password))
    }

    /**
     * Builds alert criteria from contactModel when it has a geoCode, otherwise clones the app-wide
     * search, and saves the alert through userService, which is skipped if userService is null.
     */
    private fun saveAlert(
        context: Activity,
        saveAlertChecked: Boolean,
        mail: String,
        parentCoordinator: View
    ) {
        if (saveAlertChecked) {
            var search: Search? = null
            if (this.contactModel?.geoCode != null) {
                search = Search()
                search.saveDate = Date()
                search.registeredDevice = UserHelperCompat.getPushToken()

                // A null kind makes all four checks true, so placeKind is then set to null.
                if (this.contactModel?.kind?.contains("T013") != true &&
                    this.contactModel?.kind?.contains("T001") != true &&
                    this.contactModel?.kind?.contains("T008") != true &&
                    this.contactModel?.kind?.contains("T011") != true
                ) {
                    search.placeKind = this.contactModel?.kind
                }
                search.operation = this.contactModel?.operationSerialized
                search.roomsFrom = this.contactModel?.rooms

                // Whitespace is stripped, so "150 000" becomes "150000" and "A consultar" becomes
                // "Aconsultar"; a null price becomes "0".
                val price_from = this.contactModel?.price?.filter { !it.isWhitespace() } ?: "0"
                search.surfaceFrom = this.contactModel?.surface

                // The location code is the last 15 characters of the geocode
                val geoCodeLength = this.contactModel?.geoCode?.length ?: 0
                search.location.code = this.contactModel?.geoCode?.substring(geoCodeLength - 15, geoCodeLength)

                // Operation "3", "7" or "9" selects "3"; any other value, including "", keeps "4".
                var kind = "4"
                if (this.contactModel?.operation.equals("3")) {
                    kind = "3"
                } else if (this.contactModel?.operation.equals("4")) {
                    kind = "4"
                } else if (this.contactModel?.operation.equals("9") || this.contactModel?.operation.equals(
                        "7"
                    )
                ) {
                    kind = "3"
                }

                // Prices that are not integers, such as the empty string from buildContactModel,
                // fall to the 0–0 range below.
                if (price_from != "Aconsultar" && price_from.toIntOrNull() != null) {
                    // The table key is the first four characters of kind, a comma and the
                    // operation code; a null kind yields "null," followed by the code. status must
                    // be non-null or this throws.
                    if (PisosApplication.status!!.availablePrices.containsKey(
                            this.contactModel?.kind?.substring(0, 4) + "," + kind
                        )
                    ) {

                        // Copied so the loop works on its own list; entries are strings compared
                        // after toInt.
                        val priceArray =
                            ArrayList(PisosApplication.status!!.availablePrices[this.contactModel?.kind?.substring(
                                0,
                                4
                            ) + "," + kind]!!)

                        // Pick the price range around the contacted price
                        for (j in 1..priceArray.size-1) {
                            // Worked example: prices [0,100,200,300,400] and price 150 match at
                            // j=1, giving min "0" and max "300" (two steps up). A price above 400
                            // sets only min "300". A price of 100 or less gives min "0" and max "200".
                            if (j == 1 && price_from.toInt() <= priceArray[1].toInt()) {
                                search.price_min = "0"
                                search.price_max = if (priceArray.size > 2) priceArray[2] else priceArray[1]
                            } else if (j == (priceArray.size - 1) && price_from.toInt() > priceArray[j].toInt()) {
                                search.price_min = priceArray[j-1]
                            } else if (price_from.toInt() > priceArray[j].toInt() && price_from.toInt() <= priceArray[j+1].toInt()) {
                                if (j == 1) {
                                    search.price_min = "0"
                                } else {
                                    search.price_min = priceArray[j-1]
                                }

                                // The upper bound is normally two steps above the lower neighbour,
                                // but the last entry when the match is at the top. The loop does
                                // not break, so a later matching step overwrites earlier values.
                                if (j + 1 == priceArray.size - 1) {
                                    search.price_max = priceArray[j+1]
                                } else {
                                    search.price_max = priceArray[j+2]
                                }
                            }
                        }
                    } else {
                        // No price table for this kind and operation pair, so the alert carries no
                        // price range.
                        search.price_min = "0"
                        search.price_max = "0"
                    }
                } else {
                    search.price_min = "0"
                    search.price_max = "0"
                }
            } else {
                // Requires a current app-wide search; the !! throws if there is none.
                search = PisosApplication.search!!.clone()
            }
            // Both branches leave search non-null, so the !! here cannot fail.
            PisosApplication.userService?.saveAlert(
                search!!,
                "alerta contacto",
                mail,
                context, SaveAlertCallback(parentCoordinator, context)
            )
        }
    }

    /**
     * Describes the promotion as a whole: numeric fields are empty and operation is "", so an
     * alert built from it gets price range 0–0 and operation code "4". A null promotion throws at
     * the first line, and isProfessional defaults to true when the owner or flag is missing.
     */
    fun buildContactModel(promotion: Promotion?): ContactModel {
        return ContactModel().apply {
            this.id = promotion!!.nonEncryptedId
            this.contactComments = promotion.contactInfo.message
            this.newHome = true
            this.geoCode = promotion.location.id
            this.geoAnalyticsId = promotion.location.geoAnalyticsId
            this.operationSerialized = ""
            this.rooms = ""
            this.price = ""
            this.surface = ""
            this.operation = ""
            this.isPromotion = true
            this.search_similar = true
            this.receive_alerts = false
            this.ownerName = promotion.owner?.name
            this.ownerLogo = promotion.owner?.logo
            this.isProfessional = promotion.owner?.isProfessional ?: true

        }
    }

    /**
     * Reads the lateinit promotion for location and owner, so getPromotion must have succeeded. A
     * price of 0 becomes "A consultar", a null price becomes the text "null", and a null
     * operationType is treated as "".
     */
    fun buildContactTypologyModel(typology: Typology): ContactModel {
        return ContactModel().apply {
            this.id = typology.id
            this.contactComments = typology.contactMessage
            this.newHome = true
            this.geoAnalyticsId = promotion.location?.geoAnalyticsId
            this.geoCode = promotion.location?.id
            this.kind = typology.propertyTypeId
            this.kindName = typology.propertyType
            this.operationSerialized = ClassifiedHelper.getOperationSerialized(typology.operationType ?: "")
            this.operationName = ClassifiedHelper.getOperationName(ClassifiedHelper.getOperation(typology.operationType ?: ""))
            this.rooms = typology.rooms.toString()
            this.price = if (typology.price != null && typology.price == 0) "A consultar" else typology.price.toString()
            this.surface = typology.surface?.toString()
            this.operation = ClassifiedHelper.getOperation(typology.operationType ?: "").toString()
            this.isPromotion = false
            this.search_similar = true
            this.receive_alerts = true
            this.ownerName = promotion.owner?.name
            this.ownerLogo = promotion.owner?.logo
            this.isProfessional = promotion.owner?.isProfessional ?: true

        }
    }

    /**
     * Shows the loading state synchronously, then sends in a coroutine. The consents at the end
     * are saved in the same call, without waiting for the send result and whatever that result is.
     */
    fun sendContactPressed(
        context: Activity,
        name: String,
        phone: String,
        mail: String,
        body: String,
        parentCoordinator: View
    ) {
        displayLoadingDialogEvent.value = true

        val localContactModel = this.contactModel ?: buildContactModel(promotion)
        viewModelScope.launch {
            val params = SendContactDomainParams(
                name = name,
                mail = mail,
                phone = phone,
                body = body,
                origin = "ANDROID_ficha_on_final",
                apiKey = "YOUR_API_KEY",
                language = Locale.getDefault().language,
                searchSimilar = localContactModel.search_similar,
                openHouseId = localContactModel.openHouseId ?: "",
                deviceType = "AppAndroid",
                nonEncryptedId = localContactModel.id,
                isPromotion = localContactModel.isPromotion,
                userId = if (PisosApplication.isLoggedIn()) {
                    // A user id is sent only when logged in; a missing encrypted id also becomes
                    // "".
                    UserHelperCompat.getEncryptedUserID() ?: ""
                } else {
                    ""
                },
                uuid = PisosApplication.uuid,
                token = UserHelperCompat.getPushToken(),
                zoneSpecialistId = localContactModel.id,
                search = PisosApplication.search.toString(),
                userOriginName = UserHelperCompat.getRegisterActivityOriginName() ?: "",
                sessionOriginName = UserHelperCompat.getRegisterActivitySessionOriginName() ?: ""
            )
            // Ok, Specialist and BlackList are handled; any other result counts as an error.
            when (val result = sendContact(params)) {
                is SendContactResult.Ok -> {
                    onContactedEvent.value = true
                    displayLoadingDialogEvent.value = false

                    FCMHelper.fcmContactTracking(
                        localContactModel,
                        "email",
                        "ANDROID_ficha_on_final",
                        result.contactResponse.transactionId
                    )

                    // Stores the sent request and marks the promotion as contacted under its
                    // non-encrypted id.
                    ContactHelper.saveSentContact(result.contactRequest)
                    ContactHelper.setContacted(promotion.nonEncryptedId, true)

                    // Lead id replaces commas with dots, so "12,5" becomes "12.5", and falls back
                    // to the contact model id and then to "". A null promotion.id throws.
                    PisosApplication.userLeads.add(
                        UserLead(
                            promotion.nonEncryptedId?.replace(",", ".") ?: localContactModel.id
                                ?: "",
                            promotion.id!!,
                            Date(),
                            "",
                            body,
                            "",
                            "",
                            ""
                        )
                    )

                    // Registration happens only after a successful send and only for guests.
                    if (!PisosApplication.isLoggedIn()) {
                        registerUser(name, mail, phone)
                    }
                    if (result.contactResponse.similarProperties > 0) {
                        onContactedShowSimilarPlacesEvent.value =
                            Pair(result.contactResponse, result.contactRequest)
                    }

                    // Runs after the registration is enqueued and is a no-op unless
                    // saveAlertChecked is true.
                    saveAlert(context, saveAlertChecked, mail, parentCoordinator)

                    // Checked first because toggleFavorite flips state; a repeated contact would
                    // otherwise remove an existing favorite.
                    if (!PisosApplication.userService!!.isFavourite(promotion.id)) {
                        PisosApplication.userService!!.toggleFavorite(promotion.id, true)
                    }
                }
                is SendContactResult.Specialist -> {
                    // Tracked without a transaction id; no contacted event is emitted, so the
                    // screen only sees the loading state end.
                    displayLoadingDialogEvent.value = false

                    FCMHelper.fcmContactTracking(
                        localContactModel,
                        "email",
                        "ANDROID_ficha_on_final"
                    )
                }
                is SendContactResult.BlackList -> {
                    displayLoadingDialogEvent.value = false
                    onContactedBlackList.value = true
                }
                else -> {
                    displayLoadingDialogEvent.value = false
                    onContactedError.value = Unit
                }
            }
        }

        PisosApplication.app.saveConsent(Enums.consentCode.PISCON.toString())
        PisosApplication.app.saveConsent(Enums.consentCode.PISFAV.toString())
        PisosApplication.app.saveConsent(Enums.consentCode.PISBAJ.toString())
    }

    /**
     * The event is emitted after toggleFavorite returns, in the same coroutine.
     */
    fun toggleFavorite(encryptedPromotionId: String, isPromotion: Boolean) {
        viewModelScope.launch {
            PisosApplication.userService.toggleFavorite(encryptedPromotionId, isPromotion)
            onSaveFavoriteEvent.value = Unit
        }
    }
}
