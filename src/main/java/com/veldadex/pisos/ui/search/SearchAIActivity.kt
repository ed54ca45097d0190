/*
 * Runs a screen where the user types or dictates a free-text search, hands it to
 * SearchAIViewModel, and closes with RESULT_OK once the view model sets redirectToListing.
 * onCreate wires a platform SpeechRecognizer whose callbacks write recognized text and the
 * listening flag into the view model, registers the microphone permission launcher, then hands
 * rendering to Compose. The Compose tree reads uiState and isListening from the view model,
 * switches between the search form and an animated waiting view, and routes every tap back to view
 * model methods. Microphone taps go through handleMicrophoneClick, which checks the permission,
 * uses a shared-preferences flag to tell a first request from a permanent denial, and then starts
 * recognition, requests the permission or offers the settings dialog. currentBaseQuery is shared
 * between startSpeechToText and the listener so that dictated words are appended to whatever was
 * typed before.
 */
package com.veldadex.pisos.ui.search

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.veldadex.pisos.R
import com.veldadex.pisos.domain.locations.AISearchInputMode
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.activity.LocationListenerActivity
import com.veldadex.pisos.ui.search.components.NeedMoreDataComponent
import com.veldadex.pisos.ui.theme.PisosTheme
import com.veldadex.pisos.ui.theme.text_subheading_medium
import kotlinx.coroutines.delay
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class SearchAIActivity : LocationListenerActivity() {

    /**
     * Resolved lazily through Koin on first access, so the listener callbacks and composables all
     * talk to the same instance.
     */
    private val viewModel: SearchAIViewModel by viewModel()

    /**
     * Created in onCreate and destroyed by the DisposableEffect in SearchAISetup; touching it
     * before onCreate throws because it is lateinit.
     */
    lateinit var speechRecognizer: SpeechRecognizer
    /**
     * Snapshot of the query taken when listening starts. Partial and final results are always
     * built from this snapshot, not from the live query, so each new partial result replaces the
     * previous one instead of piling up.
     */
    private var currentBaseQuery = ""
    /**
     * Registered in onCreate because registerForActivityResult must be called before the activity
     * is started.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    /**
     * Value of the "origin" intent extra, or empty when the extra is absent; it is only forwarded
     * to the view model on shortcut clicks.
     */
    var originAccess = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returns the insets untouched, so nothing is consumed here and the Scaffold's safeDrawing
        // padding can still apply them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content)) { _, windowInsets ->
            windowInsets
        }
        originAccess = intent.getStringExtra("origin") ?: ""

        fetchLocationSilently()

        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this)
        speechRecognizer.setRecognitionListener(object : RecognitionListener {
            override fun onResults(results: Bundle?) {
                // A final result marks the query as voice input and clears the listening flag
                // before the text is written.
                viewModel.setInputMode(AISearchInputMode.VOICE)
                viewModel.setListeningState(false)

                // Only the first candidate in the recognition list is used; a null bundle or empty
                // list leaves the query unchanged.
                val matches = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)

                matches?.let {
                    if (it.isNotEmpty()) {
                        // Example: base "two bedrooms" and heard "near the park" give "two
                        // bedrooms near the park"; with a blank base the heard text is used alone,
                        // and trim strips any outer spaces.
                        val finalQuery =
                            if (currentBaseQuery.isNotBlank()) "$currentBaseQuery ${it[0]}"
                            else it[0]

                        viewModel.onQueryChange(finalQuery.trim())
                    }
                }
            }

            // Partial results need EXTRA_PARTIAL_RESULTS set in startSpeechToText; they update the
            // query live while the user speaks.
            override fun onPartialResults(partialResults: Bundle?) {
                val matches =
                    partialResults?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)

                if (!matches.isNullOrEmpty()) {
                    val finalQuery =
                        if (currentBaseQuery.isNotBlank()) "$currentBaseQuery ${matches[0]}"
                        else matches[0]

                    viewModel.onQueryChange(finalQuery.trim())
                }
            }

            // Any error code only clears the listening flag; no message is shown, and the query
            // keeps the last partial text.
            override fun onError(error: Int) {
                viewModel.setListeningState(false)
            }

            // The listening flag turns true only once the recognizer reports it is ready, not when
            // startListening is called.
            override fun onReadyForSpeech(params: Bundle?) {
                viewModel.setListeningState(true)
            }

            override fun onBeginningOfSpeech() { }
            override fun onRmsChanged(rmsdB: Float) { }
            override fun onBufferReceived(buffer: ByteArray?) { }
            // The flag is cleared here, so the UI leaves its listening state before onResults
            // arrives.
            override fun onEndOfSpeech() { viewModel.setListeningState(false) }
            override fun onEvent(eventType: Int, params: Bundle?) { }
        })

        // On grant, recognition starts at once; on denial, the microphone error event is reported
        // and a short toast explains it.
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                startSpeechToText()
            } else {
                PisosApplication.fcmAISearchError(inMicrophoneError = true)
                setToast(getString(R.string.search_ai_permission_denied))
            }
        }

        setContent {
            // The light navigation-bar setting is reapplied each time this content lambda runs.
            val window = (this@SearchAIActivity as Activity).window

            WindowCompat.getInsetsController(
                window,
                window.decorView
            ).isAppearanceLightNavigationBars = true

            SearchAISetup()
        }
    }

    @Composable
    fun SearchAISetup() {
        // collectAsState recomposes this tree on every new state the view model emits.
        val uiState by viewModel.uiState.collectAsState()
        val isListening by viewModel.isListening.collectAsState()

        // The recognizer is released when this composable leaves composition; no new one is
        // created afterwards.
        DisposableEffect(Unit) { onDispose { speechRecognizer.destroy() } }

        // Keyed on the error value, so the effect reruns only when that value changes; only a true
        // value reports the error and shows the toast.
        LaunchedEffect(uiState.error) {
            val error = uiState.error
            if (error == true) {
                PisosApplication.fcmAISearchError(inInternetError = true)
                setToast(getString(R.string.search_ai_error))
            }
        }

        PisosTheme {
            Scaffold(
                modifier = Modifier.windowInsetsPadding(WindowInsets.safeDrawing),
                topBar = {
                    BuildTopBar()
                },
                bottomBar = {
                    BuildBottomBar(isListening, uiState.searchQuery.isNotEmpty())
                },
                containerColor = colorResource(id = R.color.backgroundColorPrimary),
                content = {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // While the view model is loading, the form is swapped for the animated
                        // waiting view.
                        if (uiState.isLoading) {
                            SetSearchingUI()
                        } else {
                            SetUI(uiState, isListening)
                        }
                    }
                }
            )

            // Once the view model sets redirectToListing, the caller receives RESULT_OK and the
            // activity closes.
            if (uiState.redirectToListing) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    @Composable
    internal fun BuildTopBar() {
        val context = LocalContext.current

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.backgroundColorPrimary)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // indication = null removes the ripple; the tap returns RESULT_CANCELED to the
                // caller and closes the screen.
                Image(
                    painter = painterResource(R.drawable.ico_close),
                    contentDescription = stringResource(id = R.string.closed),
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        enabled = true,
                        onClick = {
                            (context as? Activity)?.apply {
                                setResult(Activity.RESULT_CANCELED)
                                finish()
                            }
                        }
                    )
                )

                Spacer(modifier = Modifier.width(24.dp))

                Text(
                    text = stringResource(id = R.string.search_ai_title),
                    color = colorResource(id = R.color.textColorPrimary),
                    style = text_subheading_medium
                )
            }

            Spacer(modifier = Modifier.height(24.dp))

            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = PisosTheme.colors.color_stroke_light
            )
        }
    }

    @Composable
    internal fun SetUI(uiState: SearchAIUiState, isListening: Boolean) {
        // Handed to SearchBar through the shouldBeFocused lambda, so this composable can move
        // focus into the query field.
        val queryFocuser = remember { FocusRequester() }
        val keyboardController = LocalSoftwareKeyboardController.current

        // One-shot trigger: an example tap or the need-more-data action sets it true, the effect
        // focuses the field and shows the keyboard, then resets it to false so the next true fires
        // again.
        var requestFocus by remember { mutableStateOf(false) }

        LaunchedEffect(requestFocus) {
            if (requestFocus) {
                queryFocuser.requestFocus()
                keyboardController?.show()
                requestFocus = false
            }
        }

        val examples = listOf(
            stringResource(R.string.search_ai_example_1),
            stringResource(R.string.search_ai_example_2),
            stringResource(R.string.search_ai_example_3),
            stringResource(R.string.search_ai_example_4)
        )

        LazyColumn(
            modifier = Modifier.padding(20.dp),
            content = {
                item {
                    // Typed changes call onQueryChange with a second argument of true, while voice
                    // results in onCreate use the one-argument form.
                    SearchBar(
                        query = uiState.searchQuery,
                        isListening = isListening,
                        shouldBeFocused = { queryFocuser },
                        onQueryChange = { query -> viewModel.onQueryChange(query, true)},
                        onSearch = { viewModel.onSearchClick(this@SearchAIActivity) },
                        onMicrophoneClick = { handleMicrophoneClick() },
                        onShortcutClick = { code, value, content ->
                            viewModel.onShortcutClick(code, value, content, originAccess)
                        }
                    )

                    // When the view model asks for more data, its component's action puts focus
                    // back on the query field.
                    if (uiState.needMoreData) {
                        Spacer(modifier = Modifier.height(10.dp))
                        NeedMoreDataComponent(onModifiedSearchClicked = { requestFocus = true })
                    }

                    Spacer(modifier = Modifier.height(10.dp))

                    // Tapping an example replaces the query with that text and focuses the field
                    // for editing.
                    ExamplesCarousel(
                        examples = examples,
                        onExampleClick = { text ->
                            viewModel.onQueryChange(text, true)
                            requestFocus = true
                        }
                    )

                    Spacer(modifier = Modifier.height(20.dp))

                    // Location taps go to the view model together with the activity as Context.
                    SearchList(
                        list = uiState.locations,
                        onSearchClick = { loc -> viewModel.onSearchItemClick(loc, this@SearchAIActivity) },
                        modifier = Modifier
                    )
                }
            }
        )
    }

    @Composable
    internal fun BuildBottomBar(isListening: Boolean, isCustomText: Boolean?) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.backgroundColorPrimary)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = PisosTheme.colors.color_stroke_light
            )

            // The button is transparent, so this gradient background is what shows; while
            // listening the whole area fades to 60 percent opacity.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 8.dp)
                    .alpha(if (isListening) 0.6f else 1f)
                    .background(
                        brush = getGradientBrush(),
                        shape = MaterialTheme.shapes.small
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // Taps are forwarded to bottomBarButtonContent, which ignores them while the
                // recognizer is listening.
                Button(
                    onClick = { bottomBarButtonContent(isListening, this@SearchAIActivity, isCustomText) },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent,
                        contentColor = Color.White
                    )
                ) {
                    Text(
                        text = stringResource(id = R.string.search_ai_title),
                        style = text_subheading_medium
                    )
                }
            }
        }
    }

    // Draws the image tinted with the given gradient
    @Composable
    internal fun GradientIcon(
        painter: Painter,
        contentDescription: String?,
        gradient: Brush,
        modifier: Modifier = Modifier
    ) {
        // graphicsLayer with alpha 0.99 forces an offscreen layer, so the SrcAtop gradient is
        // drawn only over the image's own opaque pixels and not over what lies beneath.
        Image(
            painter = painter,
            contentDescription = contentDescription,
            modifier = modifier
                .graphicsLayer(alpha = 0.99f)
                .drawWithContent {
                    drawContent()
                    drawRect(gradient, blendMode = BlendMode.SrcAtop)
                }
        )
    }

    @Composable
    internal fun SetSearchingUI() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 0.dp, horizontal = 20.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The messages below use the same offscreen-layer and SrcAtop technique as
            // GradientIcon, so the gradient colors only the text glyphs.
            val gradient = getGradientBrush()
            val composition by rememberLottieComposition(
                LottieCompositionSpec.RawRes(R.raw.stars_ia)
            )

            LottieAnimation(
                composition = composition,
                modifier = Modifier
                    .size(60.dp)
                    .padding(bottom = 8.dp),
                iterations = LottieConstants.IterateForever
            )

            val messages = listOf(
                stringResource(id = R.string.search_ai_analyzing_request),
                stringResource(id = R.string.search_ai_searching_options),
                stringResource(id = R.string.search_ai_almost_there)
            )

            // Index of the status message shown; remember keeps it across recompositions.
            var index by remember { mutableIntStateOf(0) }

            // Every 1500 ms the index advances and wraps: with three messages it goes 0, 1, 2, 0.
            // The loop ends when this view leaves composition and its effect is cancelled.
            LaunchedEffect(Unit) {
                while (true) {
                    delay(1500)
                    index = (index + 1) % messages.size
                }
            }

            Text(
                text = messages[index],
                modifier = Modifier
                    .graphicsLayer(alpha = 0.99f)
                    .drawWithContent {
                        drawContent()
                        drawRect(gradient, blendMode = BlendMode.SrcAtop)
                    },
                textAlign = TextAlign.Center
            )
        }
    }

    // region
