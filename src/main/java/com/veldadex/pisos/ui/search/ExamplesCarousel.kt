/*
 * Lays out a titled carousel of example queries: a heading, then a lazily composed horizontal row
 * of ExampleCard items. Each card closes over its own string, so a click reports exactly the text
 * that card shows.
 */
package com.veldadex.pisos.ui.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.veldadex.pisos.R
import com.veldadex.pisos.ui.searchFilters.ExampleCard
import com.veldadex.pisos.ui.theme.text_body_xmedium

/**
 * A horizontal row of example queries; tapping one hands its text to onExampleClick.
 */
@Composable
fun ExamplesCarousel(
    examples: List<String>,
    onExampleClick: (String) -> Unit
) {
    Column {
        Text(
            stringResource(R.string.search_ai_examples),
            color = colorResource(R.color.textColorPrimary),
            style = text_body_xmedium
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Cards sit 8dp apart; with an empty list only the heading is shown.
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // No key is given, so items are identified by position and duplicate strings are
            // allowed.
            items(examples) { example ->
                Box(modifier = Modifier.width(240.dp)) {
                    // The 240dp-wide Box around it gives every card the same width, whatever the
                    // length of its text.
                    ExampleCard(example = example, onClick = { onExampleClick(example) })
                }
            }
        }
    }
}
