/*
 * Two composables for an exposed dropdown box: a read-only field showing the chosen tag's label,
 * and a menu listing the tags. They share one MutableState<Boolean>. The field's trailing icon
 * reflects it, and the menu opens from it and sets it to false on dismiss or on a pick. Both run
 * in an ExposedDropdownMenuBoxScope, where the field's menuAnchor places the menu.
 */
package com.veldadex.pisos.ui.appChannel

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.veldadex.pisos.R
import com.veldadex.pisos.domain.appChannel.models.ProductTag
import com.veldadex.pisos.ui.theme.PisosTheme
import com.veldadex.pisos.ui.theme.text_body_large

/**
 * The read-only field of a product's tag dropdown, showing the chosen tag.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExposedDropdownMenuBoxScope.TagOutlinedTextField(tag: ProductTag?, isExpanded: MutableState<Boolean>) {
    // A null tag or label shows an empty field. onValueChange ignores input, since the shown value
    // comes only from the tag parameter.
    OutlinedTextField(
        value = tag?.label.orEmpty(),
        onValueChange = {},
        readOnly = true,
        label = { Text(text = stringResource(R.string.order_setup_tag)) },
        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = isExpanded.value) },
        textStyle = text_body_large,
        modifier = Modifier.menuAnchor()
    )
}

/**
 * The tags a product can carry; picking one closes the menu.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExposedDropdownMenuBoxScope.TagDropdownMenu(isExpanded: MutableState<Boolean>, tags: List<ProductTag>, onTagSelected: (ProductTag) -> Unit) {
    ExposedDropdownMenu(expanded = isExpanded.value, onDismissRequest = { isExpanded.value = false }) {
        // Each tag becomes one item, in list order, and a null label shows as an empty item. A tap
        // closes the menu before handing the tag to onTagSelected.
        tags.forEach { tag ->
            DropdownMenuItem(
                text = { Text(text = tag.label.orEmpty(), color = PisosTheme.colors.color_type_dark) },
                onClick = {
                    isExpanded.value = false
                    onTagSelected(tag)
                }
            )
        }
    }
}
