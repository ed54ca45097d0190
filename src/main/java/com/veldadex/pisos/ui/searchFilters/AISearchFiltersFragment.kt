/*
 * Hosts the AI search tab as a Compose screen where the user writes a free-text request by typing,
 * tapping an example or speaking. The fragment collects three flows from an activity-scoped
 * ViewModel: UI state, the listening flag and the current search. It passes them, with an
 * AISearchFiltersActions bundle, down through AISearchFiltersScreen, AISearchContent and
 * AISearchContentItem to the text field, filter chips and example cards. User events travel back
 * up through those lambdas into ViewModel calls such as onQueryChange, searchAI and cancelSearch.
 * Voice input stays in the fragment: the microphone button checks the audio permission and lazily
 * creates one SpeechRecognizer, whose listener writes the listening flag and recognised text into
 * the ViewModel.
 */
package com.veldadex.pisos.ui.searchFilters

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.runtime.collectAsState
import androidx.core.content.ContextCompat
import com.veldadex.pisos.domain.locations.AISearchInputMode
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.fragments.BaseFragment
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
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
import com.veldadex.pisos.ui.searchFilters.components.FilterChipsComponent
import com.veldadex.pisos.ui.theme.PisosTheme
import com.veldadex.pisos.ui.theme.text_body_xsmall
import com.veldadex.pisos.ui.theme.text_captions_small

import kotlinx.coroutines.delay

/**
 * The AI tab of the filters screen. Its ViewModel is shared with SearchFiltersFragment, which
 * closes the screen once the answer has become the global search.
 */
class AISearchFiltersFragment : BaseFragment() {

    /**
     * Scoped to the host activity by Koin's sharedViewModel, so its state outlives this fragment's
     * view and any view recreation.
     */
    private val viewModel: AISearchFiltersViewModel by sharedViewModel()
    /**
     * Created on the first voice request and reused after that. It is destroyed and nulled in
     * onDestroyView, so a later view builds a fresh one.
     */
    private var speechRecognizer: SpeechRecognizer? = null
    /**
     * Snapshot of the query taken at each startSpeechToText call. onRecognized prefixes every
     * partial and final result with it, so successive partial results replace the spoken part
     * instead of piling up.
     */
    private var baseQuery = ""

