package com.veldadex.pisos.ui.appChannel.composables

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.veldadex.pisos.data.property.ProductType
import com.veldadex.pisos.domain.user.UserPropertyProduct
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.appChannel.mocked.mockedContractableProducts

/**
 * The products module for the previews: a featured product in the given status, or an active
 * exclusive one, over the mocked contractable products of a sale ad.
 */
@Composable
internal fun AppChannelModuleComposableProvider(productStatus: StatusProduct, isExclusiveActive: Boolean) {
    val product = if (isExclusiveActive) {
        UserPropertyProduct(id = ProductType.EXCLUSIVE.type, typeId = ProductType.EXCLUSIVE.type, statusId = StatusProduct.ACTIVE.id)
    } else {
        UserPropertyProduct(id = ProductType.FEATURED.type, typeId = ProductType.FEATURED.type, statusId = productStatus.id)
    }
    AppChannelModuleComposable(
        modifier = Modifier.padding(16.dp),
        userPropertyProducts = listOf(product),
        allContractableProducts = mockedContractableProducts,
        screenContext = LocalContext.current,
        propertyOperationTypeId = PisosApplication.OperationType.SALE.typeId,
    )
}
