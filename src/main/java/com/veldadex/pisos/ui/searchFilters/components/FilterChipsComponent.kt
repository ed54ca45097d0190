/*
 * Turns a saved or AI-built Search into a titled, wrapping row of small outlined chips, one per
 * active filter. FilterChipsComponent asks extractFiltersFromSearch for a list of FilterInfo (text
 * plus optional drawable) and draws each through FilterChip. Extraction reads the Search fields in
 * a fixed order: location, operation, kind, price, rooms, baths, surface, price drop, radius,
 * characteristics, keywords. That order is the order the chips appear. Some labels come from
 * PisosApplication.status and PisosApplication.availableCharacteristics(); when status is null,
 * the operation, subkind and characteristic chips that depend on it are skipped. The previews
 * render the component inside PisosTheme.
 */
package com.veldadex.pisos.ui.searchFilters.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.veldadex.pisos.R
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.model.Search
import com.veldadex.pisos.ui.theme.PisosTheme
import com.veldadex.pisos.ui.theme.text_body_xsmall
import com.veldadex.pisos.ui.theme.text_subheading_medium

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Draws one chip: a fixed 24dp high box with a 1.5dp rounded border, holding an optional 16dp icon
 * and a single line of text that ends in an ellipsis when cut. The caller's modifier is applied
 * before the border and padding, so size or offset modifiers passed in act on the outer box.
 */
