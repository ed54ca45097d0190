/*
 * Wraps Material 3 buttons in fixed app styling. The three full-width variants share a 52 dp
 * height, 4 dp rounded corners and colors from app resources, while the text link has no padding.
 * Callers pass a modifier where asked, a click lambda and a label, and text styles default to
 * theme typography values. Every color is read through colorResource, so these functions must be
 * called during composition.
 */
package com.veldadex.pisos.ui.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.veldadex.pisos.R
import com.veldadex.pisos.ui.theme.text_links_xsmall
import com.veldadex.pisos.ui.theme.text_subheading_small

/**
 * This is the filled call-to-action button. containerColor defaults to the primary CTA color and
 * callers can override it. The content stays white whether the button is enabled or disabled, and
 * the disabled background uses the disabled CTA color.
 */
@Composable
fun ButtonPrimary(modifier: Modifier, onClick: () -> Unit, text: String, enabled: Boolean, icon: Int? = null,
                  textStyle: TextStyle = text_subheading_small, containerColor: Color = colorResource(R.color.color_cta_prim_default)
) {
    // Full width and the 52 dp height are chained after the caller's modifier, so callers can add
    // outer modifiers such as padding.
    Button(modifier = modifier
        .fillMaxWidth()
        .height(52.dp),
        onClick = { onClick() },
        enabled = enabled,
        shape = RoundedCornerShape(4.dp),
        colors = ButtonColors(containerColor = containerColor,
            contentColor = colorResource(R.color.white),
            disabledContainerColor = colorResource(R.color.color_cta_disabled),
            disabledContentColor = colorResource(R.color.white)
        )) {
        icon?.let {
            Icon(painter = painterResource(id = R.drawable.ico_check), contentDescription = "check", modifier = Modifier.size(24.dp), tint = Color.White)
            // The 8 dp spacer separates the 24 dp icon from the label in the button's row content.
            Spacer(modifier = Modifier.size(8.dp))
        }
        Text(text = text, color = colorResource(R.color.white), style = textStyle)
    }
}

@Composable
fun ButtonPrimaryOutlined(modifier: Modifier, onClick: () -> Unit, text: String, textStyle: TextStyle = text_subheading_small) {
    // This uses the same 52 dp full-width frame as ButtonPrimary but is transparent, with a 1 dp
    // border and a label in the primary CTA color.
    OutlinedButton(modifier = modifier
        .fillMaxWidth()
        .height(52.dp),
        onClick = { onClick() },
        shape = RoundedCornerShape(4.dp),
        colors = ButtonColors(containerColor = colorResource(R.color.transparent),
            contentColor = colorResource(R.color.color_cta_prim_default),
            disabledContainerColor = colorResource(R.color.color_cta_disabled),
            disabledContentColor = colorResource(R.color.white)
        ),
        border = BorderStroke(1.dp, colorResource(R.color.color_cta_prim_default))
    ) {
        Text(text = text, color = colorResource(R.color.color_cta_prim_default), style = textStyle)
    }
}

@Composable
fun ButtonTertiaryOutlined(modifier: Modifier, onClick: () -> Unit, text: String) {
    // The background is white and the border uses the dark CTA color, while the label uses
    // neutral1000.
    OutlinedButton(modifier = modifier
        .fillMaxWidth()
        .height(52.dp),
        onClick = { onClick() },
        shape = RoundedCornerShape(4.dp),
        colors = ButtonColors(containerColor = colorResource(R.color.white),
            contentColor = colorResource(R.color.neutral1000),
            disabledContainerColor = colorResource(R.color.color_cta_disabled),
            disabledContentColor = colorResource(R.color.white)
        ),
        border = BorderStroke(1.dp, colorResource(R.color.color_cta_dark))
    ) {
        // The Google G logo comes from the Google Play services base library's resources rather
        // than this app's R, so that dependency must stay available.
        Image(painter = painterResource(id = com.google.android.gms.base.R.drawable.googleg_standard_color_18), contentDescription = "icoGoogle", modifier = Modifier.size(24.dp))
        Spacer(modifier = Modifier.size(8.dp))
        Text(text = text, color = colorResource(R.color.neutral1000), style = text_subheading_small)
    }
}

@Composable
fun ButtonTextLink(onClick: () -> Unit, text: String, textStyle: TextStyle = text_links_xsmall) {
    // Empty PaddingValues removes TextButton's default content padding so the link sits flush with
    // the text around it.
    TextButton(onClick = { onClick() }, contentPadding = PaddingValues()) {
        Text(text = text, color = colorResource(R.color.color_text_link_default), style = textStyle)
    }
}
