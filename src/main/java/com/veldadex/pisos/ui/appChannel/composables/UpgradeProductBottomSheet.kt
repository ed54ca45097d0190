/*
 * Builds a Material 3 modal bottom sheet that offers an upgrade from the contracted product to a
 * highlighted one, with a price breakdown and buttons to decline or buy. UpgradeProductBottomSheet
 * creates the sheet and passes every argument on to UpgradeProductSheetContent, which lays out a
 * title, three paragraphs and four bulleted lines. Each line is a string resource filled by
 * String.format with the caller's already formatted strings. SetInformation renders that result as
 * HTML in a platform TextView, while SetInformationWithIVAIncluded writes it as Compose text
 * followed by the price and the iva_included note. User actions are only reported to the caller
 * through onDismiss, onNotInteresstedClick or onBuyClick; nothing here changes data.
 */
package com.veldadex.pisos.ui.appChannel.composables

import android.graphics.Typeface
import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import com.veldadex.pisos.R
import com.veldadex.pisos.ui.composables.ButtonPrimary
import com.veldadex.pisos.ui.theme.PisosTheme
import com.veldadex.pisos.ui.theme.text_body_large
import com.veldadex.pisos.ui.theme.text_body_xmedium
import com.veldadex.pisos.ui.theme.text_captions_small
import com.veldadex.pisos.ui.theme.text_heading_small
import com.veldadex.pisos.ui.theme.text_subheading_small
import java.text.NumberFormat
import java.util.Locale

private val formatter: NumberFormat =
    NumberFormat.getNumberInstance(Locale("es", "ES")).apply {
        minimumFractionDigits = 2
        maximumFractionDigits = 2
    }

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UpgradeProductBottomSheet(
    endDateOfContractedProduct: String,
    contractedProductName: String,
    highlightedProductName: String,
    priceHighlightedProduct: String,
    monthSelectedText: String,
    pendingDays: Long,
    totalDiscount: String,
    finalPrice: String,
    onDismiss: () -> Unit,
    onNotInteresstedClick: () -> Unit,
    onBuyClick: () -> Unit,
) {

    // skipPartiallyExpanded = true gives the sheet no half-height state, so it opens and stays
    // fully expanded until it is dismissed.
    val userInfoSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    // Swiping the sheet down or tapping outside it calls onDismissRequest. The close icon below
    // calls onDismiss directly without touching userInfoSheetState, so both paths end in the same
    // caller callback.
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = userInfoSheetState,
        containerColor = PisosTheme.colors.background_listing_0d7
    ) {
        UpgradeProductSheetContent(
            pendingDays = pendingDays,
            endDateOfContractedProduct = endDateOfContractedProduct,
            contractedProductName = contractedProductName,
            highlightedProductName = highlightedProductName,
            priceHighlightedProduct = priceHighlightedProduct,
            monthSelectedText = monthSelectedText,
            totalDiscount = totalDiscount,
            finalPrice = finalPrice,
            onDismiss = onDismiss,
            onNotInteresstedClick = onNotInteresstedClick,
            onBuyClick = onBuyClick
        )
    }
}

@Composable
private fun UpgradeProductSheetContent(
    pendingDays: Long,
    endDateOfContractedProduct: String,
    contractedProductName: String,
    highlightedProductName: String,
    priceHighlightedProduct: String,
    monthSelectedText: String,
    totalDiscount: String,
    finalPrice: String,
    onDismiss: () -> Unit,
    onNotInteresstedClick: () -> Unit,
    onBuyClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 40.dp, horizontal = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The image fills the full width and draws its icon at TopEnd, so the icon sits at the
        // right edge but the whole width of that top row is clickable. indication = null removes
        // the ripple, and the remembered interaction source survives recomposition.
        Image(
            painter = painterResource(id = R.drawable.ico_close),
            contentDescription = "Close",
            colorFilter = ColorFilter.tint(PisosTheme.colors.color_type_dark_0d7),
            alignment = Alignment.TopEnd,
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        onDismiss()
                    },
                )
        )

        Text(
            text = stringResource(id = R.string.improve_visibility),
            color = PisosTheme.colors.color_type_dark_0d7,
            style = text_heading_small,
        )
        Spacer(modifier = Modifier.height(24.dp))

        // The resource text is the format pattern, so the order of the arguments must match the
        // placeholders in upgrade_product_1. The formatted result is then parsed as HTML inside
        // SetInformation.
        SetInformation(
            htmlText = String.format(
                stringResource(id = R.string.upgrade_product_1),
                contractedProductName, endDateOfContractedProduct
            ),
            hasBullet = false
        )
        Spacer(modifier = Modifier.height(24.dp))
        SetInformation(
            htmlText = String.format(
                stringResource(id = R.string.upgrade_product_2),
                highlightedProductName, monthSelectedText
            ),
            hasBullet = false
        )
        Spacer(modifier = Modifier.height(24.dp))
        SetInformation(
            htmlText = stringResource(id = R.string.upgrade_product_3),
            hasBullet = false
        )
        // The paragraphs are separated by 24 dp, while the bullet list that follows uses only a 4
        // dp gap before its first item and no gap between items.
        Spacer(modifier = Modifier.height(24.dp))
        // Unlike the other lines, this formatted text is appended as-is to an AnnotatedString
        // rather than parsed by HtmlCompat, and the price is added after it with its own styling.
        SetInformationWithIVAIncluded(
            htmlText = String.format(
                stringResource(id = R.string.upgrade_product_4),
                highlightedProductName, monthSelectedText
            ), price = priceHighlightedProduct, hasBullet = true
        )
        Spacer(modifier = Modifier.height(4.dp))
        // pendingDays is converted to text before it is formatted, so a value of 12 is inserted as
        // "12".
        SetInformation(
            htmlText = String.format(
                stringResource(id = R.string.upgrade_product_5),
                pendingDays.toString()
            ), hasBullet = true
        )
        SetInformation(
            htmlText = String.format(
                stringResource(id = R.string.upgrade_product_6),
                totalDiscount
            ), hasBullet = true
        )
        SetInformation(
            htmlText = String.format(
                stringResource(id = R.string.upgrade_product_7),
                finalPrice
            ), hasBullet = true
        )

        Spacer(modifier = Modifier.height(48.dp))

        // The decline box and the buy button both use weight(1f), so they split the width left
        // after the 8 dp spacer equally. Both are 42 dp tall.
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(42.dp)
                    .weight(1f)
                    .clickable {
                        onNotInteresstedClick()
                    }
            ) {
                Text(
                    text = stringResource(R.string.not_interessted),
                    color = PisosTheme.colors.color_cta_prim_default_0d7,
                    textAlign = TextAlign.Center,
                    style = text_subheading_small
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            // The button is always enabled, and its label is upper-cased with the device's default
            // locale, not the es-ES locale.
            ButtonPrimary(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(42.dp)
                    .weight(1f),
                onClick = { onBuyClick() },
                text = stringResource(id = R.string.buy).uppercase(Locale.getDefault()),
                textStyle = text_body_xmedium,
                enabled = true,
            )
        }
    }

}

