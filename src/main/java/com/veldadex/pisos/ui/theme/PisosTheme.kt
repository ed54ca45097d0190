/*
 * Supplies the app's own colour palette through a composition local and builds a Material 3 colour
 * scheme from it; composables read app colours through PisosTheme.colors and Material roles
 * through MaterialTheme.
 */
package com.veldadex.pisos.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The light palette is the default, so reading PisosTheme.colors outside a PisosTheme still
 * returns Light.
 */
private val LocalPisosColors = staticCompositionLocalOf<PisosColorPalette> { PisosColors.Light }

/**
 * The app's Compose theme: the light or dark PisosColors palette (read through
 * PisosTheme.colors) over Material 3 with the app's typography.
 */
@Composable
fun PisosTheme(isDarkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    val colors = if (isDarkTheme) PisosColors.Dark else PisosColors.Light
    // Only primary, background and surface are set, with background and surface sharing one
    // colour; every other role keeps its Material default.
    val colorScheme = if (isDarkTheme) {
        darkColorScheme(primary = colors.primary1000, background = colors.backgroundColorPrimary, surface = colors.backgroundColorPrimary)
    } else {
        lightColorScheme(primary = colors.primary1000, background = colors.backgroundColorPrimary, surface = colors.backgroundColorPrimary)
    }
    CompositionLocalProvider(LocalPisosColors provides colors) {
        MaterialTheme(colorScheme = colorScheme, typography = typography, content = content)
    }
}

object PisosTheme {
    val colors: PisosColorPalette
        @Composable
        get() = LocalPisosColors.current
}
