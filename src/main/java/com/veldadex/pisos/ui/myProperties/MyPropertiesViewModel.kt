package com.veldadex.pisos.ui.myProperties

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldadex.pisos.domain.appChannel.commands.CancellationOrder
import com.veldadex.pisos.domain.appChannel.commands.CancellationOrderRequest
import com.veldadex.pisos.domain.appChannel.commands.CancellationOrderResult
import com.veldadex.pisos.domain.appChannel.models.ContractableProduct
import com.veldadex.pisos.domain.appChannel.queries.GetWebChannelUrl
import com.veldadex.pisos.domain.appChannel.queries.GetWebChannelUrlRequest
import com.veldadex.pisos.domain.appChannel.queries.GetWebChannelUrlResult
import com.veldadex.pisos.domain.appChannel.queries.WebChannelOrder
import com.veldadex.pisos.domain.appChannel.queries.WebChannelOrderItem
import com.veldadex.pisos.domain.appChannel.queries.WebChannelProductOrder
import com.veldadex.pisos.domain.appChannel.queries.WebChannelProductTagOrder
import com.veldadex.pisos.domain.config.RemoteConfig
import com.veldadex.pisos.domain.user.ChangePropertyStatus
import com.veldadex.pisos.domain.user.ChangePropertyStatusResult
import com.veldadex.pisos.domain.user.DeleteProperty
import com.veldadex.pisos.domain.user.DeletePropertyResult
import com.veldadex.pisos.domain.user.GetUserInfo
import com.veldadex.pisos.domain.user.GetUserInfoResult
import com.veldadex.pisos.domain.user.GetUserProperties
import com.veldadex.pisos.domain.user.GetUserPropertiesResult
import com.veldadex.pisos.domain.user.RefreshToken
import com.veldadex.pisos.domain.user.RefreshTokenResult
import com.veldadex.pisos.domain.user.RenovateProperty
import com.veldadex.pisos.domain.user.RenovatePropertyResult
import com.veldadex.pisos.domain.user.UserProperty
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.appChannel.SelectedProduct
import com.veldadex.pisos.ui.helpers.UserHelperCompat
import com.veldadex.pisos.ui.user.UserPropertyUi
import com.veldadex.pisos.ui.user.toUserPropertiesUi
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