    /**
     * Registered as a field initializer, before the fragment reaches the created state, as the
     * Activity Result API requires. The callback runs when the user answers the RECORD_AUDIO
     * prompt.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                // Permission was just granted, so listening starts at once without a second tap.
                startSpeechToText()
            } else {
                // On denial, this reports through fcmAISearchError with the microphone flag and
                // shows a short toast. Listening is not started.
                PisosApplication.fcmAISearchError(inMicrophoneError = true)
                Toast.makeText(requireContext(), R.string.search_ai_permission_denied, Toast.LENGTH_SHORT).show()
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Built once per view. Each lambda reads viewModel when it is invoked, so the bundle stays
        // valid across recompositions. Clearing reuses onQueryChange with an empty string.
        val actions = AISearchFiltersActions(
            onQueryChange = { viewModel.onQueryChange(it) },
            onExampleClick = { viewModel.onExampleClicked(it) },
            onMicrophoneClick = { onMicrophoneClick() },
            onClearClick = { viewModel.onQueryChange("") },
            onSearchClick = { viewModel.searchAI() },
            onDismissNeedMoreData = { viewModel.cancelSearch() }
        )
        // No XML layout is inflated; the view is a ComposeView whose content observes the
        // ViewModel flows.
        return ComposeView(requireContext()).apply {
            setContent {
                // collectAsState recomposes the screen on every emission of each of the three
                // flows.
                val uiState by viewModel.uiState.collectAsState()
                val isListening by viewModel.isListening.collectAsState()
                val currentSearch by viewModel.currentSearch.collectAsState()
                // Keyed on hasError, so the toast fires only when that value changes, not on every
                // recomposition. Only true triggers it; false or null do nothing, and a second
                // true with no change in between is not reported again.
                LaunchedEffect(uiState.hasError) {
                    if (uiState.hasError == true) {
                        // Reported with the internet-error flag, unlike the microphone flag used
                        // in permissionLauncher.
                        PisosApplication.fcmAISearchError(inInternetError = true)
                        Toast.makeText(requireContext(), R.string.search_ai_error, Toast.LENGTH_SHORT).show()
                    }
                }
                AISearchFiltersScreen(uiState, isListening, currentSearch, actions)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on first creation, so coming back to this tab refreshes
        // the ViewModel from the global search before the user interacts.
        viewModel.syncFromGlobalSearch()
    }

    override fun onDestroyView() {
        // Releases the recognizer together with the view. The ViewModel outlives this view, so the
        // listening flag is reset here; otherwise the button would still show an active session
        // when the view is rebuilt.
        speechRecognizer?.destroy()
        speechRecognizer = null
        viewModel.setListeningState(false)
        super.onDestroyView()
    }

    private fun onMicrophoneClick() {
        // A tap toggles the session. While listening it asks the recognizer to stop, and the
        // listener callbacks then clear the flag.
        if (viewModel.isListening.value) {
            speechRecognizer?.stopListening()
        } else if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO)
            == PackageManager.PERMISSION_GRANTED
        ) {
            startSpeechToText()
        } else {
            // Without permission, the system prompt is launched, and listening starts from
            // permissionLauncher's callback if the user grants it.
            permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
        }
    }

    /**
     * Recognised text is appended to the query typed before listening started.
     */
    private fun startSpeechToText() {
        // The listener is attached only when the recognizer is first created, so every later
        // session reuses the same callbacks.
        val recognizer = speechRecognizer ?: SpeechRecognizer.createSpeechRecognizer(requireContext()).also {
            it.setRecognitionListener(object : RecognitionListener {
                override fun onResults(results: Bundle?) {
                    // A final result marks the input as voice and clears the listening flag before
                    // the text is applied.
                    viewModel.setInputMode(AISearchInputMode.VOICE)
                    viewModel.setListeningState(false)
                    onRecognized(results)
                }
                // Partial results update the query live while the user speaks. Each one replaces
                // the previous, because both start from baseQuery.
                override fun onPartialResults(partialResults: Bundle?) = onRecognized(partialResults)
                // Any error only clears the flag, so the query keeps whatever partial text was
                // last applied.
                override fun onError(error: Int) = viewModel.setListeningState(false)
                // The flag turns true when the engine reports it is ready, not when startListening
                // is called. The placeholder and button change once the microphone is actually
                // open.
                override fun onReadyForSpeech(params: Bundle?) = viewModel.setListeningState(true)
                override fun onEndOfSpeech() = viewModel.setListeningState(false)
                override fun onBeginningOfSpeech() {}
                override fun onRmsChanged(rmsdB: Float) {}
                override fun onBufferReceived(buffer: ByteArray?) {}
                override fun onEvent(eventType: Int, params: Bundle?) {}
            })
            speechRecognizer = it
        }
        // Taken before startListening, so whatever is in the field now becomes the base for this
        // session, including text recognised in an earlier session.
        baseQuery = viewModel.uiState.value.searchQuery
        // Requests the free-form model in the device's default locale, and asks for partial
        // results so that onPartialResults is called.
        recognizer.startListening(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
            putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
        })
    }

    private fun onRecognized(results: Bundle?) {
        // Only the first candidate is used. The method returns without touching the query if the
        // bundle, the list or its first entry is missing.
        val match = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull() ?: return
        // Example: baseQuery "piso en Madrid" and match "con terraza" give "piso en Madrid con
        // terraza". A blank base gives the match alone, and trim drops spaces at either end.
        viewModel.onQueryChange((if (baseQuery.isNotBlank()) "$baseQuery $match" else match).trim())
    }

    companion object {
        /**
         * Lets Java callers write AISearchFiltersFragment.newInstance() without going through
         * Companion. It takes no arguments.
         */
        @JvmStatic
        fun newInstance() = AISearchFiltersFragment()
    }
}

/**
 * Root composable, where exactly one of three states fills the column. Loading wins over
 * searching, and the form appears only when neither flag is set.
 */
@Composable
fun AISearchFiltersScreen(
    uiState: AISearchFiltersUiState,
    isListening: Boolean,
    currentSearch: Search?,
    actions: AISearchFiltersActions
) {
    // Three fixed hex colors spread left to right across the width, applied below at 10% alpha as
    // the screen's background tint.
    val aiGradientBrush = Brush.horizontalGradient(
        listOf(
            Color(0xFFFF1A2D),
            Color(0xFF9121EC),
            Color(0xFF068DE7)
        )
    )

    // The theme is applied here, so callers such as the fragment need not wrap this composable in
    // it.
    PisosTheme {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(aiGradientBrush, alpha = 0.1f)
        ) {
            if (uiState.isLoading) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        color = colorResource(R.color.color_cta_prim_default)
                    )
                }
            } else if (uiState.isSearching) {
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

/**
 * Shown while a search is running: a looping animation above a status text that changes every 1.3
 * s and is painted with the gradient brush.
 */
@Composable
fun SearchingUI() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val brush = getGradientBrush()
        // composition stays null until the raw resource has loaded, and LottieAnimation draws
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

        // remember keeps the index across recompositions. It restarts at 0 whenever SearchingUI
        // leaves and re-enters composition.
        var currentIndex by remember { mutableIntStateOf(0) }

        // Cycles through the texts while searching
        LaunchedEffect(Unit) {
            // Keyed on Unit, so the loop starts once per entry into composition and is cancelled
            // only when SearchingUI leaves it.
            while (true) {
                delay(1300)
                // The modulo wraps the index. With three texts it runs 0, 1, 2, 0 and so on, one
                // step per 1300 ms.
                currentIndex = (currentIndex + 1) % texts.size
            }
        }

        // Gradient text. The alpha just under 1 forces an offscreen layer, so the rectangle drawn
        // with SrcIn after the text keeps the brush only where glyph pixels exist.
        Text(
            text = texts[currentIndex],
            textAlign = TextAlign.Center,
            modifier = Modifier
                .graphicsLayer(alpha = 0.99f)
                .drawWithContent {
                    drawContent()
                    drawRect(brush = brush, blendMode = BlendMode.SrcIn)
                }
        )
    }
}

