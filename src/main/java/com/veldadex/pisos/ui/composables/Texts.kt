/*
 * Draws one row of an icon from a drawable resource, a fixed gap, then text, all centred
 * vertically, plus a preview. TextWithImage loads the painter, builds an optional tint, and lays
 * out Image, Spacer and Text left to right; sizes arrive as plain Ints and become dp.
 */
package com.veldadex.pisos.ui.composables

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.veldadex.pisos.R

@Preview
@Composable
private fun TextWithDrawablePreview() {
    // Renders ic_home at 24 dp, tinted red, 8 dp before the text.
    TextWithImage(
        modifier = Modifier,
        text = "Text with drawable",
        image = R.drawable.ic_home,
        imageSize = 24,
        imageTint = Color.Red,
        imagePadding = 8,
        textStyle = TextStyle.Default,
        contentDescription = "content description"
    )
}

@Composable
fun TextWithImage(
    modifier: Modifier,
    text: String,
    @DrawableRes image: Int,
    imageSize: Int,
    imageTint: Color? = null,
    imagePadding: Int,
    textStyle: TextStyle,
    contentDescription: String? = null
) {
    val imageColor = image.let { painterResource(it) }
    // A null imageTint sets no filter, so the drawable keeps its own colours.
    val filter = if (imageTint != null) ColorFilter.tint(imageTint) else null
    Row(
        modifier = modifier, horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // imageSize sets both width and height, so 24 gives a 24 by 24 dp square.
        androidx.compose.foundation.Image(
            painter = imageColor,
            contentDescription = contentDescription,
            modifier = Modifier.size(
                imageSize.dp
            ),
            colorFilter = filter
        )
        // An imagePadding of 8 leaves 8 dp between icon and text; 0 puts them edge to edge.
        Spacer(modifier = Modifier.width(imagePadding.dp))
        Text(text = text, style = textStyle)
    }
}
