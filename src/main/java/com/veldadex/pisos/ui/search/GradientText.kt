/*
 * Renders text filled with a brush rather than a solid color, by drawing the text and then masking
 * a brush-painted rectangle to its glyphs.
 */
package com.veldadex.pisos.ui.search

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.TextStyle

@Composable
fun GradientText(
    text: String,
    gradient: Brush,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current
) {
    Text(
        modifier = modifier
            // Alpha below 1 forces an offscreen layer so the SrcIn blend only affects the text
            .graphicsLayer(alpha = 0.99f)
            .drawWithContent {
                // Text must be drawn first, because SrcIn keeps the rectangle's gradient only
                // where text pixels already exist in the layer.
                drawContent()
                drawRect(
                    brush = gradient,
                    blendMode = BlendMode.SrcIn
                )
            },
        text = text,
        style = style
    )
}