@Composable
private fun SetInformation(htmlText: String, hasBullet: Boolean = false) {

    val context = LocalContext.current
    // Keying remember on htmlText means the HTML is parsed again only when the formatted text
    // changes, not on every recomposition.
    val textFromHtml = remember(htmlText) {
        HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
    val textColor = PisosTheme.colors.color_type_dark_0d7

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The bullet takes 8 dp on each side plus the width of the bullet_list glyph. That offset
        // indents bulleted lines relative to the plain paragraphs.
        if (hasBullet) {
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = stringResource(id = R.string.bullet_list),
                color = textColor,
                style = MaterialTheme.typography.bodyLarge
            )
            Spacer(modifier = Modifier.width(8.dp))
        }

        // All TextView properties are set inside factory, which runs when the view is first
        // created; there is no update block.
        AndroidView(modifier = Modifier.fillMaxWidth(), factory = {
            TextView(context).apply {
                setText(textFromHtml)
                // On a TextView, a plain float text size is read as sp, so this matches 16 sp
                // text.
                textSize = 16f
                // An extra spacing of 0 and a multiplier of 1 leave the font's own line height
                // unchanged.
                setLineSpacing(0f, 1f)
                this.typeface = ResourcesCompat.getFont(context, R.font.inter_regular)
                setTypeface(this.typeface, Typeface.NORMAL)
                // toArgb converts the Compose theme colour into the packed Int colour that the
                // View API expects.
                setTextColor(textColor.toArgb())
            }
        })
    }
}

@Composable
fun SetInformationWithIVAIncluded(htmlText: String, price: String, hasBullet: Boolean) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        if (hasBullet) {
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = stringResource(id = R.string.bullet_list),
                color = PisosTheme.colors.color_type_dark_0d7,
                style = MaterialTheme.typography.bodyLarge
            )
            Spacer(modifier = Modifier.width(8.dp))
        }

        // The result has three parts: the formatted text, then the price in the bodyLarge size and
        // semi-bold, then the iva_included note in the smaller caption size and also semi-bold.
        var string = buildAnnotatedString {
            append(htmlText)
            withStyle(
                style = SpanStyle(
                    color = PisosTheme.colors.color_type_dark_0d7,
                    fontSize = MaterialTheme.typography.bodyLarge.fontSize,
                    fontWeight = FontWeight.SemiBold
                )
            ) {
                append(" ")
                // The price is taken as an already formatted string, and a euro sign is added
                // after a space. For example, "12,50" ends up as "... 12,50 €" after the leading
                // space above.
                append(price + " €")
            }
            withStyle(
                style = SpanStyle(
                    color = PisosTheme.colors.color_type_dark_0d7,
                    fontSize = text_captions_small.fontSize,
                    fontWeight = FontWeight.SemiBold
                )
            ) {
                append(" ")
                append(stringResource(id = R.string.iva_included))
            }
        }

        // weight(1f) gives the text the whole width left after the optional bullet, so long lines
        // wrap inside that space instead of pushing past the bullet.
        Text(
            modifier = Modifier
                .weight(1f)
                .alignBy(LastBaseline),
            text = string,
            color = PisosTheme.colors.color_type_dark_0d7,
            style = text_body_large
        )
    }

}
