/*
 * Renders recent locations as a plain column of tappable text rows separated by thin dividers;
 * each row passes its own wrapper back through onSearchClick.
 */
package com.veldadex.pisos.ui.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.veldadex.pisos.R
import com.veldadex.pisos.ui.model.SearchLocationWrapper
import com.veldadex.pisos.ui.theme.PisosTheme
import com.veldadex.pisos.ui.theme.text_body_xsmall

/**
 * The recent locations, one row each; tapping a row hands its location to onSearchClick.
 */
@Composable
fun SearchList(
    list: List<SearchLocationWrapper>,
    onSearchClick: (SearchLocationWrapper) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // This is a forEach inside a Column rather than a lazy list, so every row is composed at
        // once, however long the list is; a null title shows as an empty row that is still
        // tappable.
        list.forEach { location ->
            Text(
                text = location.title ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onSearchClick(location) }
                    .padding(vertical = 12.dp),
                color = colorResource(R.color.textColorPrimary),
                style = text_body_xsmall
            )
            // A divider follows every row, the last one included.
            HorizontalDivider(thickness = 1.dp, color = PisosTheme.colors.color_stroke_light)
        }
    }
}
