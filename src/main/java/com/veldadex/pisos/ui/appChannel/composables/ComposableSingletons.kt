/*
 * Defines three Compose previews of AppChannelModuleComposable built from mocked property and
 * contractable product lists, a no-op three-argument callback, a null argument and an operation
 * type id.
 */
package com.veldadex.pisos.ui.appChannel.composables

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.appChannel.mocked.mockedContractableProducts
import com.veldadex.pisos.ui.appChannel.mocked.mockedUserPropertyProducts
import com.veldadex.pisos.ui.appChannel.mocked.mockedUserPropertyProducts2

@Preview
@Composable
private fun AppChannelModuleRentPreview() {
    // Arguments are positional, so their order must match the composable's parameter order; the
    // lambda ignores all three values it receives.
    AppChannelModuleComposable(
        Modifier.padding(16.dp),
        mockedUserPropertyProducts,
        mockedContractableProducts,
        { _, _, _ -> },
        null,
        PisosApplication.OperationType.RENT.typeId,
    )
}

@Preview
@Composable
private fun AppChannelModuleSalePreview() {
    // Differs from the rent preview only in using the second mocked property list and the SALE
    // type id.
    AppChannelModuleComposable(
        Modifier.padding(16.dp),
        mockedUserPropertyProducts2,
        mockedContractableProducts,
        { _, _, _ -> },
        null,
        PisosApplication.OperationType.SALE.typeId,
    )
}

/**
 * Passes exactly the same arguments as AppChannelModuleRentPreview, so it renders an identical
 * rent preview.
 */
@Preview
@Composable
private fun AppChannelModuleRentPreview2() {
    AppChannelModuleComposable(
        Modifier.padding(16.dp),
        mockedUserPropertyProducts,
        mockedContractableProducts,
        { _, _, _ -> },
        null,
        PisosApplication.OperationType.RENT.typeId,
    )
}
