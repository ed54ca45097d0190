/*
 * Lets the user pick paid listing products for each of their properties and send the order.
 * onCreate reads the properties, the products and any preselected ids from the launching intent
 * into fields, then sets the Compose content. On first composition those fields go to the view
 * model's initialize. The screen then renders whatever list the view model's uiState holds.
 * Checkbox toggles, tag choices and the send button are forwarded to the view model, which owns
 * the selection. When the view model publishes a web channel URL, the activity opens
 * WebChannelActivity with it and closes itself.
 */
package com.veldadex.pisos.ui.appChannel

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import com.veldadex.pisos.R
import com.veldadex.pisos.domain.appChannel.models.ContractableProduct
import com.veldadex.pisos.domain.appChannel.models.ProductTag
import com.veldadex.pisos.domain.user.UserProperty
import com.veldadex.pisos.ui.appChannel.composables.PeriodicityProductType
import com.veldadex.pisos.ui.composables.ButtonPrimary
import com.veldadex.pisos.ui.theme.PisosTheme
import com.veldadex.pisos.ui.theme.text_body_large
import com.veldadex.pisos.ui.theme.text_captions_small
import com.veldadex.pisos.ui.theme.text_captions_xsmall
import com.veldadex.pisos.ui.theme.text_heading_small
import com.veldadex.pisos.ui.theme.text_subheading_medium
import java.text.NumberFormat
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The fields below are filled only in onCreate, before setContent, so composables that read them
 * always see the intent values.
 */
class OrderSetupActivity : AppCompatActivity() {

    /**
     * Injected through Koin's viewModel delegate, so the instance is tied to this activity's
     * ViewModelStore.
     */
    private val viewModel: OrderSetupViewModel by viewModel()

    /**
     * Used both as input to initialize and, in PropertyWithProductsView, to decide which property
     * is last so it gets no divider.
     */
    private var userProperties: List<UserProperty> = listOf()
    private var contractableProducts: List<ContractableProduct> = listOf()
    /**
     * An empty string means no property was preselected, and PropertyWithProductsView then ignores
     * periodicityTypeSelectedId.
     */
    private var propertySelectedId: String = ""
    /**
     * Zero when the extra is absent; it is only forwarded to the view model's initialize.
     */
    private var contractableProductSelectedId: Int = 0

    /**
     * Periodicity id requested by the caller; only values above zero are honoured when choosing a
     * property's starting tab.
     */
    internal var periodicityTypeSelectedId: Int = 0

    @Composable
    fun OrderSetupPreview() {
        // Builds fixed sample data for one property with two products of periodicity 5, so no
        // periodicity tabs are shown. The second product has typeId 4 and two tags, so it gets the
        // tag dropdown.
        val productsProperty1 = listOf(
            ContractableProductUIState(
                product = ContractableProduct(
                    productId = 14,
                    typeId = 1,
                    label = "Destacado",
                    price = 9.99,
                    periodicity = 5
                ),
                isChecked = true
            ),
            ContractableProductUIState(
                product = ContractableProduct(
                    productId = 13,
                    typeId = 4,
                    label = "Premium",
                    price = 19.99,
                    periodicity = 5,
                    tags = listOf(ProductTag(1, "Urgente"), ProductTag(2, "Nuevo"))
                ),
                isChecked = false,
                selectedTag = ProductTag(2, "Nuevo")
            )
        )

        val properties = listOf(
            PropertyWithProductsUIState(
                property = UserProperty(
                    id = "1",
                    adId = "abc123",
                    title = "Piso en Madrid"
                ),
                products = productsProperty1
            )
        )

        PisosTheme {
            SetUI(properties)
        }
    }