//    Private methods -----------------------------------------------------------------------------------------------------------------------------

    @Composable
    internal fun getGradientBrush(): Brush {
        // Runs from Offset.Zero to Offset.Infinite, which resolves to the top-left and
        // bottom-right corners of whatever area it fills.
        return Brush.linearGradient(
            colors = listOf(
                colorResource(id = R.color.first_gradient),
                colorResource(id = R.color.center_gradient),
                colorResource(id = R.color.end_gradient)
            ),
            start = Offset.Zero,
            end = Offset.Infinite
        )
    }

    @Suppress("DEPRECATION")
    internal fun handleMicrophoneClick() {
        // While listening, a tap stops the recognizer; the final text then still arrives through
        // onResults.
        if (viewModel.isListening.value) speechRecognizer.stopListening()
        else {
            val isGranted = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED

            if (isGranted){
                startSpeechToText()
                return
            }

            // The rationale flag is false both before the first request and after a permanent
            // denial, so the stored preference is used to tell the two apart.
            val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.RECORD_AUDIO
            )

            // Trace: on the first tap the flag is unset, so it is saved and the permission is
            // requested. After one denial the rationale is true, so the else branch saves the flag
            // and asks again. After a permanent denial the rationale is false and the flag is set,
            // so the settings dialog is shown instead.
            if (!shouldShowRationale && ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.RECORD_AUDIO
                ) == PackageManager.PERMISSION_DENIED
            ) {
                // Private preferences file that holds only the has-asked flag used in this method.
                val prefs = getSharedPreferences("ai_search_prefs", MODE_PRIVATE)
                val hasBeenAsked = prefs.getBoolean("has_asked_mic_permission", false)

                if (hasBeenAsked) {
                    showMicrophoneBlockedDialog()
                    PisosApplication.fcmAISearchError(inMicrophoneError = true)
                    return
                } else prefs.edit { putBoolean("has_asked_mic_permission", true) }
            } else getSharedPreferences("ai_search_prefs", MODE_PRIVATE).edit {
                putBoolean("has_asked_mic_permission", true)
            }

            requestPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
        }
    }

    /**
     * The bottom button searches the current query; while the recognizer listens it does nothing.
     */
    private fun bottomBarButtonContent(isListening: Boolean, context: Context, isCustomText: Boolean?) {
        if (!isListening) {
            viewModel.onSearchClick(context)
        }
    }

    /**
     * Opens the system details page for this app, identified by a package URI, so the user can
     * grant the microphone there.
     */
    private fun openAppSettings() {
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", packageName, null)
        }.also(::startActivity)
    }

    private fun setToast(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    /**
     * The dialog offers only the settings button; dismissing it leaves the permission unchanged.
     */
    private fun showMicrophoneBlockedDialog() {
        MaterialAlertDialogBuilder(this, R.style.AlertDialogStyle)
            .setTitle(getString(R.string.search_ai_microphone_blocked_title))
            .setMessage(getString(R.string.search_ai_microphone_blocked_message))
            .setPositiveButton(R.string.search_ai_go_to_settings) { _, _ ->
                openAppSettings()
            }
            .show()
    }

    private fun startSpeechToText() {
        // The current query is captured before listening starts, so dictated text is appended
        // after it.
        currentBaseQuery = viewModel.uiState.value.searchQuery

        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            // Recognition uses the device's default locale as a BCP 47 tag.
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
            putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.search_ai_listening))
            putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)

            // Las claves de auto-stop
            putExtra("android.speech.extras.SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS", 1000L)
            // Both silence lengths are 1000 milliseconds, so about one second of silence ends the
            // input.
            putExtra("android.speech.extras.SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS", 1000L)
        }

        // The listening flag turns true later, in onReadyForSpeech, not here.
        speechRecognizer.startListening(intent)
    }

    // endregion

    // region
//    Preview  ----------------------------------------------------------------------------------------------------------------------------------------------------

    @Preview(showBackground = false)
    @Composable
    private fun SearchAIPreview() {
        // SearchAISetup already applies PisosTheme, so this wrapper nests the theme twice.
        PisosTheme {
            SearchAISetup()
        }
    }

    @Preview(showBackground = false)
    @Composable
    private fun SetSearchingUIPreview() {
        // Renders only the waiting view, with its rotating messages and looping animation.
        PisosTheme {
            SetSearchingUI()
        }
    }

    // endregion
}
