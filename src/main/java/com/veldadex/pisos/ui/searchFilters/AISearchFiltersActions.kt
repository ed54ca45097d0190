package com.veldadex.pisos.ui.searchFilters

/**
 * What the AI tab's screen hands back to its fragment. Every action defaults to doing nothing.
 */
data class AISearchFiltersActions(
    val onQueryChange: (String) -> Unit = {},
    val onExampleClick: (String) -> Unit = {},
    val onMicrophoneClick: () -> Unit = {},
    val onClearClick: () -> Unit = {},
    val onSearchClick: () -> Unit = {},
    val onDismissNeedMoreData: () -> Unit = {}
)