    @SuppressLint("UnrememberedMutableState")
    @Composable
    fun SetUI(propertiesWithProducts: List<PropertyWithProductsUIState>) {
        val context = LocalContext.current
        // Wraps the view model's enabled state in a remembered holder; the button reads it as
        // isEnabledReviewOrderButton.value.value, taking the current value of that inner state.
        val isEnabledReviewOrderButton = remember { mutableStateOf(viewModel.enabledReviewOrderButtonState) }
        val colors = PisosTheme.colors
        Column(
            modifier = Modifier
                .padding(horizontal = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val interactionSource = remember { MutableInteractionSource() }
            // The close icon and the cancel text both finish the activity; the as? cast gives null
            // for a context that is not an Activity, and the click then does nothing.
            Image(painter = painterResource(R.drawable.ico_close),
                contentDescription = "Close",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = { (context as? Activity)?.finish() }
                    ),
                alignment = Alignment.TopEnd,
                colorFilter = ColorFilter.tint(colors.color_type_dark)
            )
            Text(text = stringResource(R.string.order_setup_title),
                color = colors.color_type_dark,
                style = text_heading_small
            )
            Row(
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .background(colors.color_fill_400, MaterialTheme.shapes.small)
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Image(painter = painterResource(R.drawable.ico_info_new),
                    contentDescription = "info",
                    modifier = Modifier
                        .width(16.dp)
                        .height(16.dp)
                )
                Spacer(modifier = Modifier.padding(4.dp))
                val infoText = stringResource(R.string.order_setup_info)
                // Keyed on the string so the HTML is parsed again only when the resource text
                // changes, not on every recomposition.
                val spanned = remember(infoText) {
                    HtmlCompat.fromHtml(infoText, HtmlCompat.FROM_HTML_MODE_LEGACY)
                }
                // A TextView renders the HTML-formatted info text
                AndroidView(
                    factory = {
                        TextView(context).apply {
                            text = spanned
                        }
                    },
                    modifier = Modifier.fillMaxWidth()
                )
            }
            // weight(1f) makes the list take the height left in the Column, which keeps the cancel
            // and send row pinned below it.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
            ) {
                // The index is passed so each property row can decide whether it is the last one
                // and skip the divider.
                itemsIndexed(propertiesWithProducts) { position, propertyUI ->
                    PropertyWithProductsView(propertyUI, position)
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                Text(text = stringResource(R.string.cancel),
                    modifier = Modifier
                        .clickable(onClick = { (context as? Activity)?.finish() })
                        .padding(vertical = 16.dp)
                        .weight(0.8f),
                    color = colors.primary1000,
                    style = text_body_large,
                    textAlign = TextAlign.Center
                )
                // Only triggers submitOrder; navigation happens later, when the view model
                // publishes a URL to observeViewModel.
                ButtonPrimary(
                    modifier = Modifier.weight(1.2f),
                    onClick = { viewModel.submitOrder() },
                    text = stringResource(R.string.order_setup_send_button),
                    enabled = isEnabledReviewOrderButton.value.value
                )
            }
        }
    }

