package com.veldadex.pisos.ui.searchFilters

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.veldadex.pisos.R
import com.veldadex.pisos.ui.model.Search
import com.veldadex.pisos.ui.search.components.NeedMoreDataDialog
import com.veldadex.pisos.ui.theme.PisosTheme
import com.veldadex.pisos.ui.theme.text_body_xsmall
import com.veldadex.pisos.ui.theme.text_captions_small

import kotlinx.coroutines.delay

@Composable
fun AISearchFiltersScreen(
    uiState: AISearchFiltersUiState,
    isListening: Boolean,
    currentSearch: Search?,
    actions: AISearchFiltersActions
) {
    // The three-stop gradient is painted at 10% alpha as a faint tint behind every state of the
    // screen.
    val aiGradientBrush = Brush.horizontalGradient(
        listOf(
            Color(0xFFFF1A2D),
            Color(0xFF9121EC),
            Color(0xFF068DE7)
        )
    )

    PisosTheme {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(aiGradientBrush, alpha = 0.1f)
        ) {
            // Loading takes priority. If both isLoading and searching are true, only the spinner
            // shows.
            if (uiState.isLoading) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        color = colorResource(R.color.color_cta_prim_default)
                    )
                }
            } else if (uiState.searching) {
                SearchingUI()
            } else {
                AISearchContent(
                    uiState = uiState,
                    isListening = isListening,
                    currentSearch = currentSearch,
                    actions = actions
                )
            }
        }
    }
}

@Composable
fun SearchingUI() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // getGradientBrush is composable, so the brush is built here and captured by the
        // drawWithContent lambda, which is not composable.
        val brush = getGradientBrush()
        // The composition stays null until the raw resource is parsed, and LottieAnimation draws
        // nothing until then.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.stars_ia))

        LottieAnimation(
            composition = composition,
            modifier = Modifier
                .size(60.dp)
                .padding(bottom = 8.dp),
            iterations = LottieConstants.IterateForever
        )

        val texts = listOf(
            stringResource(R.string.search_ai_analyzing_request),
            stringResource(R.string.search_ai_searching_options),
            stringResource(R.string.search_ai_almost_there)
        )

        var currentIndex by remember { mutableIntStateOf(0) }

        // Cycles through the texts while searching
        LaunchedEffect(Unit) {
            while (true) {
                delay(1300)
                currentIndex = (currentIndex + 1) % texts.size
            }
        }

        // The 0.99 alpha forces the text into its own offscreen layer, so the SrcIn rectangle
        // below keeps only the pixels where glyphs were drawn. At full alpha the gradient would
        // blend with whatever lies underneath and could paint the whole box.
        Text(
            text = texts[currentIndex],
            textAlign = TextAlign.Center,
            modifier = Modifier
                .graphicsLayer(alpha = 0.99f)
                .drawWithContent {
                    drawContent()
                    // This must run after drawContent(). SrcIn keeps the gradient only where the
                    // text has already left opaque pixels.
                    drawRect(brush = brush, blendMode = BlendMode.SrcIn)
                }
        )
    }
}

@Composable
fun getGradientBrush(): Brush {
    // Ending at Offset.Infinite stretches the gradient from the top-left to the bottom-right
    // corner of whatever area it fills, at any size.
    return Brush.linearGradient(
        colors = listOf(
            colorResource(R.color.first_gradient),
            colorResource(R.color.center_gradient),
            colorResource(R.color.end_gradient)
        ),
        start = Offset.Zero,
        end = Offset.Infinite
    )
}

/**
 * Main content of the AI search screen
 */
@Composable
fun AISearchContent(
    uiState: AISearchFiltersUiState,
    isListening: Boolean,
    currentSearch: Search?,
    actions: AISearchFiltersActions
) {

    // Remembered so the same requester is shared by the retry action and the text field passed
    // down through AISearchContentItem.
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    // Ejemplos predefinidos usando recursos strings
    val examples = listOf(
        stringResource(R.string.search_ai_example_1),
        stringResource(R.string.search_ai_example_2),
        stringResource(R.string.search_ai_example_3),
        stringResource(R.string.search_ai_example_4)
    )

    // Dialog for need more data
    if (uiState.needMoreData) {
        // Remembering the lambdas keeps the same instances across recompositions while their keys
        // are unchanged, so the dialog is not handed new callbacks each time.
        NeedMoreDataDialog(
            onDismiss = remember(actions) { { actions.onDismissNeedMoreData() } },
            onRetryClick = remember(keyboardController) {
                {
                    // Focus is requested before showing the keyboard so the keyboard attaches to
                    // the search field. requestFocus needs this requester to be attached to a
                    // composed node through Modifier.focusRequester.
                    focusRequester.requestFocus()
                    keyboardController?.show()
                }
            }
        )
    }

    // Scrollable content
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 18.dp)
    ) {
        // Element 1: Search with AI
        item {
            AISearchContentItem(
                uiState = uiState,
                isListening = isListening,
                actions = actions,
                focusRequester = focusRequester,
                currentSearch = currentSearch
            )
        }
    }
}

