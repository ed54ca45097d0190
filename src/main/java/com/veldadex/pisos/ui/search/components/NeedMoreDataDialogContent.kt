/*
 * Builds the body of the dialog shown when an AI search lacks data: a title row with a close icon,
 * a subtitle, four icon-and-text rows naming the data to give, and a full-width button. The close
 * icon and the button call the caller's lambdas directly. The button's lambda defaults to doing
 * nothing, so a caller that passes only onDismissRequest gets a button with no effect.
 */
package com.veldadex.pisos.ui.search.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.veldadex.pisos.R
import com.veldadex.pisos.ui.theme.text_body_xsmall
import com.veldadex.pisos.ui.theme.text_subheading_medium

/**
 * Body of the need-more-data dialog: the data an AI search needs, a close icon that calls
 * onDismissRequest and a button that calls onModifiedSearchClicked.
 */
@Composable
fun NeedMoreDataDialogContent(
    onDismissRequest: () -> Unit,
    onModifiedSearchClicked: () -> Unit = {}
) {
    Column(
        modifier = Modifier.padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title takes weight(1f), so it wraps within the space the close icon leaves and the
        // icon stays at the top right.
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
            Text(
                text = stringResource(R.string.search_ai_need_more_data_title),
                modifier = Modifier.weight(1f),
                color = colorResource(R.color.textColorPrimary),
                style = text_subheading_medium
            )
            // The icon itself is the click target, and the close string serves as its content
            // description for accessibility.
            Icon(
                painter = painterResource(R.drawable.close_icon),
                contentDescription = stringResource(R.string.closed),
                modifier = Modifier.clickable(onClick = onDismissRequest),
                tint = colorResource(R.color.textColorPrimary)
            )
        }
        Spacer(Modifier.height(4.dp))
        Text(
            text = stringResource(R.string.search_ai_need_more_data_subtitle),
            color = colorResource(R.color.textColorPrimary),
            style = text_body_xsmall
        )
        Spacer(Modifier.height(16.dp))
        // The rows appear in this order: property type, operation type, location, characteristics;
        // each is a decorative icon plus one string resource.
        NeedMoreDataItem(R.drawable.ico_buildings, R.string.search_ai_need_more_data_property_type)
        NeedMoreDataItem(R.drawable.ico_report, R.string.search_ai_need_more_data_operation_type)
        NeedMoreDataItem(R.drawable.ico_map, R.string.search_ai_need_more_data_location)
        NeedMoreDataItem(R.drawable.ico_price_square_meter, R.string.search_ai_need_more_data_characteristics)
        Spacer(Modifier.height(8.dp))
        // The button uses the primary call-to-action colour as its container colour; its inner
        // content comes from modifySearchButtonContent.
        Button(
            onClick = onModifiedSearchClicked,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.color_cta_prim_default)),
            content = modifySearchButtonContent
        )
    }
}

/**
 * Draws one item row: a decorative icon with no content description, and the text 8dp to its
 * right, both in the primary text colour; icon and text are resource ids, not composables.
 */
@Composable
private fun NeedMoreDataItem(icon: Int, text: Int) {
    Row(modifier = Modifier.padding(bottom = 8.dp), verticalAlignment = Alignment.Top) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            tint = colorResource(R.color.textColorPrimary),
        )
        Spacer(Modifier.width(8.dp))
        Text(
            text = stringResource(text),
            color = colorResource(R.color.textColorPrimary),
            style = text_body_xsmall
        )
    }
}