@Composable
private fun FilterChip(
    text: String,
    icon: Int? = null,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .height(24.dp)
            .border(
                width = 1.5.dp,
                color = colorResource(id = R.color.neutral_700),
                shape = RoundedCornerShape(4.dp)
            )
            .padding(horizontal = 8.dp, vertical = 2.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With no icon id, the Row holds only the Text, so no 8dp gap is left on the left
            // side. The icon has a null contentDescription, so accessibility services read only
            // the chip text.
            icon?.let {
                Icon(
                    painter = painterResource(id = it),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = colorResource(id = R.color.textColorPrimary)
                )
            }
            Text(
                text = text,
                color = colorResource(id = R.color.textColorPrimary),
                style = text_body_xsmall,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/**
 * Composes nothing at all when the search is null or yields no chips, so callers can place it
 * unconditionally without an empty title showing. The chip list is rebuilt from the Search on
 * every recomposition.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FilterChipsComponent(
    search: Search?,
    modifier: Modifier = Modifier
) {
    if (search == null) return
    
    // Get all available filter chips from the search
    val chips = extractFiltersFromSearch(search)
    
    if (chips.isEmpty()) return
    
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Title
        Text(
            text = stringResource(id = R.string.search_ai_relevant_filters),
            color = colorResource(id = R.color.textColorPrimary),
            style = text_subheading_medium
        )
        
        // The 12dp gap separates the title from the chips. FlowRow wraps the chips onto new lines
        // with 8dp between chips and between rows.
        Spacer(modifier = Modifier.height(12.dp))
        
        // Filter chips with flow layout
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            chips.forEach { filterInfo ->
                FilterChip(
                    text = filterInfo.text,
                    icon = filterInfo.icon
                )
            }
        }
    }
}



/**
 * Builds the chip list by checking each Search field in turn and appending a FilterInfo only when
 * the value is set. A value counts as unset when it is blank, "0" or null. The order of the checks
 * fixes the order of the chips.
 */
private fun extractFiltersFromSearch(search: Search): List<FilterInfo> {

    val filters = mutableListOf<FilterInfo>()

    // Location
    search.location.name?.let { name ->
        if (name.isNotBlank()) {
            filters.add(FilterInfo(name, R.drawable.ico_map))
        }
    }

    // Operation (sale/rent)
    if (search.operation.isNotBlank() && search.operation != "0") {
        // The when branches are tried top to bottom, so isON wins over the operation code. For
        // example, operation "1000" with isON true gives "Obra nueva", not "Venta". A code not
        // matched here is looked up in status.Operations. A missing map or entry gives "", which
        // the check below drops.
        val operationText = when {
            search.isON -> { "Obra nueva" }
            search.operation == "1000" || search.operation == "0100" -> { "Venta" }
            search.operation == "0001" || search.operation == "0010" -> { "Alquiler" }
            else -> {  PisosApplication.status?.Operations?.get(search.operation) ?: "" }
        }
        if (operationText.isNotBlank()) {
            filters.add(FilterInfo(operationText, R.drawable.ico_report))
        }
    }


    // Property type and subtypes
    if (search.placeSubKind.isNotEmpty()) {
        PisosApplication.status?.getAdSubKindString(search)?.let { kindName ->
            if (kindName.isNotBlank() && kindName != "Todos") {
                val formattedKindName = lowercaseSubfamiliesAfterComma(kindName)
                filters.add(FilterInfo(formattedKindName, R.drawable.ico_buildings))
            }
        }
    } else {
        search.placeKindName?.let { kindName ->
            if (kindName.isNotBlank()) {
                filters.add(FilterInfo(kindName, R.drawable.ico_buildings))
            }
        }
    }

    // Price range

    // limite solo si es 0 lo ponemos a null
    val minPrice = search.price_min?.takeIf { it != "0" }
    // A price of "0" is treated as no limit, so only a real bound produces text. For example, min
    // "150000" and max "0" gives "Desde 150.000 €", and both set gives "150.000 - 300.000 €".
    val maxPrice = search.price_max?.takeIf { it != "0" }
    
    
    if (minPrice != null || maxPrice != null) {
        val min = if (minPrice != null) formatPriceWithThousandsSeparator(minPrice) else null
        val max = if (maxPrice != null) formatPriceWithThousandsSeparator(maxPrice) else null

        val priceString = when {
            min != null && max != null -> { "$min - $max €" }
            min != null -> { "Desde $min €" }
            max != null -> { "Hasta $max €" }
            else -> { "" }
        }
        if (priceString.isNotBlank()) {
            filters.add(FilterInfo(priceString, R.drawable.ico_price))
        }
    }

    // Rooms
    if (search.roomsFrom.isNotBlank() && search.roomsFrom != "0") {
        // "1" takes the singular noun. Any other value, such as "3", gives "3+ habitaciones". The
        // value is shown as given, without parsing.
        val roomsText = when (search.roomsFrom) {
            "1" -> "1+ habitación"
            else -> "${search.roomsFrom}+ habitaciones"
        }
        filters.add(FilterInfo(roomsText, R.drawable.ico_rooms))
    }

    // Bathrooms
    if (search.bathroomsFrom.isNotBlank() && search.bathroomsFrom != "0") {
        val bathsText = when (search.bathroomsFrom) {
            "1" -> "1+ baño"
            else -> "${search.bathroomsFrom}+ baños"
        }
        filters.add(FilterInfo(bathsText, R.drawable.ico_baths))
    }

    // Surface
    if (search.surfaceFrom.isNotBlank() && search.surfaceFrom != "0") {
        // The surface minimum is printed as stored, for example "90 m²", with no thousands
        // formatting, unlike the price.
        filters.add(FilterInfo("${search.surfaceFrom} m²", R.drawable.ico_euro_m2))
    }

    // Price drop
    if (search.priceDrop) {
        filters.add(FilterInfo("Bajada de precio", R.drawable.ico_percentage))
    }

    // The comparison to true means a false or null orderByDistance adds no radius chip, even when
    // a radius is stored. The ico_map icon is the same one used by the location chip.
    if (search.orderByDistance == true && search.radio.isNotBlank() && search.radio != "0") {
        filters.add(FilterInfo("Radio: ${search.radio} km", R.drawable.ico_map))
    }

    
    // Characteristics: each set filter bit maps to a characteristic code
    val filterBits = search.filter
    // The characteristic chips need this map. With no map, the whole loop is skipped and no
    // characteristic chip is shown.
    val filtersMap = PisosApplication.status?.Filters
    
    if (filtersMap != null) {
        // Loop through filter bits starting from index 6, keyed by the index as a String
        for (i in 6 until filterBits.length()) {
            // Bits below 6 are never read here. For each set bit at index i, the string form of i
            // keys into Filters to get a characteristic code. That code is then matched against
            // availableCharacteristics(). If the key or the characteristic is missing, the bit
            // adds no chip.
            val filterBit = filterBits[i]
            if (filterBit == true) {
                val key = filtersMap[i.toString()]
                val opt = PisosApplication.availableCharacteristics().firstOrNull { it.Code == key }
                opt?.let { characteristic ->
                    filters.add(FilterInfo(characteristic.Title, getIconForCharacteristic(characteristic.Code)))
                }
            }
        }
    }
    
    // Keywords
    search.keywords?.forEach { keyword ->
        filters.add(FilterInfo(keyword))
    }
    
    // Keywords are added last and carry no icon, so their chips show text only.
    return filters
}

// Format price with thousands separator (using . as separator)
private fun formatPriceWithThousandsSeparator(price: String): String {
    // Only text that parses as a Long is reformatted. Spanish symbols make the grouping separator
    // a dot, so "250000" becomes "250.000" and "1500" becomes "1.500". Text such as "250.000" or
    // "abc" fails toLongOrNull and is returned unchanged, as is the input on any exception.
    return try {
        val num = price.toLongOrNull()
        if (num != null) {
            val formatSymbols = DecimalFormatSymbols(Locale("es", "ES"))
            val formatter = DecimalFormat("#,###", formatSymbols)
            formatter.format(num)
        } else price
    } catch (e: Exception) { price }
}

/**
 * Maps a characteristic code to its drawable. Any code not listed, including null, returns null,
 * so that characteristic's chip is drawn without an icon. CO018 and CO071 share the same furnished
 * icon.
 */
private fun getIconForCharacteristic(code: String?): Int? {
    return when (code) {
        "CO007" -> R.drawable.ico_heating // Calefacción
        "CO008" -> R.drawable.ico_air_cooler // Aire acondicionado
        "CO014" -> R.drawable.ico_garden // Jardín
        "CO015" -> R.drawable.ico_pool // Piscina
        "CO018" -> R.drawable.ico_furnished // Amueblado
        "CO019" -> R.drawable.ico_storage_room // Trastero
        "CO020" -> R.drawable.ico_terrace // Terraza
        "CO024" -> R.drawable.ico_filter_security_systems // Sistemas de seguridad
        "CO026" -> R.drawable.ico_filter_sports_facilities // Instalaciones deportivas
        "CO027" -> R.drawable.ico_filter_next_beach // Cerca de la playa
        "CO033" -> R.drawable.ico_garage // Garaje
        "CO047" -> R.drawable.ico_sewer_street // Rejilla en calle
        "CO048" -> R.drawable.ico_buildable // Edificable
        "CO052" -> R.drawable.ico_elevator // Ascensor
        "CO053" -> R.drawable.ico_offices // Oficinas
        "CO054" -> R.drawable.ico_crane // Puente-grúa
        "CO055" -> R.drawable.ico_loading_dock // Muelle de carga
        "CO056" -> R.drawable.ico_showcase // Escaparate
        "CO057" -> R.drawable.ico_exterior // Exterior
        "CO058" -> R.drawable.ico_divisions // Divisiones
        "CO059" -> R.drawable.ico_low_level
        "CO067" -> R.drawable.ico_filter_smoke // Fumadores
        "CO068" -> R.drawable.ico_pets // Mascotas
        "CO069" -> R.drawable.ico_internet // Internet
        "CO070" -> R.drawable.ico_filter_bathroom_room // Cuarto de baño
        "CO071" -> R.drawable.ico_furnished // Amueblado
        else -> null
    }
}

/**
 * Formats a subkind string by lowercasing all families except the first one
 * Example: "Casa o chalet, Adosados, Independientes, Pareados"
 * becomes: "Casa o chalet, adosados, independientes, pareados"
 * 
 * @param kindName The original subkind string
 * @return The formatted string with lowercase families (except first)
 */
private fun lowercaseSubfamiliesAfterComma(kindName: String): String {
    // The split is on comma followed by a space exactly, so "Casa,Adosados" stays one part and is
    // returned unchanged.
    val parts = kindName.split(", ")
    
    if (parts.size <= 1) {
        return kindName // No comma separation or only one part
    }
    
    val firstPart = parts.first()
    val remainingParts = parts.drop(1)
    
    // Only the first character of each later part is lowercased, with Locale.ROOT so the result
    // does not depend on the device language. An empty part stays empty, and the first part is
    // kept as given.
    val lowercasedParts = remainingParts.map { part ->
        part.replaceFirstChar { it.lowercase(Locale.ROOT) }
    }
    
    return (listOf(firstPart) + lowercasedParts).joinToString(", ")
}


@Preview(
    name = "FilterChipsComponent",
    showBackground = true,
    widthDp = 400,
    heightDp = 300
)
/**
 * Passes a null search, so FilterChipsComponent returns before composing and only the themed
 * Surface is drawn.
 */
@Composable
private fun FilterChipsComponentPreview() {
    PisosTheme {
        Surface {
            FilterChipsComponent(
                search = null
            )
        }
    }
}

@Preview(
    name = "FilterChipsComponent Dark",
    showBackground = true,
    widthDp = 400,
    heightDp = 300
)
/**
 * The black background is set on the Surface's modifier. With search null, nothing else is
 * composed on top of it.
 */
@Composable
private fun FilterChipsComponentPreviewDark() {
    PisosTheme {
        Surface(Modifier.background(Color.Black)) {
            FilterChipsComponent(
                search = null
            )
        }
    }
}

@Preview(
    name = "FilterChipsComponent - Complete",
    showBackground = true,
    widthDp = 400,
    heightDp = 300
)
/**
 * Also passes a null search, so it renders the same as the previews above regardless of its name.
 */
@Composable
private fun FilterChipsComponentCompletePreview() {
    PisosTheme {
        Surface {
            FilterChipsComponent(
                search = null
            )
        }
    }
}

@Preview(
    name = "FilterChipsComponent - Minimal",
    showBackground = true,
    widthDp = 400,
    heightDp = 200
)
/**
 * As with the other component previews, the null search means no title or chips are composed.
 */
@Composable
private fun FilterChipsComponentMinimalPreview() {
    PisosTheme {
        Surface {
            FilterChipsComponent(
                search = null
            )
        }
    }
}



@Preview(
    name = "FilterChipsComponent - Empty",
    showBackground = true,
    widthDp = 400,
    heightDp = 100
)
/**
 * A null search is the case where FilterChipsComponent shows nothing, which is what this preview
 * displays.
 */
@Composable
private fun FilterChipsComponentEmptyPreview() {
    PisosTheme {
        Surface {
            FilterChipsComponent(
                search = null
            )
        }
    }
}
@Preview(
    name = "FilterChip",
    showBackground = true
)
/**
 * Calls the private FilterChip directly, bypassing extraction, to show chips with and without an
 * icon and a long label. The long label stays on one line because FilterChip limits the text to
 * one line with an ellipsis.
 */
@Composable
private fun FilterChipPreview() {
    PisosTheme {
        Surface(
            modifier = Modifier.padding(8.dp)
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    FilterChip(text = "ETIQUETA")
                    FilterChip(text = "sin icono", icon = R.drawable.ico_map)
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    FilterChip(text = "venta")
                    FilterChip(text = "impresionante buhardilla remodelada")
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    FilterChip(text = "obra nueva")
                    FilterChip(text = "pisos")
                    FilterChip(text = "vivienda con jardín")
                }
            }
        }
    }
}