/**
 * Multi-line search input with a trailing column holding a clear button and the microphone.
 * Pressing the IME Search action hides the keyboard first and then calls onSearchClick.
 */
@Composable
fun AISearchTextField(
    searchQuery: String,
    isListening: Boolean,
    onQueryChange: (String) -> Unit,
    onMicrophoneClick: () -> Unit,
    onClearClick: () -> Unit,
    onSearchClick: () -> Unit,
    focusRequester: FocusRequester
) {
    val keyboardController = LocalSoftwareKeyboardController.current

    OutlinedTextField(
        value = searchQuery,
        onValueChange = onQueryChange,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 80.dp)
            .focusRequester(focusRequester),
        textStyle = TextStyle(
            color = colorResource(R.color.textColorPrimary),
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(R.font.inter_regular, FontWeight.Normal)),
            lineHeight = 26.sp
        ),
        placeholder = {
            if (isListening) {
                Text(
                    text = stringResource(R.string.search_ai_listening),
                    style = text_body_xsmall
                )
            } else {
                Text(
                    text = stringResource(R.string.search_ai_description),
                    style = text_body_xsmall
                )
            }
        },
        trailingIcon = {
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(horizontal = 4.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (searchQuery.isNotEmpty()) {
                    Box(
                        modifier = Modifier
                            .size(48.dp)
                            .padding(end = 8.dp)
                            .clickable { onClearClick() },
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.close_icon),
                            contentDescription = stringResource(R.string.delete),
                            modifier = Modifier.size(24.dp),
                            tint = colorResource(R.color.textColorSecondary)
                        )
                    }
                } else {
                    // This empty 48 dp slot matches the clear button. With SpaceBetween, it keeps
                    // the microphone at the bottom instead of letting it move when the query
                    // becomes empty.
                    Spacer(modifier = Modifier.size(48.dp))
                }
                MicrophoneButton(
                    isListening = isListening,
                    onClick = onMicrophoneClick
                )
            }
        },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(
            onSearch = {
                keyboardController?.hide()
                onSearchClick()
            }
        ),
        shape = RoundedCornerShape(8.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedContainerColor = colorResource(R.color.backgroundColorPrimary),
            unfocusedContainerColor = colorResource(R.color.backgroundColorPrimary),
            cursorColor = colorResource(R.color.textColorPrimary),
            focusedBorderColor = Color(0xFFD5D7DD),
            unfocusedBorderColor = Color(0xFFD5D7DD)
        )
    )
}

/**
 * A 48 dp tap target, with 8 dp of end padding, that shows the listening state as a filled circle
 * behind the icon.
 */
@Composable
fun MicrophoneButton(
    isListening: Boolean,
    onClick: () -> Unit
) {
    // colorResource is composable, so the color is read here. It cannot be called inside the
    // Canvas draw lambda.
    val primary1000Color = colorResource(R.color.color_cta_prim_default)

    Box(
        modifier = Modifier
            .size(48.dp)
            .padding(end = 8.dp)
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        if (isListening) {
            // The circle is drawn before the icon so it sits underneath. The icon tint switches to
            // the background color so it stays visible on the circle.
            Canvas(modifier = Modifier.size(40.dp)) {
                drawCircle(color = primary1000Color)
            }
        }
        Icon(
            painter = painterResource(R.drawable.ico_microphone),
            contentDescription = stringResource(R.string.search_ai_listening),
            tint = if (isListening) {
                colorResource(R.color.backgroundColorPrimary)
            } else {
                colorResource(R.color.color_cta_prim_default)
            }
        )
    }
}

@Composable
fun ExampleCard(
    example: String,
    onClick: () -> Unit
) {
    // Modifier order matters. The first padding is a margin outside the border and the click area.
    // The last padding is inner spacing between the border and the text.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 10.dp)
            .border(
                width = 1.dp,
                brush = getGradientBrush(),
                shape = RoundedCornerShape(8.dp)
            )
            .clickable { onClick() }
            .padding(8.dp)
    ) {
        Text(
            text = example,
            color = colorResource(R.color.textColorPrimary),
            style = text_captions_small
        )
    }
}

@Composable
fun GradientIcon(
    painter: Painter,
    contentDescription: String?,
    gradient: Brush,
    modifier: Modifier = Modifier
) {
    // This uses the same offscreen-layer and SrcIn technique as the searching text. The painter's
    // opaque shape is refilled with the gradient.
    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier
            .graphicsLayer(alpha = 0.99f)
            .drawWithContent {
                drawContent()
                drawRect(brush = gradient, blendMode = BlendMode.SrcIn)
            }
    )
}

