/*
 * Holds composable lambdas as object properties, so each is created once and reused wherever it is
 * referenced. Lambdas 1 to 5 each build a new Search, fill some of its fields and pass it to
 * FilterChipsComponent, which then shows chips for a different mix of filters, down to a Search
 * with its default values. Lambda 6 skips Search and calls FilterChip directly with fixed labels
 * and drawable icons in a column.
 */
package com.veldadex.pisos.ui.searchFilters.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.veldadex.pisos.R
import com.veldadex.pisos.ui.model.Search

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsFilterChipsComponentKt {
    // Cache for stable lambda references
    val `lambda-1`: @Composable () -> Unit = {
        Search().let { search ->
            search.location.name = "Roma • Comune"
            search.operation = "1000"
            search.placeKindName = "Villa"
            search.price_min = "200000"
            search.price_max = "500000"
            search.roomsFrom = "3"
            // Search is built inside the lambda, so each run passes a new instance with these
            // values to the component.
            FilterChipsComponent(search = search)
        }
    }
    /**
     * Builds the same Search as lambda-1 and renders it the same way.
     */
    val `lambda-2`: @Composable () -> Unit = {
        Search().let { search ->
            search.location.name = "Roma • Comune"
            search.operation = "1000"
            search.placeKindName = "Villa"
            search.price_min = "200000"
            search.price_max = "500000"
            search.roomsFrom = "3"
            FilterChipsComponent(search = search)
        }
    }
    val `lambda-3`: @Composable () -> Unit = {
        Search().let { search ->
            search.location.name = "Milano • Centro Storico"
            search.operation = "0010"
            search.placeKindName = "Appartamento"
            search.price_min = "800"
            search.price_max = "1500"
            search.roomsFrom = "2"
            // Unlike the other lambdas, this one also sets bathrooms, surface and priceDrop.
            search.bathroomsFrom = "1"
            search.surfaceFrom = "80"
            search.priceDrop = true
            FilterChipsComponent(search = search)
        }
    }
    val `lambda-4`: @Composable () -> Unit = {
        Search().let { search ->
            search.location.name = "Barcelona"
            // Only location, operation and place kind are set, so the other fields keep the values
            // Search gives them by default.
            search.operation = "1000"
            search.placeKindName = "Piso"
            FilterChipsComponent(search = search)
        }
    }
    val `lambda-5`: @Composable () -> Unit = {
        val search1 = Search()
        FilterChipsComponent(search = search1)
    }
    val `lambda-6`: @Composable () -> Unit = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Each chip takes a label and an optional drawable resource id, and these labels
                // are fixed text rather than values read from a Search.
                FilterChip("Roma • Comune", R.drawable.ico_map)
                FilterChip("Villa", R.drawable.ico_buildings)
                FilterChip("200.000 - 500.000 €", R.drawable.ico_price)
                FilterChip("3+ habitaciones", R.drawable.ico_rooms)
                FilterChip("Terraza", R.drawable.ico_terrace)
                FilterChip("Bajada de precio", R.drawable.ico_percentage)
                // Chip without icon
                FilterChip("Solo texto", null)
            }
        }
}
