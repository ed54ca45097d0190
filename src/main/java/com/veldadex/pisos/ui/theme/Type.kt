/*
 * Defines the app's text styles as top-level TextStyle values and gathers them into the Material 3
 * typography object. Most styles build their own one-font FontFamily, so the font file itself sets
 * the weight. A few styles instead reuse the shared five-font family and choose a face through
 * fontWeight. Several Material slots point at the same style, so editing one style changes every
 * slot that uses it.
 */
package com.veldadex.pisos.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.veldadex.pisos.R

/**
 * Each entry pairs a font file with a weight. Compose draws with the entry whose weight matches
 * the style's fontWeight, so styles that use this family must set fontWeight to reach a face other
 * than the default.
 */
val fontFamily = FontFamily(
    Font(R.font.inter_regular, FontWeight.Normal),
    Font(R.font.inter_bold, FontWeight.Black),
    Font(R.font.inter_semibold, FontWeight.SemiBold),
    Font(R.font.inter_medium, FontWeight.Medium),
    Font(R.font.inter_light, FontWeight.Light)
)

/**
 * The family holds a single font, so this style has no other face to choose from. The same pattern
 * repeats in the styles below that build their own FontFamily.
 */
val text_heading_large = TextStyle(
    fontSize = 26.sp,
    fontFamily = FontFamily(Font(R.font.inter_semibold, FontWeight.SemiBold)),
    lineHeight = 34.sp
)
val text_heading_medium_large = TextStyle(
    fontSize = 22.sp,
    fontFamily = FontFamily(Font(R.font.inter_semibold, FontWeight.SemiBold)),
    lineHeight = 32.sp
)
val text_heading_small = TextStyle(
    fontSize = 18.sp,
    fontFamily = FontFamily(Font(R.font.inter_semibold, FontWeight.SemiBold)),
    lineHeight = 28.sp
)
/**
 * W600 equals FontWeight.SemiBold, so from the shared family this style resolves to the semibold
 * file.
 */
var text_heading_xxsmall = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.W600,
    fontFamily = fontFamily,
    lineHeight = 26.sp
)
var text_heading_xxxsmall = TextStyle(
    fontSize = 13.sp,
    fontWeight = FontWeight.W600,
    fontFamily = fontFamily,
    lineHeight = 19.sp
)

val text_subheading_medium = TextStyle(
    fontSize = 16.sp,
    fontFamily = FontFamily(Font(R.font.inter_semibold, FontWeight.SemiBold)),
    lineHeight = 26.sp
)
val text_subheading_small = TextStyle(
    fontSize = 16.sp,
    fontFamily = FontFamily(Font(R.font.inter_medium, FontWeight.Medium)),
    lineHeight = 24.sp
)
val text_body_large = TextStyle(
    fontSize = 16.sp,
    fontFamily = FontFamily(Font(R.font.inter_regular, FontWeight.Normal)),
    lineHeight = 26.sp
)
/**
 * No lineHeight is set, so it stays unspecified and comes from whatever style this one is merged
 * with.
 */
val text_body_xmedium = TextStyle(
    fontSize = 15.sp,
    fontFamily = FontFamily(Font(R.font.inter_medium, FontWeight.Medium)),
)
val text_body_xsmall = TextStyle(
    fontSize = 14.sp,
    fontFamily = FontFamily(Font(R.font.inter_regular, FontWeight.Normal)),
    lineHeight = 24.sp
)
val text_body_xxxsmall = TextStyle(
    fontSize = 13.sp,
    fontFamily = FontFamily(Font(R.font.inter_medium, FontWeight.Medium))
)
val text_links_xsmall = TextStyle(
    fontSize = 14.sp,
    fontFamily = FontFamily(Font(R.font.inter_medium, FontWeight.Normal)),
    lineHeight = 21.sp
)

/**
 * W400 equals FontWeight.Normal, which selects the regular file from the shared family.
 */
var text_captions_small = TextStyle(
    fontSize = 12.sp,
    fontWeight = FontWeight.W400,
    fontFamily = fontFamily,
    lineHeight = 16.sp
)

/**
 * The smallest size here: 10sp text on a 16sp line, the same line height as text_captions_small.
 */
var text_captions_xsmall = TextStyle(
    fontSize = 10.sp,
    fontFamily = FontFamily(Font(R.font.inter_regular, FontWeight.Normal)),
    lineHeight = 16.sp
)


// Set of Material typography styles to start with
val typography = Typography(
    displayLarge = text_body_xsmall,
    displayMedium = text_body_xsmall,
    displaySmall = text_body_xsmall,
    headlineLarge = text_heading_medium_large,
    headlineMedium = text_subheading_medium,
    headlineSmall = text_subheading_small,
    titleLarge = text_heading_medium_large,
    titleMedium = text_heading_small,
    titleSmall = text_heading_xxsmall,
    bodyLarge = text_body_large,
    bodyMedium = text_body_xsmall,
    bodySmall = text_body_xsmall,
    labelLarge = text_body_xsmall,
    labelMedium = text_body_xsmall,
    labelSmall = text_body_xsmall
)
