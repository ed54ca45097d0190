/*
 * Drives an order-setup screen where the user checks contractable products per active property and
 * then requests a web-channel URL for that basket. initialize builds the per-property product grid
 * and must run first, because toggleProduct, selectTag and submitOrder only transform or read the
 * list it stores. Every change replaces entries through copy, so the StateFlow gets a new, unequal
 * list and emits it. submitOrder flattens the checked entries into SelectedProduct values, which a
 * coroutine turns into a request whose successful URL is posted to onGetWebChannelUrlSuccess.
 */
package com.veldadex.pisos.ui.appChannel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldadex.pisos.domain.appChannel.models.ContractableProduct
import com.veldadex.pisos.domain.appChannel.models.ProductTag
import com.veldadex.pisos.domain.appChannel.queries.GetWebChannelUrl
import com.veldadex.pisos.domain.appChannel.queries.GetWebChannelUrlRequest
import com.veldadex.pisos.domain.appChannel.queries.GetWebChannelUrlResult
import com.veldadex.pisos.domain.appChannel.queries.WebChannelOrder
import com.veldadex.pisos.domain.appChannel.queries.WebChannelOrderItem
import com.veldadex.pisos.domain.appChannel.queries.WebChannelProductOrder
import com.veldadex.pisos.domain.appChannel.queries.WebChannelProductTagOrder
import com.veldadex.pisos.domain.user.UserProperty
import com.veldadex.pisos.ui.helpers.UserHelperCompat
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OrderSetupViewModel(private val getWebChannelUrl: GetWebChannelUrl) : ViewModel() {

    /**
     * One entry per active property, each carrying every contractable product with its checked
     * flag and tag; it stays empty until initialize runs.
     */
    private val _uiState = MutableStateFlow<List<PropertyWithProductsUIState>>(emptyList())
    val uiState: StateFlow<List<PropertyWithProductsUIState>> = _uiState

    /**
     * Starts enabled; initialize and toggleProduct recompute it from the checked products.
     */
    private val _enabledReviewOrderButtonState = MutableStateFlow<Boolean>(true)
    val enabledReviewOrderButtonState: StateFlow<Boolean> = _enabledReviewOrderButtonState

    /**
     * Receives the URL from an Ok reply; it is assigned inside viewModelScope, which runs on the
     * main thread, so setting value directly is allowed.
     */
    val onGetWebChannelUrlSuccess = MutableLiveData<String>()

    /**
     * Each active property gets its own copy of the full product list, and an entry starts checked
     * only when its typeId, its periodicity and the property id all match the preselection. For
     * example, with property "A", type 5 and periodicity 1, only A's type-5 periodicity-1 entry is
     * checked, and B's identical entry stays unchecked.
     */
    fun initialize(userProperties: List<UserProperty>, contractableProducts: List<ContractableProduct>, propertySelectedId: String, contractableProductSelectedId: Int, periodicityTypeSelectedId: Int) {

        // Obtener la lista de propiedades con estado 2
        val activeProperties = userProperties.filter {
            // Properties with any other status get no row, so later toggles or tags for them find
            // nothing to change.
            it.status == 2
        }
        // pair each property with all contractable products into a PropertyWithProductsUIState.
        val uiState = activeProperties.map { userActiveProperty ->
            val products = contractableProducts.map { product ->
                ContractableProductUIState(product = product, isChecked = (product.typeId == contractableProductSelectedId && userActiveProperty.id == propertySelectedId && product.periodicity == periodicityTypeSelectedId))
            }
            PropertyWithProductsUIState(property = userActiveProperty, products = products)
        }
        _uiState.value = uiState
        // The button stays on only if the preselection matched at least one entry; with no match
        // or no active properties it turns off.
        _enabledReviewOrderButtonState.value = uiState.any { property -> property.products.any { it.isChecked } }
    }

    /**
     * Checks or unchecks the entry with the given typeId and periodicity inside one property only;
     * the same product under other properties keeps its state.
     */
    fun toggleProduct(propertyId: String, productId: Int, checked: Boolean, periodicityTypeSelectedId: Int) {
        _uiState.update { properties ->
            properties.map { property ->
                if (property.property.id == propertyId) {
                    val updatedProducts = property.products.map { product ->
                        if (product.product.typeId == productId && product.product.periodicity == periodicityTypeSelectedId) {
                            product.copy(isChecked = checked)
                        } else product
                    }
                    property.copy(products = updatedProducts)
                } else property
            }
        }

        // Analizar si se debe habilitar o no el botón de revisión del pedido
        // Obtener el estado actual de los productos
        val uiStateList = uiState.value
        // Filtrar productos que están seleccionados (isChecked == true)
        val selectedProducts = uiStateList
            .flatMap { propertyWithProducts ->
                propertyWithProducts.products.filter { it.isChecked }
            }

        // Si no hay productos seleccionados, deshabilitar el botón
        if (selectedProducts.isEmpty()) {
            // Reached when this toggle cleared the last checked entry across all properties, since
            // the list is read only after the update above has applied.
            _enabledReviewOrderButtonState.update { false }
        } else {
            // Si hay al menos un producto seleccionado, habilitar el botón
            _enabledReviewOrderButtonState.update { true }
        }
    }

    /**
     * Tags every entry of that property whose typeId matches, whatever its periodicity or checked
     * state; the tag reaches the order only if the entry is checked at submit time.
     */
    fun selectTag(propertyId: String, productId: Int, tag: ProductTag) {
        _uiState.update { properties ->
            properties.map { property ->
                if (property.property.id == propertyId) {
                    val updatedProducts = property.products.map { product ->
                        if (product.product.typeId == productId) {
                            product.copy(selectedTag = tag)
                        } else product
                    }
                    property.copy(products = updatedProducts)
                } else property
            }
        }
    }

    /**
     * Pairs each checked entry with its property id and tag, across all properties; if nothing is
     * checked, the request is still sent with an empty item list.
     */
    fun submitOrder() {
        // Obtener el estado actual de los productos
        val uiStateList = uiState.value

        // Reconstruir qué productos han sido seleccionados (isChecked == true), junto con su tag si hubiera
        val selectedProducts = uiStateList.flatMap { propertyWithProductsUIState ->
            val propertyId = propertyWithProductsUIState.property.id
            propertyWithProductsUIState.products
                .filter { it.isChecked } // product.isChecked == true
                .map { contractableProductUIState ->
                    SelectedProduct(
                        propertyId = propertyId,
                        product = contractableProductUIState.product,
                        selectedTag = contractableProductUIState.selectedTag
                    )
                }
        }

        getWebChannelUrlToWebView(selectedProducts)
    }

    private fun getWebChannelUrlToWebView(selectedProducts: List<SelectedProduct>) {
        viewModelScope.launch {
            // Each selection becomes one order item; a null product label is sent as an empty
            // string, and a missing tag as id 0 with an empty label.
            val items = selectedProducts.map { selected ->
                val product = WebChannelProductOrder(
                    id = selected.product.id,
                    productTypeId = selected.product.typeId,
                    productType = selected.product.label ?: "",
                    productTypeLabel = ""
                )

                val productTag = WebChannelProductTagOrder(
                    productTagId = selected.selectedTag?.id ?: 0,
                    productTagLabel = selected.selectedTag?.label ?: ""
                )

                WebChannelOrderItem(
                    userSubjectId = selected.propertyId,
                    product = product,
                    productTag = productTag
                )
            }

            val order = WebChannelOrder(
                orderFilter = "",
                orderItems = items
            )

            val params = GetWebChannelUrlRequest(
                selectionBasket = order,
                email = UserHelperCompat.getEmail(),
            )

            // Only an Ok result changes anything, by publishing its response string as the URL.
            val result = getWebChannelUrl.invoke(params)

            when (result) {
                is GetWebChannelUrlResult.Ok -> {
                    onGetWebChannelUrlSuccess.value = result.getWebChannelResponse
                }

                is GetWebChannelUrlResult.Error -> {

                }
            }
        }
    }
}
