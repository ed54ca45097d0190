/*
 * Shows a warning that the search needs more data, either inline as a bordered card or inside a
 * modal dialog, with all text taken from the search_ai_need_more_data string resources.
 * NeedMoreDataComponent builds the whole inline card itself. NeedMoreDataDialog wraps
 * NeedMoreDataDialogContent in a Dialog and a plain card. Both call
 * PisosApplication.fcmAISearchError(true) before drawing, and both pass the caller's
 * onModifiedSearchClicked to a clickable element. The private previews render each variant in
 * light and dark mode inside PisosTheme.
 */
package com.veldadex.pisos.ui.search.components

import android.content.res.Configuration
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.veldadex.pisos.R
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.theme.PisosTheme
import com.veldadex.pisos.ui.theme.text_body_xsmall
import com.veldadex.pisos.ui.theme.text_links_xsmall
import com.veldadex.pisos.ui.theme.text_subheading_medium

/**
 * Builds a warning-coloured card with a leading icon and a text column: a title, a subtitle, four
 * icon-and-label rows, and a clickable link. The default no-op callback lets the previews render
 * it without wiring any action.
 */
@Composable
fun NeedMoreDataComponent(
    onModifiedSearchClicked: () -> Unit = {}
) {
    // This call sits directly in the composable body rather than in an effect, so it runs again on
    // every recomposition of this function, not only on first display.
    PisosApplication.fcmAISearchError(true)
    // The clip and the border both use a 10dp radius, so the warning outline follows the clipped
    // corners exactly.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .border(
                1.dp,
                colorResource(R.color.stateColorWarningPrimary),
                RoundedCornerShape(10.dp),
            ),
        colors = CardDefaults.cardColors(
            containerColor = colorResource(R.color.stateColorWarningSecondary)
        ),
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // This column has only start and top padding, so the icon's top lines up with the
            // title, which starts 16dp down in the text column. The horizontal gap between icon
            // and text comes from the text column's own 16dp start padding.
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Color.Unspecified turns off Icon's default tint, so the drawable keeps its own
                // colours instead of being recoloured with the content colour.
                Icon(
                    painter = painterResource(R.drawable.ico_warning_yellow),
                    contentDescription = "warning need more data",
                    tint = Color.Unspecified,
                )
            }
            // The 16dp padding on every side also supplies the card's right and bottom margins,
            // because the card itself adds no padding.
            Column(
                modifier = Modifier
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.search_ai_need_more_data_title),
                    color = colorResource(R.color.textColorPrimary),
                    style = text_subheading_medium
                )
                // Vertical spacing is 4dp between title and subtitle, 16dp before the list, 8dp
                // between list rows and 16dp before the link.
                Spacer(Modifier.height(4.dp))
                Text(
                    text = stringResource(R.string.search_ai_need_more_data_subtitle),
                    color = colorResource(R.color.textColorPrimary),
                    style = text_body_xsmall
                )
                Spacer(Modifier.height(16.dp))
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The four list icons have a null contentDescription, so accessibility
                    // services skip them and read only the labels beside them. They are tinted
                    // with the same primary text colour as the labels.
                    Icon(
                        painter = painterResource(R.drawable.ico_buildings),
                        contentDescription = null,
                        tint = colorResource(R.color.textColorPrimary),
                    )
                    Spacer(Modifier.width(8.dp))
                    Text(
                        text = stringResource(R.string.search_ai_need_more_data_property_type),
                        color = colorResource(R.color.textColorPrimary),
                        style = text_body_xsmall
                    )
                }
                Spacer(Modifier.height(8.dp))
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ico_report),
                        contentDescription = null,
                        tint = colorResource(R.color.textColorPrimary),
                    )
                    Spacer(Modifier.width(8.dp))
                    Text(
                        text = stringResource(R.string.search_ai_need_more_data_operation_type),
                        color = colorResource(R.color.textColorPrimary),
                        style = text_body_xsmall
                    )
                }
                Spacer(Modifier.height(8.dp))
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ico_map),
                        contentDescription = null,
                        tint = colorResource(R.color.textColorPrimary),
                    )
                    Spacer(Modifier.width(8.dp))
                    Text(
                        text = stringResource(R.string.search_ai_need_more_data_location),
                        color = colorResource(R.color.textColorPrimary),
                        style = text_body_xsmall
                    )
                }
                Spacer(Modifier.height(8.dp))
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ico_price_square_meter),
                        contentDescription = null,
                        tint = colorResource(R.color.textColorPrimary),
                    )
                    Spacer(Modifier.width(8.dp))
                    Text(
                        text = stringResource(R.string.search_ai_need_more_data_characteristics),
                        color = colorResource(R.color.textColorPrimary),
                        style = text_body_xsmall
                    )
                }
                Spacer(Modifier.height(16.dp))
                // Only this text is clickable. The rest of the card ignores taps, and with the
                // default callback a tap does nothing.
                Text(
                    text = stringResource(R.string.search_ai_need_more_data_modify_search),
                    modifier = Modifier
                        .clickable(onClick = onModifiedSearchClicked),
                    color = colorResource(R.color.color_text_link_default),
                    style = text_links_xsmall
                )
            }
        }
    }

}

/**
 * Shows the warning as a modal dialog. Its body comes from NeedMoreDataDialogContent rather than
 * from NeedMoreDataComponent.
 */
@Composable
fun NeedMoreDataDialog(
    onDismissRequest: () -> Unit = {},
    onModifiedSearchClicked: () -> Unit = {}
) {
    // As in NeedMoreDataComponent, this runs on each composition of the dialog function, before
    // the Dialog is created.
    PisosApplication.fcmAISearchError(true)
    // With the default dialog properties, a back press or a tap outside the window calls
    // onDismissRequest. The caller must hide the dialog in response, or it stays on screen.
    Dialog(
        onDismissRequest = onDismissRequest
    ) {
        // This card uses the primary background colour with no border, unlike the warning-coloured
        // inline card.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp)),
            colors = CardDefaults.cardColors(
                containerColor = colorResource(R.color.backgroundColorPrimary)
            ),
        ) {
            // The same onDismissRequest is forwarded, so the content can close the dialog through
            // the caller's handler.
            NeedMoreDataDialogContent(onDismissRequest, onModifiedSearchClicked)
        }
    }
}

/**
 * The light and dark previews differ only in uiMode. With UI_MODE_NIGHT_YES, colorResource picks
 * up any night-qualified colour resources.
 */
@Preview
@Composable
private fun NeedMoreDataModulePreview() {
    PisosTheme {
        NeedMoreDataComponent()
    }
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun NeedMoreDataModulePreviewDark() {
    PisosTheme {
        NeedMoreDataComponent()
    }
}

/**
 * This preview renders only the dialog content, without a Dialog window, and passes only one
 * lambda, so the preview shows just the card body.
 */
@Preview
@Composable
private fun NeedMoreDataDialogPreview() {
    PisosTheme {
        NeedMoreDataDialogContent(
            {}
        )
    }
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun NeedMoreDataDialogPreviewDark() {
    PisosTheme {
        NeedMoreDataDialogContent(
            {}
        )
    }
}
