/*
 * Top-level helpers turn raw listing fields into display values for the detail screen: a status id
 * becomes a string, an energy rating becomes a drawable, and an ISO date becomes day/month/year.
 * renderPromoterData fills four labelled TextViews and hides the whole container when none has
 * content. It uses formatBuildingLicenseExpiration to decide whether the expiration line appears.
 * None of the helpers keep state.
 */
package com.veldadex.pisos.ui.detail

import android.content.Context
import android.view.View
import android.widget.TextView
import com.veldadex.pisos.R

/** Estado en la promoción: 1 Proyecto, 2 En construcción, 3 Terminada. */
fun buildStatusLabel(context: Context, buildStatusId: Int): String? = when (buildStatusId) {
    // Any id other than 1, 2 or 3, including 0, gives null, so callers can leave the label out.
    1 -> context.getString(R.string.build_status_in_project)
    2 -> context.getString(R.string.build_status_under_construction)
    3 -> context.getString(R.string.build_status_completed)
    else -> null
}

/** Letras con asset (A–G). Resto: sin badge. */
fun energyLetterBadge(qualification: String?): Int {
    // Only the first character after trimming and uppercasing counts, so " a+" maps to ce_a; null,
    // blank or any other letter falls to 0, which callers must treat as no badge.
    val q = qualification?.trim()?.uppercase()?.firstOrNull()
    return when (q) {
        'A' -> R.drawable.ce_a
        'B' -> R.drawable.ce_b
        'C' -> R.drawable.ce_c
        'D' -> R.drawable.ce_d
        'E' -> R.drawable.ce_e
        'F' -> R.drawable.ce_f
        'G' -> R.drawable.ce_g
        else -> 0
    }
}

/** ISO `yyyy-mm-dd` → `dd/mm/yyyy`. */
fun formatBuildingLicenseExpiration(raw: String?): String? {
    if (raw.isNullOrBlank()) return null
    // Anything from 'T' onward, such as a time part, is dropped; one-digit month and day parts are
    // padded to two, and the year must be exactly four characters.
    val datePart = raw.substringBefore('T').trim()
    val bits = datePart.split('-')
    if (bits.size != 3) return null
    val (y, m, d) = bits
    if (y.length != 4 || m.isEmpty() || d.isEmpty()) return null
    return "${d.padStart(2, '0')}/${m.padStart(2, '0')}/$y"
}

/**
 * Each field either shows "label: value" or is set to GONE, and anyVisible records whether at
 * least one line was shown.
 */
fun renderPromoterData(
    container: View,
    marketerView: TextView,
    licenseView: TextView,
    licenseExpirationView: TextView,
    landlordView: TextView,
    marketerName: String?,
    buildingLicense: String?,
    buildingLicenseExpirationDate: String?,
    isLargeLandlord: Boolean?,
    showLargeLandlord: Boolean
) {
    val ctx = container.context
    var anyVisible = false

    if (!marketerName.isNullOrBlank()) {
        marketerView.text = ctx.getString(R.string.promoter_marketer_label) + ": " + marketerName
        marketerView.visibility = View.VISIBLE
        anyVisible = true
    } else {
        marketerView.visibility = View.GONE
    }

    if (!buildingLicense.isNullOrBlank()) {
        licenseView.text = ctx.getString(R.string.promoter_license_label) + ": " + buildingLicense
        licenseView.visibility = View.VISIBLE
        anyVisible = true
    } else {
        licenseView.visibility = View.GONE
    }

    // Null here covers a missing, blank or malformed date alike, and in each case the line is
    // hidden.
    val expFmt = formatBuildingLicenseExpiration(buildingLicenseExpirationDate)
    if (expFmt != null) {
        licenseExpirationView.text = ctx.getString(R.string.promoter_license_expiration_label) + ": " + expFmt
        licenseExpirationView.visibility = View.VISIBLE
        anyVisible = true
    } else {
        licenseExpirationView.visibility = View.GONE
    }

    // When showLargeLandlord is set, both true and false show a line; only null hides it.
    if (showLargeLandlord) {
        when (isLargeLandlord) {
            true -> {
                landlordView.text = ctx.getString(R.string.promoter_large_landlord)
                landlordView.visibility = View.VISIBLE
                anyVisible = true
            }
            false -> {
                landlordView.text = ctx.getString(R.string.promoter_small_landlord)
                landlordView.visibility = View.VISIBLE
                anyVisible = true
            }
            null -> landlordView.visibility = View.GONE
        }
    } else {
        landlordView.visibility = View.GONE
    }

    // If all four lines are GONE, the container is hidden as well so the empty section takes no
    // space.
    container.visibility = if (anyVisible) View.VISIBLE else View.GONE
}
