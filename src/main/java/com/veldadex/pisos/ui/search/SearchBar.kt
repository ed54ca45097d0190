package com.veldadex.pisos.ui.search

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import com.veldadex.pisos.ui.searchFilters.AISearchTextField

/**
 * The AI query field: typed text, the clear button and the microphone. The keyboard's search
 * action calls onSearch. onShortcutClick receives a shortcut's code, value and query text.
 */
@Composable
fun SearchBar(
    query: String,
    isListening: Boolean,
    shouldBeFocused: () -> FocusRequester,
    onQueryChange: (String) -> Unit,
    onSearch: () -> Unit,
    onMicrophoneClick: () -> Unit,
    onShortcutClick: (String, String, String) -> Unit
) {
    AISearchTextField(
        searchQuery = query,
        isListening = isListening,
        onQueryChange = onQueryChange,
        onMicrophoneClick = onMicrophoneClick,
        onClearClick = { onQueryChange("") },
        onSearchClick = onSearch,
        focusRequester = shouldBeFocused()
    )
}
