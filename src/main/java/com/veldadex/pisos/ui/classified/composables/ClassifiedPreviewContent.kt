/*
 * Renders a compact preview card for one classified from a ClassifiedPreviewUI.
 * ClassifiedPreviewContent stacks, from top to bottom, an optional tag chip, the price row, an
 * optional new-development chip, the characteristics row, the title and subtitle, the action row
 * and an owner-name slot, with 10dp spacers between them. Data only flows downward: each
 * sub-composable reads the ClassifiedPreviewUI it is handed, and taps leave through the callback
 * lambdas, so the card holds no state of its own. isPromotionOrTypology() steers several branches
 * at once: it adds a "from" prefix to the price and room count, hides bathrooms and floor, and
 * shows the new-development chip. ClassifiedPreviewContentNotes is separate, keeps its own
 * remembered text, and is not called by the card.
 */
package com.veldadex.pisos.ui.classified.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.veldadex.pisos.R
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.classified.dtos.ClassifiedPreviewUI
import com.veldadex.pisos.ui.classified.dtos.PricePeriodicityType
import com.veldadex.pisos.ui.classified.helpers.formatPriceDifference
import com.veldadex.pisos.ui.classified.helpers.getPricePercentage
import com.veldadex.pisos.ui.composables.TextWithImage
import com.veldadex.pisos.ui.theme.PisosTheme
import com.veldadex.pisos.ui.theme.fontFamily

/**
 * Every parameter except classifiedPreview has a default, so a caller can render a read-only card
 * by passing only the data, which is how the previews use it.
 */
@Composable
fun ClassifiedPreviewContent(
    modifier: Modifier = Modifier,
    classifiedPreview: ClassifiedPreviewUI,
    alreadyContacted: Boolean = false,
    canMakeCalls: Boolean = true,
    showContactedDate: Boolean = false,
    onCallClick: () -> Unit = {},
    onContactClick: () -> Unit = {},
    onWhatsAppClick: () -> Unit = {},
    onSaveNoteClick: (String) -> Unit = {},
    onDeleteNoteClick: () -> Unit = {},
    onContentClick: () -> Unit = {}
) {
    // clickable comes before padding in the chain, so the whole card, including its 16dp padding,
    // reacts to onContentClick. The clickable action items further down handle their own taps.
    Column(
        modifier = modifier.clickable { onContentClick() }.padding(16.dp)
    ) {

        // The chip appears only when tag is neither null nor empty. Its trailing spacer sits
        // inside the if, so no extra 10dp gap is left when there is no tag.
        if (!classifiedPreview.tag.isNullOrEmpty()) {
            Text(
                modifier = Modifier
                    .border(
                        1.dp,
                        PisosTheme.colors.textColorSecondary,
                        RoundedCornerShape(100.dp)
                    )
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                text = classifiedPreview.tag,
                color = PisosTheme.colors.textColorPrimary,
                style = TextStyle(
                    fontSize = 13.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = fontFamily,
                    lineHeight = 15.sp,
                ),
            )
            Spacer(modifier = Modifier.size(10.dp))
        }
        ClassifiedPreviewContentPrice(classifiedPreview)
        // The spacer is placed before this chip and inside the if. When the flag is false, the
        // price row is followed directly by the single spacer below, so the gap stays at 10dp
        // either way.
        if (classifiedPreview.isPromotionOrTypology()) {
            Spacer(modifier = Modifier.size(10.dp))
            Text(
                modifier = Modifier
                    .border(
                        1.dp,
                        PisosTheme.colors.textColorSecondary,
                        RoundedCornerShape(100.dp)
                    )
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                text = stringResource(R.string.new_development),
                color = PisosTheme.colors.textColorPrimary,
                style = TextStyle(
                    fontSize = 13.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = fontFamily,
                    lineHeight = 15.sp,
                ),
            )
        }
        // Each block below is separated by a fixed 10dp spacer, whether or not the block ends up
        // showing anything.
        Spacer(modifier = Modifier.size(10.dp))
        ClassifiedPreviewContentCharacteristics(classifiedPreview)
        Spacer(modifier = Modifier.size(10.dp))
        ClassifiedPreviewContentTitle(classifiedPreview)
        Spacer(modifier = Modifier.size(10.dp))
        // Arguments are passed by position, so they must follow the order of
        // ClassifiedPreviewContentActions' parameters exactly. Swapping two Booleans or two
        // lambdas there would still compile but would wire the wrong flag or callback.
        ClassifiedPreviewContentActions(
            classifiedPreview,
            alreadyContacted,
            canMakeCalls,
            showContactedDate,
            onCallClick,
            onContactClick,
            onWhatsAppClick
        )
        Spacer(modifier = Modifier.size(10.dp))
        ClassifiedPreviewContentOwnerName(classifiedPreview)
    }
}