/**
 * Diagonal gradient starting at the top-left. Offset.Infinite as the end makes it reach the far
 * corner of whatever area draws it. It reads color resources, so it must be called during
 * composition.
 */
@Composable
fun getGradientBrush(): Brush {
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

    // Shared with the text field below, so the dialog's modify action can move focus into the
    // query field.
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
    if (uiState.needsMoreData) {
        // The dialog stays while needsMoreData is true, and dismissing routes to cancelSearch. The
        // remembered lambdas are rebuilt only when actions or the keyboard controller change.
        NeedMoreDataDialog(
            onDismissRequest = remember(actions) { { actions.onDismissNeedMoreData() } },
            onModifiedSearchClicked = remember(keyboardController) {
                {
                    // Focuses the field and raises the keyboard so the user can edit the query.
                    // This lambda does not itself change needsMoreData.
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
            // The only item in the list; the LazyColumn supplies scrolling when the field, chips
            // and examples outgrow the screen.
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
 * The query field, the filters the current search already holds and the example queries.
 */
@Composable
fun AISearchContentItem(
    uiState: AISearchFiltersUiState,
    isListening: Boolean,
    actions: AISearchFiltersActions,
    focusRequester: FocusRequester,
    currentSearch: Search?
) {
    // Resolved from string resources on each composition, so the examples follow the device
    // language.
    val examples = listOf(
        stringResource(R.string.search_ai_example_1),
        stringResource(R.string.search_ai_example_2),
        stringResource(R.string.search_ai_example_3),
        stringResource(R.string.search_ai_example_4)
    )
    Column(modifier = Modifier.padding(horizontal = 20.dp)) {
        // Every callback is passed straight from the actions bundle. The field adds only keyboard
        // handling of its own.
        AISearchTextField(
            searchQuery = uiState.searchQuery,
            isListening = isListening,
            onQueryChange = actions.onQueryChange,
            onMicrophoneClick = actions.onMicrophoneClick,
            onClearClick = actions.onClearClick,
            onSearchClick = actions.onSearchClick,
            focusRequester = focusRequester
        )
        // Chips appear only when the current search holds at least one filter; hasActiveFilters
        // defines what counts.
        if (hasActiveFilters(currentSearch)) {
            Spacer(modifier = Modifier.padding(top = 16.dp))
            FilterChipsComponent(search = currentSearch)
        }
        Spacer(modifier = Modifier.padding(top = 16.dp))
        Text(
            text = stringResource(R.string.search_ai_examples),
            modifier = Modifier.padding(bottom = 8.dp),
            color = colorResource(R.color.textColorPrimary),
            style = text_body_xsmall
        )
        // A tap passes the card's own text to onExampleClick, which the fragment routes to
        // viewModel.onExampleClicked.
        examples.forEach { example ->
            ExampleCard(example = example, onClick = { actions.onExampleClick(example) })
        }
    }
}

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
    // Used only to hide the keyboard when the IME search action fires, before the search starts.
    val keyboardController = LocalSoftwareKeyboardController.current

    // Controlled field: it shows searchQuery and reports edits through onQueryChange. The
    // displayed text changes only when the caller supplies a new value.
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
                // The placeholder switches to the listening text during voice input. Like any
                // placeholder, it is visible only while the field is empty.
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
                // The clear button shows only when there is text. Otherwise a 48 dp spacer takes
                // its place, so the microphone keeps its spot at the bottom of the SpaceBetween
                // column.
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

@Composable
fun MicrophoneButton(
    isListening: Boolean,
    onClick: () -> Unit
) {
    // Read once so the Canvas draw block, which is not composable, can use the color.
    val primary1000Color = colorResource(R.color.color_cta_prim_default)

    Box(
        modifier = Modifier
            .size(48.dp)
            .padding(end = 8.dp)
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        // While listening, a filled circle is drawn behind the icon, and the icon switches to the
        // background color to stay visible on it. Otherwise the icon alone is drawn in the primary
        // color.
        if (isListening) {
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
    // Modifier order matters here. The first padding spaces the cards apart, the border and click
    // area cover the card itself, and the inner 8 dp padding sits inside the border.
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
    // Uses the same offscreen-layer and SrcIn technique as the SearchingUI text, so the gradient
    // takes the shape of the painter's opaque pixels.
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
    // A null search has no filters.
    if (search == null) return false
    // Any single condition is enough. String fields count only when non-blank and not "0", so "0"
    // acts as unset: price_min "0" is inactive, "150000" is active. Distance needs orderByDistance
    // plus a non-zero radio, and filter counts when cardinality() is above zero.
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
/**
 * Renders the screen with the UI state's default values, no current search and default actions, so
 * no ViewModel or fragment is needed.
 */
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
        // Shows the searching view on its own, without the screen's state branching.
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
        // Uses a long sentence, so the card is shown wrapping over several lines inside its
        // gradient border.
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