    @Composable
    fun PropertyWithProductsView(propertyUI: PropertyWithProductsUIState, position: Int) {
        val colors = PisosTheme.colors
        // A property without a title is shown with no heading, only its products.
        propertyUI.property.title?.let { title ->
            Text(text = title,
                color = colors.color_type_dark,
                style = text_subheading_medium
            )
        }
        val products = propertyUI.products
        // The distinct periodicities keep the order in which they first appear among the products,
        // and that order is the order of the tabs.
        val periodicities = products.map { it.product.periodicity }.distinct()
        // Start on the periodicity passed in for the selected property, otherwise on the longest one offered
        val initialPeriodicity = if (propertySelectedId.isNotBlank() &&
            propertyUI.property.id == propertySelectedId &&
            periodicityTypeSelectedId > 0
        ) {
            periodicityTypeSelectedId
        } else {
            // With no products the list is empty, maxOrNull returns null, and the semiannual id is
            // used. For periodicities 1 and 5 with no matching preselection, the screen starts on
            // 5.
            periodicities.maxOrNull() ?: PeriodicityProductType.SEMIANNUAL.id
        }
        // remember has no key, so the starting tab is worked out once per row and later tab clicks
        // are kept across recompositions.
        val selectedPeriodicity = remember { mutableIntStateOf(initialPeriodicity) }
        // Only products of the chosen periodicity are listed; if the chosen id is not among them,
        // no product rows are drawn.
        val updatedList = products.filter { it.product.periodicity == selectedPeriodicity.intValue }
        // The tab row only appears when there is something to switch between; a single periodicity
        // is shown without tabs.
        if (periodicities.size > 1) {
            Spacer(modifier = Modifier.padding(4.dp))
            Row(
                modifier = Modifier
                    .background(colors.color_bg_mid, MaterialTheme.shapes.extraLarge)
                    .padding(vertical = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                periodicities.forEach { periodicity ->
                    val isSelected = periodicity == selectedPeriodicity.intValue
                    val backgroundColor = if (isSelected) {
                        colors.color_cta_prim_default
                    } else {
                        Color.Transparent
                    }
                    val textColor = if (isSelected) {
                        colors.textColorWhite
                    } else {
                        colors.color_type_dark
                    }
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 4.dp)
                            .clip(MaterialTheme.shapes.extraLarge)
                            .background(backgroundColor)
                            .clickable {
                                // The click is tracked with the month label first, then the
                                // selected state changes, and that recomposes the row with the
                                // filtered product list.
                                val monthCount =
                                    PeriodicityProductType.buildMonthText(periodicity)
                                AppChannelTracker(this@OrderSetupActivity).trackTabMonthingAdvertising(
                                    monthCount,
                                    propertyUI.property
                                )
                                selectedPeriodicity.intValue = periodicity
                            }
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            text = PeriodicityProductType.buildMonthText(periodicity),
                            color = textColor,
                            style = text_captions_small
                        )
                    }
                }
            }
        }
        Column(
            horizontalAlignment = Alignment.Start) {
            updatedList.forEach { item ->
                ContractableProductRow(propertyUI.property.id, item)
            }
        }
        // Compares against userProperties rather than the list being drawn: with three user
        // properties, positions 0 and 1 get a divider and position 2 does not.
        if (position < userProperties.size - 1) {
            Spacer(modifier = Modifier.padding(12.dp))
            HorizontalDivider(color = colors.color_stroke_light)
        }
        Spacer(modifier = Modifier.padding(12.dp))
    }

    @Composable
    fun ContractableProductRow(propertyId: String, state: ContractableProductUIState) {
        // The Spanish locale formats prices with a decimal comma, so 9.99 is shown as "9,99 €".
        val formatter = NumberFormat.getNumberInstance(Locale("es", "ES"))
        val product = state.product
        val colors = PisosTheme.colors
        Spacer(modifier = Modifier.padding(8.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier.size(20.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The box shows state.isChecked, not a local flag, so a tap only changes
                        // what is shown once the view model emits an updated uiState.
                        Checkbox(
                            checked = state.isChecked,
                            onCheckedChange = { isChecked ->
                                viewModel.toggleProduct(
                                    propertyId,
                                    product.typeId,
                                    isChecked,
                                    product.periodicity
                                )
                            },
                            colors = CheckboxColors(
                                checkedBoxColor = colors.color_cta_prim_press,
                                checkedCheckmarkColor = colors.textColorWhite,
                                uncheckedCheckmarkColor = CheckboxDefaults.colors().uncheckedCheckmarkColor,
                                uncheckedBoxColor = CheckboxDefaults.colors().uncheckedBoxColor,
                                disabledCheckedBoxColor = CheckboxDefaults.colors().disabledCheckedBoxColor,
                                disabledUncheckedBoxColor = CheckboxDefaults.colors().disabledUncheckedBoxColor,
                                disabledIndeterminateBoxColor = CheckboxDefaults.colors().disabledIndeterminateBoxColor,
                                checkedBorderColor = colors.color_cta_prim_press,
                                uncheckedBorderColor = colors.color_cta_prim_press,
                                disabledBorderColor = CheckboxDefaults.colors().disabledBorderColor,
                                disabledUncheckedBorderColor = CheckboxDefaults.colors().disabledUncheckedBorderColor,
                                disabledIndeterminateBorderColor = CheckboxDefaults.colors().disabledIndeterminateBorderColor
                            )
                        )
                    }
                    Column(
                        modifier = Modifier.padding(start = 8.dp)
                    ) {
                        Text(
                            text = "Anuncio " + product.label,
                            modifier = Modifier.wrapContentWidth(),
                            color = colors.color_type_dark,
                            style = text_body_large
                        )
                        Spacer(modifier = Modifier.padding(vertical = 2.dp))
                        val percentage = product.savingsPercentage
                        // The savings badge needs a known, positive percentage and is shown only
                        // for semiannual products.
                        if (percentage != null && percentage > 0.0 && product.periodicity == PeriodicityProductType.SEMIANNUAL.id) {
                            val savingsText = stringResource(R.string.savings_percentage)
                            // toInt truncates, so a saving of 33.7 is shown as 33, and a "%" sign
                            // is added after the formatted string.
                            val text = String.format(savingsText, percentage.toInt())
                            Row(
                                modifier = Modifier
                                    .background(colors.secondary400, MaterialTheme.shapes.extraLarge)
                                    .padding(horizontal = 8.dp, vertical = 4.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(painter = painterResource(R.drawable.ico_star),
                                    contentDescription = "star",
                                    colorFilter = ColorFilter.tint(colors.color_icons_dark))
                                Spacer(modifier = Modifier.padding(horizontal = .5.dp))
                                Text(
                                    text = "$text%",
                                    modifier = Modifier
                                        .wrapContentWidth()
                                        .padding(start = 8.dp),
                                    color = colors.color_type_dark,
                                    style = text_captions_xsmall
                                )
                            }
                        }
                    }
                }
                Text(
                    text = "${formatter.format(product.price)} €",
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(start = 8.dp),
                    color = colors.color_type_dark,
                    style = text_heading_small
                )
            }
            // Only products with typeId 4 can carry a tag picker; null or empty tag lists show
            // nothing.
            if (product.typeId == 4) {
                product.tags?.takeIf { it.isNotEmpty() }?.let { tags ->
                    Spacer(modifier = Modifier.padding(8.dp))
                    // The chosen tag is sent to the view model together with the property and
                    // product type, and the dropdown shows state.selectedTag as it comes back.
                    ProductTagDropdown(
                        tags = tags,
                        tag = state.selectedTag,
                        onTagSelected = {
                            viewModel.selectTag(propertyId, product.typeId, it)
                        }
                    )
                }
            }
        }
    }

    @SuppressLint("UnrememberedMutableState")
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun ProductTagDropdown(
        tags: List<ProductTag>,
        tag: ProductTag?,
        onTagSelected: (ProductTag) -> Unit
    ) {
        // Open or closed state for this dropdown; the same holder is handed to both the text field
        // and the menu below.
        val isExpanded = remember { mutableStateOf(false) }
        // onExpandedChange ignores the value it is passed and just flips the current state on each
        // call.
        ExposedDropdownMenuBox(
            expanded = isExpanded.value,
            onExpandedChange = { isExpanded.value = !isExpanded.value },
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp)
        ) {
            TagOutlinedTextField(tag, isExpanded)
            TagDropdownMenu(isExpanded, tags, onTagSelected)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reads the extras as Serializable; if one is missing or is not an ArrayList, the as? cast
        // gives null and an empty list is used instead.
        userProperties = intent.getSerializableExtra("userProperties") as? ArrayList<UserProperty> ?: arrayListOf()
        contractableProducts = intent.getSerializableExtra("contractableProducts") as? ArrayList<ContractableProduct> ?: arrayListOf()
        // Missing id extras fall back to "" and 0, the values that PropertyWithProductsView treats
        // as meaning no preselection.
        propertySelectedId = intent.getStringExtra("propertySelectedId") ?: ""
        contractableProductSelectedId = intent.getIntExtra("contractableProductSelectedId", 0)
        periodicityTypeSelectedId = intent.getIntExtra("periodicityTypeSelectedId", 0)

        // Content is set after all fields are assigned, so OrderSetup's initialize call gets the
        // intent values.
        setContent {
            OrderSetup()
        }

        // The observer is tied to this activity's lifecycle, so URL events are only delivered
        // while the activity is at least started.
        observeViewModel()
    }

        @Composable
        fun OrderSetup() {
            // Each new uiState emission recomposes SetUI with the updated list of properties and
            // their product states.
            val uiState = viewModel.uiState.collectAsState()
            // The Unit key makes initialize run once when OrderSetup enters composition, not on
            // every recomposition.
            LaunchedEffect(Unit) {
                viewModel.initialize(
                    userProperties,
                    contractableProducts,
                    propertySelectedId,
                    contractableProductSelectedId,
                    periodicityTypeSelectedId
                )
            }
            PisosTheme {
                Scaffold(
                    containerColor = colorResource(R.color.backgroundColorPrimary),
                    content = { SetUI(uiState.value) }
                )
            }
        }

    private fun observeViewModel() {
        // Each URL the view model publishes opens the web channel screen, with the URL passed
        // under the extra key shown.
        viewModel.onGetWebChannelUrlSuccess.observe(this) { url ->
            val intent = Intent(this, WebChannelActivity::class.java).apply {
                putExtra("com.veldadex.pisos.webchannel.url", url)
            }
            startActivity(intent)
            // Finishing right after starting the web channel screen removes this screen from the
            // back stack, so pressing back does not return to it.
            finish()
        }
    }
}
