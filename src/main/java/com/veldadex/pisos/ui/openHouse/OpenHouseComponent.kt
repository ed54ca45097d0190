/*
 * Shows a horizontal row of open-house cards for either a property or a promotion, and opens
 * SendContactActivity from each card. SetOpenHouseContent stores its arguments in file-level
 * variables and composes the theme. Constructor picks the date list, from the property through
 * OpenHouseDateWrapper or else from the promotion, and hands everything to SetView, which lays out
 * one SetCard per date. Top-level helpers format each card's date and hours and look up its
 * sign-up state. buildOpenHouseDate reads the shared context, so SetOpenHouseContent must run
 * before any date is formatted.
 */
package com.veldadex.pisos.ui.openHouse

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.veldadex.pisos.R
import com.veldadex.pisos.data.promotion.Promotion
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.composables.ButtonPrimary
import com.veldadex.pisos.ui.composables.ButtonTextLink
import com.veldadex.pisos.ui.contact.SendContactActivity
import com.veldadex.pisos.ui.helpers.PreferenceHelper
import com.veldadex.pisos.ui.model.OpenHouseDate
import com.veldadex.pisos.ui.theme.text_body_xsmall
import com.veldadex.pisos.ui.theme.text_heading_xxsmall
import com.veldadex.pisos.ui.theme.text_subheading_medium
import com.veldadex.pisos.utils.Utils
import java.util.Calendar
import java.util.TimeZone

/**
 * Read by buildOpenHouseDate for the day name, month abbreviation and R.string.of text; being
 * lateinit, it has no value until SetOpenHouseContent assigns it.
 */
internal lateinit var context: Context
/**
 * Constructor tests this before the promotion, so when both are non-null the property's dates and
 * ids are the ones used.
 */
var propertyOpenHouse: Property? = null
/**
 * Only consulted when propertyOpenHouse is null, both for choosing dates and for the extras a card
 * puts in its intent.
 */
var promotionOpenHouse: Promotion? = null
/**
 * Both card buttons pass this unchanged to SendContactActivity under the contactactivityorigin
 * extra.
 */
private lateinit var contactOrigin: String
/**
 * Reassigned by Constructor whenever one of its branches runs; until then this lateinit list holds
 * no value.
 */
private lateinit var openHouses: List<OpenHouseDate>

@Composable
fun SetOpenHouseContent(mContext: Context, mProperty: Property?, mContactOrigin: String, mPromotion: Promotion?) {
    // Each call overwrites the shared state. Constructor hands it to the cards as it composes, so
    // each card's click handlers keep this call's values.
    context = mContext
    propertyOpenHouse = mProperty
    promotionOpenHouse = mPromotion
    contactOrigin = mContactOrigin
    // All four assignments above happen before the theme composes its content, so anything that
    // content reads from these fields sees this call's arguments.
    MaterialTheme(content = ComposableSingletons.openHouseSection)
}

@Composable
internal fun Constructor() {
    // Property first, promotion second; the promotion branch is only reached when no property is
    // stored.
    if (propertyOpenHouse != null) {
        val openHouseDates = propertyOpenHouse?.openHouse?.openHouseDates
        // The property's dates go through OpenHouseDateWrapper and its openHouseDates list is
        // used, while the promotion's list is taken directly; in both branches the !! operators
        // require openHouse and its dates to be non-null.
        val openHouseDateWrapper = OpenHouseDateWrapper(openHouseDates!!)
        openHouses = openHouseDateWrapper.openHouseDates
    } else if (promotionOpenHouse != null) {
        val openHouse = promotionOpenHouse?.openHouse
        openHouses = openHouse!!.openHouseDates!!
    }
    // SetView and SetCard name their parameters like the file-level variables, so from here down
    // every reference resolves to these passed values, not the globals.
    SetView(openHouses, propertyOpenHouse, promotionOpenHouse, contactOrigin, context)
}

@Composable
private fun SetView(openHouses: List<OpenHouseDate>, propertyOpenHouse: Property?, promotionOpenHouse: Promotion?, contactOrigin: String, context: Context) {
    LazyRow (
        modifier = Modifier
            .fillMaxSize(),
    ) {
        // Spacing comes from extra spacers inside the items: with three dates the row is 20dp,
        // card, 16dp, card, 16dp, card, 20dp; with one date that item gets both 20dp spacers and
        // no 16dp gap.
        items(openHouses.size) { position ->
            if (position == 0) {
                Spacer(modifier = Modifier.padding(start = 20.dp))
            }

            val openHouse = openHouses[position]
            SetCard(openHouse, modifier = Modifier, propertyOpenHouse, promotionOpenHouse, contactOrigin, context)

            if (position == openHouses.size - 1) {
                Spacer(modifier = Modifier.padding(start = 20.dp))
            } else {
                Spacer(modifier = Modifier.size(16.dp))
            }
        }
    }
}