/**
 * Draws the price, an optional periodicity suffix and an optional price-drop badge in one row.
 * Bottom alignment lines the smaller 18sp and 13sp texts up with the foot of the 23sp price.
 */
@Composable
fun ClassifiedPreviewContentPrice(classifiedPreview: ClassifiedPreviewUI) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom
    ) {
        // A null or empty formattedPrice falls through to the no-price text. For a promotion or
        // typology, the "from" string and a space are prepended, so a formatted price such as
        // "250.000 €" is shown after that prefix.
        if (!classifiedPreview.price.formattedPrice.isNullOrEmpty()) {
            val text = if (classifiedPreview.isPromotionOrTypology()) {
                "${stringResource(R.string.from)} ${classifiedPreview.price.formattedPrice}"
            } else {
                "${classifiedPreview.price.formattedPrice}"
            }
            Text(
                modifier = Modifier,
                text = text,
                color = PisosTheme.colors.neutral1000,
                style = TextStyle(
                    fontSize = 23.sp,
                    fontWeight = FontWeight(600),
                    fontFamily = fontFamily,
                    lineHeight = 34.sp,
                ),
            )
        } else {
            // The fallback uses the same 23sp semibold style, so the row keeps its height when
            // there is no price.
            val text = stringResource(R.string.no_price)
            Text(
                modifier = Modifier,
                text = text,
                color = PisosTheme.colors.neutral1000,
                style = TextStyle(
                    fontSize = 23.sp,
                    fontWeight = FontWeight(600),
                    fontFamily = fontFamily,
                    lineHeight = 34.sp,
                ),
            )
        }
        // The suffix needs both a nonzero periodicity id and a non-empty price, so it never trails
        // the no-price text. An id of 0 means no suffix.
        if (classifiedPreview.price.periodicityTypeId != 0 && classifiedPreview.price.formattedPrice.isNullOrEmpty().not()) {
            Text(
                modifier = Modifier,
                text = stringResource(
                    id = when (classifiedPreview.price.periodicityTypeId) {
                        // Only the DAILY and WEEKLY values get their own suffix. Any other nonzero
                        // id, known or not, falls to the monthly suffix.
                        PricePeriodicityType.DAILY.value -> R.string.daily_price_suffix
                        PricePeriodicityType.WEEKLY.value -> R.string.weekly_price_suffix
                        else -> R.string.monthly_price_suffix
                    }
                ),
                color = PisosTheme.colors.neutral1000,
                style = TextStyle(
                    fontSize = 18.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = fontFamily,
                    lineHeight = 27.sp,
                )
            )
        }
        // The drop badge is independent of the price branch above. It only checks isDropped, so it
        // can appear next to the no-price text as well.
        if (classifiedPreview.price.isDropped) {
            Spacer(modifier = Modifier.width(10.dp))
            // The 4dp bottom padding on both the icon and the text lifts them to sit level with
            // the text baseline in the bottom-aligned row.
            Image(
                painter = painterResource(R.drawable.ico_arrow_down),
                contentDescription = stringResource(R.string.price_drop),
                modifier = Modifier
                    .size(20.dp)
                    .padding(bottom = 4.dp)
            )
            Spacer(modifier = Modifier.width(5.dp))
            // The resource template is filled with two values, the formatted difference and the
            // percentage from the helpers, using String.format's default locale. The literal "%)"
            // is appended after formatting, so the percent sign is never read as a format
            // specifier and the template itself must not close that bracket.
            Text(
                modifier = Modifier.padding(bottom = 4.dp),
                text = String.format(
                    stringResource(R.string.price_down_row_template),
                    classifiedPreview.formatPriceDifference(),
                    classifiedPreview.getPricePercentage()
                ) + "%)",
                color = PisosTheme.colors.textColorGrassSecondary,
                style = TextStyle(
                    fontSize = 13.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = fontFamily,
                    lineHeight = 15.sp,
                ),
            )
        }
    }
}