/**
 * Whether the given search has any filter set.
 */
private fun hasActiveFilters(search: Search?): Boolean {
    // A null search counts as having no filters.
    if (search == null) return false
    // In the string fields, "0" and blank both mean unset. For example, price_min "0" with
    // price_max "150000" returns true, while operation "0" alone returns false. radio counts only
    // when orderByDistance is on, and filter counts once its cardinality() is above zero.
    return !search.location.name.isNullOrBlank() ||
        (search.operation.isNotBlank() && search.operation != "0") ||
        !search.placeKindName.isNullOrBlank() ||
        search.placeSubKind.isNotEmpty() ||
        (!search.price_min.isNullOrBlank() && search.price_min != "0") ||
        (!search.price_max.isNullOrBlank() && search.price_max != "0") ||
        (search.roomsFrom.isNotBlank() && search.roomsFrom != "0") ||
        (search.bathroomsFrom.isNotBlank() && search.bathroomsFrom != "0") ||
        (search.surfaceFrom.isNotBlank() && search.surfaceFrom != "0") ||
        search.priceDrop ||
        (search.orderByDistance && search.radio.isNotBlank() && search.radio != "0") ||
        search.filter.cardinality() > 0
}


// =============================================================================
// PREVIEWS
// =============================================================================

@Preview(
    name = "AISearchScreen - Initial",
    showBackground = true,
    heightDp = 1000
)
@Composable
private fun AISearchScreenPreview() {
    PisosTheme {
        AISearchFiltersScreen(
            uiState = AISearchFiltersUiState(
            ),
            isListening = false,
            currentSearch = null,
            actions = AISearchFiltersActions()
        )
    }
}

@Preview(
    name = "AISearchScreen - Listening",
    showBackground = true,
    heightDp = 1000
)
@Composable
private fun AISearchListeningPreview() {
    PisosTheme {
        AISearchFiltersScreen(
            uiState = AISearchFiltersUiState(
            ),
            isListening = false,
            currentSearch = null,
            actions = AISearchFiltersActions()
        )
    }
}

@Preview(
    name = "AISearchScreen - With Results",
    showBackground = true,
    heightDp = 1000
)
@Composable
private fun AISearchWithResultsPreview() {
    PisosTheme {
        AISearchFiltersScreen(
            uiState = AISearchFiltersUiState(
            ),
            isListening = false,
            currentSearch = null,
            actions = AISearchFiltersActions()
        )
    }
}

@Preview(
    name = "AISearchScreen - Need More Data",
    showBackground = true,
    heightDp = 1000
)
@Composable
private fun AISearchNeedMoreDataPreview() {
    PisosTheme {
        AISearchFiltersScreen(
            uiState = AISearchFiltersUiState(
            ),
            isListening = false,
            currentSearch = null,
            actions = AISearchFiltersActions()
        )
    }
}

@Preview(
    name = "SearchingUI",
    showBackground = true,
    backgroundColor = 0xFFFFFFFF
)
@Composable
private fun SearchingUIPreview() {
    PisosTheme {
        SearchingUI()
    }
}

@Preview(
    name = "AISearchTextField",
    showBackground = true,
    backgroundColor = 0xFFFFFFFF
)
@Composable
private fun AISearchTextFieldPreview() {
    PisosTheme {
    }
}

@Preview(
    name = "AISearchTextField - Listening",
    showBackground = true,
    backgroundColor = 0xFFFFFFFF
)
@Composable
private fun AISearchTextFieldListeningPreview() {
    PisosTheme {
    }
}

@Preview(
    name = "AISearchTextField - With Query",
    showBackground = true,
    backgroundColor = 0xFFFFFFFF
)
@Composable
private fun AISearchWithQueryPreview() {
    PisosTheme {
    }
}


@Preview(
    name = "ExampleCard",
    showBackground = true,
    backgroundColor = 0xFFFFFFFF
)
@Composable
private fun ExampleCardPreview() {
    PisosTheme {
        ExampleCard(
            example = "Busco un piso de 3 habitaciones en el centro de la ciudad con garaje y terraza",
            onClick = {}
        )
    }
}

@Preview(
    name = "MicrophoneButton - Inactive",
    showBackground = true,
    backgroundColor = 0xFFFFFFFF
)
@Composable
private fun AISearchFilterChipsPreview() {
    PisosTheme {
    }
}

@Preview(
    name = "GradientIcon",
    showBackground = true,
    backgroundColor = 0xFFFFFFFF
)
@Composable
private fun GradientIconPreview() {
    PisosTheme {
    }
}