@Composable
private fun SetCard(openHouse: OpenHouseDate, modifier: Modifier, propertyOpenHouse: Property?, promotionOpenHouse: Promotion?, contactOrigin: String, context: Context) {
    // Evaluated during composition, so the lookup repeats whenever this card recomposes.
    val isSignedUp = checkSignedUpOpenHouse(propertyOpenHouse, promotionOpenHouse, openHouse.id)

    // Signed up means the primary button is disabled and shows the signed-up text with a check
    // icon; otherwise it is enabled with the sign-up text and no icon.
    val isButtonVisible = !isSignedUp
    val buttonText = if (!isSignedUp) stringResource(id = R.string.open_house_sign_up) else stringResource(id = R.string.open_house_signed_up)
    val icon = if (isSignedUp) R.drawable.ico_check else null

    // Fixed 264dp width; clip and border share the same 8dp rounded shape so the background and
    // the top strip stay inside the rounded outline.
    Column (
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = modifier
                .fillMaxHeight()
                .width(264.dp)
                .clip(RoundedCornerShape(8.dp))
                .border(1.dp, colorResource(id = R.color.border_card_open_house), shape = RoundedCornerShape(8.dp))
                .background(colorResource(id = R.color.background_card_open_house))
    ) {
        // The 4dp coloured strip across the top of the card, drawn before the padded inner column.
        Spacer (
            modifier = Modifier
                .height(4.dp)
                .fillMaxWidth()
                .background(colorResource(id = R.color.line_card_open_house))
        )

        // Receives the caller's modifier; SetView passes a plain Modifier, so only the chain added
        // here takes effect.
        Column (
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.color_bg_main))
                .padding(24.dp)
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ico_open_house),
                contentDescription = "ico_open_house",
                modifier = Modifier
                    .size(24.dp),
                tint = colorResource(id = R.color.color_icons_dark),
            )
            Spacer(modifier = Modifier.size(8.dp))
            Text(
                text = buildOpenHouseDate(openHouse),
                color = colorResource(id = R.color.color_type_dark),
                style = text_subheading_medium
            )
            Spacer(modifier = Modifier.size(4.dp))
            Text(
                text = buildOpenHouseHour(openHouse),
                color = colorResource(id = R.color.color_type_dark),
                style = text_body_xsmall
            )
            Spacer(modifier = Modifier.size(16.dp))

            Spacer (
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.border_card_open_house))
            )

            Spacer(modifier = Modifier.size(16.dp))

            // Title and description must be non-null for every date shown, as both are
            // force-unwrapped.
            Text(
                text = openHouse.title!!,
                color = colorResource(id = R.color.color_type_dark),
                style = text_heading_xxsmall
            )

            Spacer(modifier = Modifier.size(8.dp))
            // Long descriptions are cut to three lines with an ellipsis; the see-more link opens
            // the contact screen where they can be shown in full.
            Text(
                text = openHouse.description!!,
                color = colorResource(id = R.color.color_type_dark),
                style = text_body_xsmall,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
            )
            // Builds the same intent as the primary button except that the title-and-description
            // flag is true here and false there.
            ButtonTextLink(
                text = stringResource(R.string.see_more),
                onClick = {
                    val intent = Intent(context, SendContactActivity::class.java)
                    intent.putExtra("com.veldadex.pisos.contactactivityorigin", contactOrigin)
                    intent.putExtra(PisosApplication.EXTRA_OPEN_HOUSE_DATE, openHouse)
                    intent.putExtra(PisosApplication.EXTRA_SHOW_OPEN_HOUSE_TITLE_AND_DESCRIPTION, true)
                    if (propertyOpenHouse != null) {
                        // Property wins when both are set; with neither set, the activity receives
                        // only the origin, date and flag extras.
                        intent.putExtra("extra_id", propertyOpenHouse!!.id)
                        intent.putExtra("extra_non_encrypted_id", propertyOpenHouse!!.nonEncryptedId)
                        intent.putExtra(PisosApplication.EXTRA_PROPERTY, propertyOpenHouse)
                    } else if (promotionOpenHouse != null) {
                        intent.putExtra("extra_id", promotionOpenHouse!!.id)
                        intent.putExtra("extra_non_encrypted_id", promotionOpenHouse!!.nonEncryptedId)
                        intent.putExtra(PisosApplication.EXTRA_PROMOTION, promotionOpenHouse)
                    }
                    ContextCompat.startActivity(context, intent, null)
                }
            )
            Spacer( modifier = Modifier.size(24.dp) )
            // Disabled once signed up, so its click handler only runs for dates the user has not
            // yet joined.
            ButtonPrimary(
                modifier = modifier,
                onClick = {
                    val intent = Intent(context, SendContactActivity::class.java)
                    intent.putExtra("com.veldadex.pisos.contactactivityorigin", contactOrigin)
                    intent.putExtra(PisosApplication.EXTRA_OPEN_HOUSE_DATE, openHouse)
                    intent.putExtra(PisosApplication.EXTRA_SHOW_OPEN_HOUSE_TITLE_AND_DESCRIPTION, false)
                    if (propertyOpenHouse != null) {
                        intent.putExtra("extra_id", propertyOpenHouse!!.id)
                        intent.putExtra("extra_non_encrypted_id", propertyOpenHouse!!.nonEncryptedId)
                        intent.putExtra(PisosApplication.EXTRA_PROPERTY, propertyOpenHouse)
                    } else if (promotionOpenHouse != null) {
                        intent.putExtra("extra_id", promotionOpenHouse!!.id)
                        intent.putExtra("extra_non_encrypted_id", promotionOpenHouse!!.nonEncryptedId)
                        intent.putExtra(PisosApplication.EXTRA_PROMOTION, promotionOpenHouse)
                    }
                    ContextCompat.startActivity(context, intent, null)
                },
                text = buttonText,
                enabled = isButtonVisible,
                icon = icon
            )
        }
    }
}