class MyPropertiesViewModel(
    private val remoteConfig: RemoteConfig,
    private val refreshToken: RefreshToken,
    private val getUserInfo: GetUserInfo,
    private val getUserProperties: GetUserProperties,
    private val deleteProperty: DeleteProperty,
    private val renovateProperty: RenovateProperty,
    private val changePropertyStatus: ChangePropertyStatus,
    private val cancellationOrder: CancellationOrder,
    private val getWebChannelUrl: GetWebChannelUrl
) : ViewModel() {

    /**
     * These are plain MutableLiveData, so each keeps its last value and an observer that
     * subscribes again receives it once more.
     */
    val onShowListEvent = MutableLiveData<Unit>()
    val onShowEmptyListEvent = MutableLiveData<Unit>()
    val onDeletePropertyEvent = MutableLiveData<Int>()
    val onDeletePropertyErrorEvent = MutableLiveData<Unit>()
    val onRenovatePropertyEvent = MutableLiveData<Pair<Date, Int>>()
    val onRenovatePropertyErrorEvent = MutableLiveData<Unit>()
    val onActivatePropertyEvent = MutableLiveData<Int>()
    val onDeactivatePropertyEvent = MutableLiveData<Int>()
    val onOpenLoginFragmentEvent = MutableLiveData<Unit>()
    val onShowLoadingEvent = MutableLiveData<Boolean>()
    val onMaxPropertiesEvent = MutableLiveData<Boolean>()
    val onPublishMorePropertiesEvent = MutableLiveData<Boolean>()
    val onShowPhoneValidatedEvent = MutableLiveData<Boolean>()
    val onExtravisibilityEvent = MutableLiveData<Boolean>()
    val onGetUserPropertiesEvent =
        MutableLiveData<Pair<List<UserPropertyUi>, List<ContractableProduct>>>()
    val onCancelOrderEvent = MutableLiveData<Unit>()
    val onGetWebChannelUrlSuccess = MutableLiveData<String>()

    private var maxProperties = false
    /**
     * Cached from the last successful getMyProperties and empty until then; the cancel, payment
     * and order methods read these lists.
     */
    var userProperties: List<UserProperty> = emptyList()
    var contractableProductsList = emptyList<ContractableProduct>()
    var orderIds: List<String> = emptyList()

    /**
     * Must be set before getMyProperties to affect the two-property case; it is read only there.
     */
    fun setMaxProperties(enabled: Boolean) {
        maxProperties = enabled
    }

    /**
     * position is the caller's list index and is echoed back unchanged in the event.
     */
    fun activateProperty(property: UserPropertyUi, position: Int) {
        viewModelScope.launch {
            onShowLoadingEvent.value = true
            changePropertyStatus(
                2,
                API_KEY,
                property.id,
                UserHelperCompat.getEncryptedUserID(),
                0
            ).let {
                // Loading is hidden on both outcomes; on error no event is emitted.
                onShowLoadingEvent.value = false
                when (it) {
                    is ChangePropertyStatusResult.Ok -> {
                        // Only activation updates the cached UserProperty status; deactivation and
                        // deletion leave userProperties untouched, so later reads of the cache
                        // still see the old state.
                        userProperties.filter { uProperty -> uProperty.id == property.id }
                            .forEach {
                                it.status = 2
                            }
                        onActivatePropertyEvent.value = position
                    }
                    is ChangePropertyStatusResult.Error -> {

                    }
                }
            }
        }

    }

    fun cancellationProductsOrder() {
        viewModelScope.launch {
            onShowLoadingEvent.value = true
            // Cancels only the first cached order id, or an empty string when getMyProperties
            // found none.
            cancellationOrder(
                CancellationOrderRequest(
                    orderId = orderIds.firstOrNull() ?: "",
                    userId = UserHelperCompat.getEncryptedUserID().orEmpty()
                )
            ).let {
                onShowLoadingEvent.value = false
                when (it) {
                    is CancellationOrderResult.Ok -> {
                        onCancelOrderEvent.value = Unit
                    }
                    is CancellationOrderResult.Error -> {

                    }
                }
            }
        }
    }

    fun deactivateProperty(property: UserPropertyUi, position: Int) {
        viewModelScope.launch {
            onShowLoadingEvent.value = true
            changePropertyStatus(
                2,
                API_KEY,
                property.id,
                UserHelperCompat.getEncryptedUserID(),
                -2
            ).let {
                onShowLoadingEvent.value = false
                when (it) {
                    is ChangePropertyStatusResult.Ok -> {
                        onDeactivatePropertyEvent.value = position
                    }
                    is ChangePropertyStatusResult.Error -> {

                    }
                }
            }
        }
    }

    fun deleteProperty(encryptedPropertyId: String, position: Int) {
        viewModelScope.launch {
            onShowLoadingEvent.value = true
            deleteProperty(
                2,
                API_KEY,
                encryptedPropertyId,
                UserHelperCompat.getEncryptedUserID()
            ).let {
                onShowLoadingEvent.value = false
                when (it) {
                    is DeletePropertyResult.Ok -> {
                        // Only the position is reported; the cached userProperties list still
                        // contains the deleted property.
                        onDeletePropertyEvent.value = position
                    }
                    is DeletePropertyResult.Error -> {
                        onDeletePropertyErrorEvent.value = Unit
                    }
                }
            }
        }
    }

    fun getMyProperties() {
        viewModelScope.launch {
            getUserProperties(
                APP_ID,
                UserHelperCompat.getEncryptedUserID(),
                Locale.getDefault().language
            ).let {
                // Loading is never switched on in this method; it relies on getUserInfo having
                // shown it, and only hides it once the properties result arrives.
                onShowLoadingEvent.value = false
                when (it) {
                    is GetUserPropertiesResult.Ok -> {
                        userProperties = it.getUserPropertiesResult.properties
                        contractableProductsList = it.getUserPropertiesResult.contractableProducts
                        // An empty result sets only the empty-list event; the cached lists are
                        // still replaced, so orderIds keeps its previous value.
                        if (userProperties.isNullOrEmpty()) {
                            onShowEmptyListEvent.value = Unit
                        } else {
                            if (!UserHelperCompat.getPhoneValidated()) {
                                onShowPhoneValidatedEvent.value = true
                            }
                            when {
                                userProperties.size == 1 -> {
                                    onMaxPropertiesEvent.value = false
                                    onPublishMorePropertiesEvent.value = true
                                }
                                // Sent here for the quota: an owner may hold more ads than it (inactive ones, older ones)
                                userProperties.size >= 2 && maxProperties -> {
                                    onMaxPropertiesEvent.value = true
                                    onPublishMorePropertiesEvent.value = false
                                }
                            }
                            // Products 1 and 4 with status 2 count as already contracted
                            val hasAttemps = userProperties.any {
                                it.products.any {
                                    listOf(1, 4).contains(it.id) && it.statusId == 2
                                }
                            }
                            // Shown when any property hides its price or address, unless some
                            // property already has one of those products.
                            if (userProperties.any { it.hidePrice || it.hideAddress } && !hasAttemps) {
                                onExtravisibilityEvent.value = true
                            }
                            val uiList = userProperties.map { it.toUserPropertiesUi() }.toMutableList()


                            val propertiesProducts = uiList.flatMap { property ->
                                property.products
                            }

                            // Keeps non-blank order ids, distinct, in first-seen order; products
                            // with orderIds "A", "", null, "A", "B" give ["A", "B"].
                            orderIds = propertiesProducts.mapNotNull { product ->
                                product.orderId.takeIf { !it.isNullOrBlank() }
                            }.distinct()

                            onGetUserPropertiesEvent.value =
                                Pair(uiList, it.getUserPropertiesResult.contractableProducts)
                            // The data event is set before onShowListEvent, so the list is
                            // available when the list view is shown.
                            onShowListEvent.value = Unit
                        }
                    }
                    is GetUserPropertiesResult.Error -> {
                        // Errors and unauthorized responses both show the empty list, without
                        // clearing the cached lists.
                        onShowEmptyListEvent.value = Unit
                    }
                    is GetUserPropertiesResult.Unauthorized -> {
                        onShowEmptyListEvent.value = Unit
                    }
                }
            }
        }
    }

    fun getUserInfo() {
        viewModelScope.launch {
            // When logged out, this fragment is registered to reopen after login and no request is
            // made.
            if (!PisosApplication.isLoggedIn()) {
                onOpenLoginFragmentEvent.value = Unit
                PisosApplication.setAfterLoginFragment(MyPropertiesFragment::class.java)
                return@launch
            }
            onShowLoadingEvent.value = true
            refreshToken(
                PisosApplication.uuid,
                API_KEY,
                UserHelperCompat.getEncryptedUserID(),
                UserHelperCompat.getRefreshToken()
            ).let { refreshTokenResult ->
                when (refreshTokenResult) {
                    is RefreshTokenResult.Ok -> {
                        // The access token and userId come from the refresh response, so user info
                        // is only requested after a successful refresh.
                        getUserInfo(
                            API_KEY,
                            refreshTokenResult.refreshTokenResponse.access_token,
                            PisosApplication.uuid,
                            refreshTokenResult.refreshTokenResponse.userId
                        ).let { getUserInfoResult ->
                            when (getUserInfoResult) {
                                is GetUserInfoResult.Ok -> {
                                    // The flag is stored before getMyProperties runs because that
                                    // method reads it to decide on onShowPhoneValidatedEvent; a
                                    // null phoneValidated counts as not validated.
                                    UserHelperCompat.setPhoneValidated(getUserInfoResult.userInfo.phoneValidated == true)
                                    getMyProperties()
                                }
                                else -> {
                                    onShowLoadingEvent.value = false
                                    onShowEmptyListEvent.value = Unit
                                }
                            }
                        }
                    }
                    else -> {
                        // A failed token refresh and a failed user-info call both end in the
                        // empty-list state rather than a login prompt.
                        onShowLoadingEvent.value = false
                        onShowEmptyListEvent.value = Unit
                    }
                }
            }
        }
    }

    fun getWebChannelUrlToFinishPayment() {
        viewModelScope.launch {
            val orderItems = mutableListOf<WebChannelOrderItem>()
                // Reads the list cached by the last successful getMyProperties; before that, or
                // with no pending products, the request still goes out with no items.
                userProperties.forEach { userProperty ->
                    // Crear una lista de productos pendientes de pago
                    userProperty.products.filter {  product -> product.statusId == 1 }.forEach {
                        orderItems.add(
                            WebChannelOrderItem(
                                propertyId = userProperty.id,
                                product = WebChannelProductOrder(
                                    it.typeId ?: 0,
                                    it.id,
                                    "",
                                    ""
                                ),
                                selectedTag = WebChannelProductTagOrder(
                                    label = "", id = it.tagId ?: 0
                                )
                            )
                        )
                    }
                }

                // Only the first cached order id is reused, and every pending item from every
                // property goes into this one order; with no cached id an empty string is sent.
                val orderId = orderIds.firstOrNull() ?: ""
                    val order = WebChannelOrder(orderId = orderId, orderItems = orderItems)
                    getWebChannelUrlToWebView(order)
                }
            }


    /**
     * Does not touch the loading indicator; an error result emits nothing.
     */
    private fun getWebChannelUrlToWebView(order: WebChannelOrder) {
        viewModelScope.launch {
            getWebChannelUrl(
                GetWebChannelUrlRequest(
                    order = order,
                    userEmail = UserHelperCompat.getEmail()
                )
            ).let {
                    when (it) {
                        is GetWebChannelUrlResult.Ok -> {
                            onGetWebChannelUrlSuccess.value = it.getWebChannelResponse
                        }

                        is GetWebChannelUrlResult.Error -> {

                        }
                    }
                }
            }
        }

    fun renovateProperty(propertyId: String, position: Int) {
        viewModelScope.launch {
            onShowLoadingEvent.value = true
            renovateProperty(
                2,
                API_KEY,
                propertyId
            ).let {
                onShowLoadingEvent.value = false
                when (it) {
                    is RenovatePropertyResult.Ok -> {
                        // The date comes from the renovate response and is paired with the
                        // caller's position.
                        onRenovatePropertyEvent.value = Pair(it.date, position)
                    }
                    is RenovatePropertyResult.Error -> {
                        onRenovatePropertyErrorEvent.value = Unit
                    }
                }
            }
        }
    }

    fun submitOrder(
        selectedProductTypeId: Int,
        periodicityTypeId: Int,
        propertySelectedId: String
    ) {
        viewModelScope.launch {
            // The first contractable product matching both type and periodicity is used; when none
            // matches, nothing is requested and no event fires.
            contractableProductsList.firstOrNull { product ->
                product.typeId == selectedProductTypeId && product.periodicity == periodicityTypeId
            }?.let { selectedProduct ->
                val selectedProducts = ArrayList<SelectedProduct>().apply {
                    add(
                        SelectedProduct(
                            propertyId = propertySelectedId,
                            product = selectedProduct,
                            selectedTag = null
                        )
                    )
                }

                val orderItems = mutableListOf<WebChannelOrderItem>()
                selectedProducts.forEach { item ->
                    orderItems.add(
                        WebChannelOrderItem(
                            propertyId = item.propertyId,
                            product = WebChannelProductOrder(
                                item.product.id,
                                item.product.typeId,
                                item.product.label ?: "",
                                ""
                            ),
                            selectedTag = WebChannelProductTagOrder(
                                label = item.selectedTag?.label ?: "",
                                id = item.selectedTag?.id ?: 0
                            )
                        )
                    )
                }
                // An empty orderId is sent here, unlike the finish-payment flow, which reuses a
                // cached order id.
                val order = WebChannelOrder(orderId = "", orderItems = orderItems)
                getWebChannelUrlToWebView(order)
            }
        }
    }

    companion object {
        private const val API_KEY = "YOUR_API_KEY"
        private const val APP_ID = "YOUR_APP_ID"
    }
}