/**
 * The title and the subtitle are each limited to a single line and cut with an ellipsis, so long
 * text never changes the card's height.
 */
@Composable
fun ClassifiedPreviewContentTitle(classifiedPreview: ClassifiedPreviewUI) {
    // The 2dp spacer between the two lines keeps them visually grouped while both use a 24sp line
    // height.
    Column() {
        Text(
            modifier = Modifier,
            text = classifiedPreview.title,
            color = PisosTheme.colors.neutral1000,
            style = TextStyle(
                fontSize = 15.sp,
                fontWeight = FontWeight(500),
                fontFamily = fontFamily,
                lineHeight = 24.sp,
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Spacer(modifier = Modifier.size(2.dp))
        Text(
            modifier = Modifier,
            text = classifiedPreview.subtitle,
            color = PisosTheme.colors.neutral1000,
            style = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                fontFamily = fontFamily,
                lineHeight = 24.sp,
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * Lays out rooms, bathrooms, surface and floor in that fixed order, followed by a features line. A
 * 16dp spacer is inserted before an item only when an item before it qualifies by its own check,
 * so the row never starts with a gap.
 */
@Composable
fun ClassifiedPreviewContentCharacteristics(classifiedPreview: ClassifiedPreviewUI) {
    Column() {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // A null rooms value counts as 0 and is hidden, as are zero and negative counts. The
            // same count picks the plural form, so 1 and 3 rooms can use different abbreviations.
            if ((classifiedPreview.details.rooms ?: 0) > 0) {
                val text = if (classifiedPreview.isPromotionOrTypology()) {
                    stringResource(R.string.from) + " " + classifiedPreview.details.rooms + " " + pluralStringResource(
                        R.plurals.room_abbreviation,
                        classifiedPreview.details.rooms ?: 0
                    )
                } else {
                    classifiedPreview.details.rooms.toString() + " " + pluralStringResource(
                        R.plurals.room_abbreviation,
                        classifiedPreview.details.rooms ?: 0
                    )
                }
                Text(
                    modifier = Modifier,
                    text = text,
                    color = PisosTheme.colors.neutral1000,
                    style = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight(500),
                        fontFamily = fontFamily,
                        lineHeight = 24.sp,
                    ),
                )
            }
            // Bathrooms are never shown for promotions or typologies. Otherwise they need a
            // positive count, and the spacer is added only when rooms were shown before them.
            if (!classifiedPreview.isPromotionOrTypology()) {
                if ((classifiedPreview.details.bathrooms ?: 0) > 0) {
                    if ((classifiedPreview.details.rooms ?: 0) > 0) {
                        Spacer(modifier = Modifier.width(16.dp))
                    }
                    Text(
                        modifier = Modifier,
                        text = classifiedPreview.details.bathrooms.toString() + " " + pluralStringResource(
                            R.plurals.bathrooms,
                            classifiedPreview.details.bathrooms ?: 0
                        ),
                        color = PisosTheme.colors.neutral1000,
                        style = TextStyle(
                            fontSize = 14.sp,
                            fontWeight = FontWeight(500),
                            fontFamily = fontFamily,
                            lineHeight = 24.sp,
                        ),
                    )
                }
            }
            // The "from" prefix is used when either isPromotionOrTypology() or isTypology() is
            // true. The number goes through the app-wide formatter before the surface suffix is
            // added.
            if ((classifiedPreview.details.surface ?: 0) > 0) {
                val text = if (classifiedPreview.isPromotionOrTypology() || classifiedPreview.isTypology()) {
                    stringResource(R.string.from) + " " + PisosApplication.numberFormatter.format(
                        classifiedPreview.details.surface
                    ) + " " + stringResource(R.string.surface_sufix)
                } else {
                    PisosApplication.numberFormatter.format(classifiedPreview.details.surface) + " " + stringResource(
                        R.string.surface_sufix
                    )
                }
                // The else-if adds at most one 16dp gap. For example, with rooms 0, bathrooms 2
                // and surface 90, the bathrooms branch adds the gap before the surface text.
                if ((classifiedPreview.details.rooms ?: 0) > 0) {
                    Spacer(modifier = Modifier.width(16.dp))
                } else if ((classifiedPreview.details.bathrooms ?: 0) > 0) {
                    Spacer(modifier = Modifier.width(16.dp))
                }
                Text(
                    modifier = Modifier,
                    text = text,
                    color = PisosTheme.colors.neutral1000,
                    style = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight(500),
                        fontFamily = fontFamily,
                        lineHeight = 24.sp,
                    ),
                )
            }
            // The floor is shown as its raw string, only outside promotions and typologies and
            // only when it is non-empty.
            if (!classifiedPreview.isPromotionOrTypology()) {
                if (!classifiedPreview.details.floor.isNullOrEmpty()) {
                    // The first positive count among rooms, bathrooms and surface adds a single
                    // 16dp gap. With rooms 3 and surface 80, the chain stops at rooms, so only one
                    // spacer is emitted.
                    if ((classifiedPreview.details.rooms ?: 0) > 0) {
                        Spacer(modifier = Modifier.width(16.dp))
                    } else if ((classifiedPreview.details.bathrooms ?: 0) > 0) {
                        Spacer(modifier = Modifier.width(16.dp))
                    } else if ((classifiedPreview.details.surface ?: 0) > 0) {
                        Spacer(modifier = Modifier.width(16.dp))
                    }
                    Text(
                        modifier = Modifier,
                        text = classifiedPreview.details.floor.toString(),
                        color = PisosTheme.colors.neutral1000,
                        style = TextStyle(
                            fontSize = 14.sp,
                            fontWeight = FontWeight(500),
                            fontFamily = fontFamily,
                            lineHeight = 24.sp,
                        ),
                    )
                }
            }
        }
        // Features are joined with ", " into one ellipsized line, so ["Terrace", "Lift"] renders
        // as "Terrace, Lift". The 10dp spacer exists only when the list is non-empty.
        if (classifiedPreview.features.isNotEmpty()) {
            Spacer(modifier = Modifier.size(10.dp))
            Text(
                modifier = Modifier,
                text = classifiedPreview.features.joinToString(", "),
                color = PisosTheme.colors.neutral1000,
                style = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = fontFamily,
                    lineHeight = 24.sp,
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/**
 * Renders up to three actions: call, contact (or a contacted marker) and WhatsApp. Only the
 * boolean flags have defaults here, so callers must supply all three lambdas.
 */
@Composable
fun ClassifiedPreviewContentActions(
    classifiedPreview: ClassifiedPreviewUI,
    alreadyContacted: Boolean = false,
    canMakeCalls: Boolean = true,
    showContactedDate: Boolean = false,
    onCallClick: () -> Unit,
    onContactClick: () -> Unit,
    onWhatsAppClick: () -> Unit
) {
    // spacedBy(15dp) puts gaps only between the items that are actually emitted, so hiding the
    // call action leaves no leading gap.
    Row(
        horizontalArrangement = Arrangement.spacedBy(15.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The call action appears only when canMakeCalls is true. Its label switches to the
        // ver_telf string only when ownerProducts is non-null and showPhoneAfterContact is exactly
        // true; a null owner product or a null or false flag keeps the call_action label.
        if (canMakeCalls) {
            TextWithImage(
                modifier = Modifier.clickable { onCallClick() },
                text = stringResource(if (classifiedPreview.owner.ownerProducts?.showPhoneAfterContact == true) R.string.ver_telf else R.string.call_action),
                color = PisosTheme.colors.primary1000,
                imageRes = R.drawable.ico_call,
                imageSize = 24,
                spacing = 5,
                style = TextStyle(
                    color = PisosTheme.colors.primary1000,
                    fontSize = 13.sp,
                    fontWeight = FontWeight(500),
                    fontFamily = fontFamily,
                    lineHeight = 16.sp,
                ),
            )
        }
        // Both flags must be true to show the contacted marker. That marker has no click handler,
        // so in this state the contact action cannot be triggered from the card.
        if (showContactedDate && alreadyContacted) {
            TextWithImage(
                modifier = Modifier,
                text = stringResource(R.string.contactado),
                color = PisosTheme.colors.primary1000,
                imageRes = R.drawable.ico_check,
                imageSize = 24,
                spacing = 5,
                style = TextStyle(
                    color = PisosTheme.colors.primary1000,
                    fontSize = 13.sp,
                    fontWeight = FontWeight(500),
                    fontFamily = fontFamily,
                    lineHeight = 16.sp,
                ),
            )
        } else {
            // In every other combination the clickable contact action is shown, including when
            // alreadyContacted is true but showContactedDate is false.
            TextWithImage(
                modifier = Modifier.clickable { onContactClick() },
                text = stringResource(R.string.contact),
                color = PisosTheme.colors.primary1000,
                imageRes = R.drawable.ico_email_contact,
                imageSize = 24,
                spacing = 5,
                style = TextStyle(
                    color = PisosTheme.colors.primary1000,
                    fontSize = 13.sp,
                    fontWeight = FontWeight(500),
                    fontFamily = fontFamily,
                    lineHeight = 16.sp,
                ),
            )
        }
        // WhatsApp is offered only when the contact info carries a non-null, non-empty WhatsApp
        // value. It uses its own theme color for both the icon tint and the text.
        if (!classifiedPreview.classifiedContactInfo.whatsApp.isNullOrEmpty()) {
            TextWithImage(
                modifier = Modifier.clickable { onWhatsAppClick() },
                text = stringResource(R.string.whats_app),
                color = PisosTheme.colors.whatsappColor,
                imageRes = R.drawable.ic_whatsapp_new,
                imageSize = 24,
                spacing = 5,
                style = TextStyle(
                    color = PisosTheme.colors.whatsappColor,
                    fontSize = 13.sp,
                    fontWeight = FontWeight(500),
                    fontFamily = fontFamily,
                    lineHeight = 16.sp,
                ),
            )
        }
    }
}

@Composable
fun ClassifiedPreviewContentOwnerName(classifiedPreview: ClassifiedPreviewUI) {
}

/**
 * Holds the note draft in local state created with remember. The draft starts empty each time the
 * composable enters composition, and neither save nor delete clears it here.
 */
@Composable
fun ClassifiedPreviewContentNotes(
    onSaveNoteClick: (String) -> Unit,
    onDeleteNoteClick: () -> Unit
) {
    var noteText by remember { mutableStateOf("") }
    // Recomputed on every recomposition from noteText. Text made only of spaces counts as blank,
    // so the save and delete row stays hidden until the user types a visible character.
    val showEditButton = noteText.isNotBlank()

    Column(
        modifier = Modifier
            .background(
                color = PisosTheme.colors.backgroundColorSecondary,
                shape = RoundedCornerShape(8.dp)
            )
            .border(
                width = 1.dp,
                color = PisosTheme.colors.neutral600,
                shape = RoundedCornerShape(8.dp)
            )
    ) {
        // All container and border colors are set to transparent, so the outer Column's rounded
        // background and 1dp border form the field's only visible frame.
        OutlinedTextField(
            value = noteText,
            onValueChange = { noteText = it },
            modifier = Modifier.fillMaxWidth(),
            textStyle = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                fontFamily = fontFamily,
                lineHeight = 24.sp
            ),
            placeholder = {
                Text(text = stringResource(R.string.add_note))
            },
            leadingIcon = {
                Image(
                    painter = painterResource(R.drawable.ico_edit),
                    contentDescription = null
                )
            },
            colors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                disabledContainerColor = Color.Transparent,
                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent,
                disabledBorderColor = Color.Transparent
            )
        )

        // Only show save/delete row if user has entered text
        if (showEditButton) {
            Row(
                modifier = Modifier.padding(horizontal = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Here padding comes before clickable, so only the text itself reacts to taps and
                // not the 10dp padding around it. This is the opposite order to the card's outer
                // modifier. The current noteText is read at the moment of the click.
                Text(
                    modifier = Modifier
                        .padding(vertical = 10.dp)
                        .clickable { onSaveNoteClick(noteText) },
                    text = stringResource(R.string.save),
                    color = PisosTheme.colors.primary1000,
                    style = TextStyle(
                        fontSize = 15.sp,
                        fontWeight = FontWeight(500),
                        fontFamily = fontFamily,
                        lineHeight = 24.sp,
                    ),
                )

                Spacer(modifier = Modifier.size(10.dp))
                // onDeleteNoteClick is passed straight in as the click handler and takes no
                // argument; it does not touch the local draft.
                Text(
                    modifier = Modifier
                            .padding(vertical = 10.dp)
                            .clickable(onClick = onDeleteNoteClick),
                    text = stringResource(R.string.delete),
                    color = PisosTheme.colors.primary1000,
                    style = TextStyle(
                        fontSize = 15.sp,
                        fontWeight = FontWeight(500),
                        fontFamily = fontFamily,
                        lineHeight = 24.sp,
                    ),
                )
            }
        }
    }
}

/**
 * Each preview wraps its composable in PisosTheme, because the components read colors from
 * PisosTheme.colors, and feeds it the same sample data from PreviewProvider.
 */
@Preview(showBackground = true)
@Composable
private fun ClassifiedPreviewContentPreview() {
    PisosTheme {
        ClassifiedPreviewContent(classifiedPreview = PreviewProvider.classifiedPreviewPreview())
    }

}

/**
 * Makes the same call as the preview above; any difference in appearance can only come from the
 * preview environment, not from the arguments.
 */
@Preview(showBackground = true)
@Composable
private fun ClassifiedPreviewContentDarkPreview() {
    PisosTheme {
        ClassifiedPreviewContent(classifiedPreview = PreviewProvider.classifiedPreviewPreview())
    }

}

@Preview(showBackground = true)
@Composable
private fun ClassifiedPreviewContentPricePreview() {
    PisosTheme {
        ClassifiedPreviewContentPrice(classifiedPreview = PreviewProvider.classifiedPreviewPreview())
    }
}

@Preview(showBackground = true)
@Composable
private fun ClassifiedPreviewContentCharacteristicsPreview() {
    PisosTheme {
        ClassifiedPreviewContentCharacteristics(classifiedPreview = PreviewProvider.classifiedPreviewPreview())
    }
}

@Preview(showBackground = true)
@Composable
private fun ClassifiedPreviewContentTitlePreview() {
    PisosTheme {
        ClassifiedPreviewContentTitle(classifiedPreview = PreviewProvider.classifiedPreviewPreview())
    }
}

/**
 * The three callbacks have no defaults, so empty lambdas are passed. With the default flags, the
 * call action and the clickable contact action are both shown.
 */
@Preview(showBackground = true)
@Composable
private fun ClassifiedPreviewContentActionsPreview() {
    PisosTheme {
        ClassifiedPreviewContentActions(
            classifiedPreview = PreviewProvider.classifiedPreviewPreview(),
            onCallClick = {},
            onContactClick = {},
            onWhatsAppClick = {}
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun ClassifiedPreviewContentOwnerNamePreview() {
    PisosTheme {
        ClassifiedPreviewContentOwnerName(classifiedPreview = PreviewProvider.classifiedPreviewPreview())
    }
}

/**
 * The notes field starts empty, so this preview shows only the field and placeholder, without the
 * save and delete row.
 */
@Preview(showBackground = true)
@Composable
private fun ClassifiedPreviewContentNotesPreview() {
    PisosTheme {
        ClassifiedPreviewContentNotes(
            onSaveNoteClick = {},
            onDeleteNoteClick = {}
        )
    }
}
