/*
 * Holds a parameterless composable for the open-house section, kept as a single shared instance.
 * It lays out a column on the open-house background with 32dp vertical padding. The column holds a
 * small heading, inset 20dp on each side with 16dp below it, followed by Constructor().
 */
package com.veldadex.pisos.ui.openHouse

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.veldadex.pisos.R
import com.veldadex.pisos.ui.theme.text_heading_small

/**
 * Instances of composable invoked without parameters without captures are singletons and are
 * stored as fields of this class.
 */
internal object ComposableSingletons {
  internal val openHouseSection: @Composable () -> Unit = {
      Column(modifier =
          Modifier.background(color = colorResource(R.color.background_open_house))
              .padding(horizontal = 0.dp, vertical = 32.dp), verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start) {
        val resources = context.resources
        // The heading text is loaded from string resources, so it follows the device locale.
        Text(text = resources.getString(R.string.book_your_appointment_and_visit_us),
            modifier =
            Modifier.padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 16.dp), color =
            colorResource(R.color.color_type_dark), style = text_heading_small)
        Constructor()
      }
    }
}