/**
 * Tries three ids in turn and uses the first non-null one; the open-house id is the same in every
 * branch, only the owner id changes.
 */
fun checkSignedUpOpenHouse(property: Property?, promotion: Promotion?, openHouseId: Int): Boolean {
    // For a property, the lookup uses the nonEncryptedId of its newHousing. Without one, it falls
    // through to the promotion, then to a listing's own open house, and with none it returns false.
    if (property?.newHousing != null && property.newHousing?.nonEncryptedId != null) {
        return PreferenceHelper.checkUserSignedUpToOpenHouses(property.newHousing!!.nonEncryptedId!!, openHouseId)

    } else if (promotion?.nonEncryptedId != null) {
        return PreferenceHelper.checkUserSignedUpToOpenHouses(promotion.nonEncryptedId, openHouseId)

    } else if (property?.nonEncryptedId != null) {
        return PreferenceHelper.checkUserSignedUpToOpenHouses(property.nonEncryptedId!!, openHouseId)

    } else {
        return false
    }
}

fun buildOpenHouseDate(openHouseDate: OpenHouseDate): String {
    // Fields come from the UTC calendar, so an instant at 23:30 UTC is labelled with that UTC day
    // even where local time is already the next day.
    val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
    calendar.time = openHouseDate.date
    // Calendar numbers weekdays 1 to 7 starting on Sunday and months from 0 to 11; Utils receives
    // these raw values.
    var dayOfWeek = Utils.getDayOfWeek(context, calendar[Calendar.DAY_OF_WEEK])
    val month = Utils.getAbbreviationMonth(context, calendar[Calendar.MONTH])
    // The empty check keeps indexing and substring(1) off an empty name; a non-empty name only has
    // its first character uppercased and the rest left unchanged.
    if (dayOfWeek.isNotEmpty()) {
        val dayOfWeekUpCase = dayOfWeek[0].uppercase()
        dayOfWeek = dayOfWeekUpCase.toString() + dayOfWeek.substring(1)
    }
    // Produces day name, comma, day of month, the R.string.of text and the month abbreviation,
    // separated by single spaces, so the fifth of a month reads as the day name, then 5, then the
    // connective, then the month.
    return String.format("%s, %s %s %s", dayOfWeek, calendar[Calendar.DAY_OF_MONTH].toString(), context.resources.getString(R.string.of), month)
}

fun buildOpenHouseHour(openHouseDate: OpenHouseDate): String {
    // Both hours go in through their string form as they are, so start 10:00 and finish 13:00 give
    // "10:00 h a 13:00 h".
    return String.format("%s h a %s h", openHouseDate.startHour,
        openHouseDate.finishHour)
}
