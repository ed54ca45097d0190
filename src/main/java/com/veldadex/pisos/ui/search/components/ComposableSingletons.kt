/*
 * Keeps composable lambdas as top-level values, so each is built once and then shared. One puts
 * the modify-search label, in white, into a row-scoped slot. The other four render
 * NeedMoreDataComponent or NeedMoreDataDialog with no arguments.
 */
package com.veldadex.pisos.ui.search.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.veldadex.pisos.R

/**
 * Needs a RowScope receiver, so it only runs inside a Row-based slot such as a button's content.
 */
internal val modifySearchButtonContent: @Composable() (RowScope.() -> Unit) = {
    Text(
        text = stringResource(R.string.search_ai_need_more_data_modify_search),
        color = colorResource(R.color.white)
    )
}

internal val needMoreDataModulePreviewContent: @Composable() (() -> Unit) = {
    NeedMoreDataComponent()
}

/**
 * Same body as the light variant; any dark look has to come from the caller's theme.
 */
internal val needMoreDataModulePreviewDarkContent: @Composable() (() -> Unit) = {
    NeedMoreDataComponent()
}

internal val needMoreDataDialogPreviewContent: @Composable() (() -> Unit) = {
    NeedMoreDataDialog()
}

internal val needMoreDataDialogPreviewDarkContent: @Composable() (() -> Unit) = {
    NeedMoreDataDialog()
}
