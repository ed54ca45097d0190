/*
 * Renders the app-channel purchase module: contractable products for one chosen billing
 * periodicity, each tagged with the user's current status for it, plus an upgrade sheet. The sheet
 * prices the highlighted product minus the value of the days left on an active featured product.
 * AppChannelModuleComposable filters products by the selected periodicity and works out exclusive
 * state, featured state and the pro-rated discount once per composition. It then hands each
 * product to BuildContratableProductRow, which picks border, badge, button and price layout from
 * the status. Rows report clicks either through onActivateProductClick or through a callback that
 * sets the upgrade target, and a non-null target opens UpgradeProductBottomSheet. The top-level
 * context and product list are overwritten on every composition of the main composable, and the
 * shared formatters serve all functions here.
 */
package com.veldadex.pisos.ui.appChannel.composables

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import coil.compose.AsyncImage
import com.veldadex.pisos.R
import com.veldadex.pisos.data.property.ProductType
import com.veldadex.pisos.domain.appChannel.models.ContractableProduct
import com.veldadex.pisos.domain.user.UserPropertyProduct
import com.veldadex.pisos.ui.PisosApplication.OperationType
import com.veldadex.pisos.ui.appChannel.mocked.mockedContractableProducts
import com.veldadex.pisos.ui.composables.ButtonPrimary
import com.veldadex.pisos.ui.composables.ButtonPrimaryOutlined
import com.veldadex.pisos.ui.composables.ButtonTextLink
import com.veldadex.pisos.ui.theme.PisosTheme
import com.veldadex.pisos.ui.theme.text_body_xxxsmall
import com.veldadex.pisos.ui.theme.text_captions_small
import com.veldadex.pisos.ui.theme.text_captions_xsmall
import com.veldadex.pisos.ui.theme.text_heading_large
import com.veldadex.pisos.ui.theme.text_heading_xxsmall
import com.veldadex.pisos.ui.theme.text_subheading_medium
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Reassigned from screenContext each time AppChannelModuleComposable composes; as a lateinit
 * property, reading it before the first such composition throws
 * UninitializedPropertyAccessException.
 */
internal lateinit var context: Context
/**
 * Holds the full list from the latest composition, every periodicity included; the featured
 * purchase price lookup reads it, so that lookup is not limited to the selected periodicity tab.
 */
private var contractableProductsList: List<ContractableProduct>? = null
/**
 * Spanish number style with exactly two decimals, used for every price shown here: 12345.5 becomes
 * "12.345,50" and 9.999 rounds to "10,00".
 */
private val formatter: NumberFormat = NumberFormat.getNumberInstance(Locale("es", "ES")).apply {
    minimumFractionDigits = 2
    maximumFractionDigits = 2
}
/**
 * Parses date-time strings that carry no zone part, in the device zone. DateFormat.parse(String)
 * reads from the start of the text and may leave trailing text such as fractional seconds or an
 * offset unused. Text that does not begin with this pattern, an empty string included, throws
 * ParseException.
 */
private val formatterDate: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())

/**
 * screenContext must be non-null, and a null userPropertyProducts is handled as a user with no
 * products. onActivateProductClick receives the row's status (UNDEFINED, ACTIVE or ORDER_PENDING),
 * the product type id and the periodicity.
 */
@Composable
fun AppChannelModuleComposable(
    modifier: Modifier = Modifier,
    userPropertyProducts: List<UserPropertyProduct>?,
    allContractableProducts: List<ContractableProduct> = listOf(),
    onActivateProductClick: (status: StatusProduct, typeProduct: Int, periodicity: Int) -> Unit = { _, _, _ -> },
    screenContext: Context?,
    propertyOperationTypeId: Int,
) {
    // The !! throws NullPointerException when screenContext is null, before anything is drawn.
    context = screenContext!!
    contractableProductsList = allContractableProducts
    // distinct() keeps first-seen order, so the tabs follow the order in which periodicities
    // appear in the input list.
    val periodicitiesProduct: List<Int> = allContractableProducts.map { it.periodicity }.distinct()
    // The largest periodicity id becomes the initial tab; with an empty list SEMIANNUAL.id is used
    // and no rows are drawn.
    val maxPeriodicity = periodicitiesProduct.maxOrNull() ?: PeriodicityProductType.SEMIANNUAL.id
    // remember has no key, so this initial value applies only on first composition. Later changes
    // to the product list do not move the selection; only a tab click writes it, which recomposes
    // and re-filters the rows below.
    var periodicityTypeSelected: Int by remember { mutableIntStateOf(maxPeriodicity) }
    // Every row, the highlighted product and the featured label lookup below use only this subset.
    val productsPerPeriodicity = allContractableProducts
        .filter { it.periodicity == periodicityTypeSelected }
    // Upgrade target, set by a row's upgrade button or the premium link and cleared by the sheet's
    // dismiss and not-interested callbacks; while non-null and the user has a featured product,
    // the bottom sheet is shown.
    var productToUpgrade by remember { mutableStateOf< ContractableProduct?>(null) }
    var pendingToPay by remember { mutableDoubleStateOf(0.0) }
    val default = 0.0
    // The onBuyClick lambda captures this variable itself, so at click time it holds whatever the
    // row loop last assigned during the latest composition.
    var upgradeStatus = StatusProduct.UNDEFINED //have to be defaulted to undefined

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = PisosTheme.colors.color_bg_mid,
                shape = MaterialTheme.shapes.small,
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.app_channel_title),
            color = PisosTheme.colors.color_type_dark,
            style = text_heading_xxsmall,
        )
        // Tabs are drawn only when two or more periodicities exist; with a single one it is
        // already the selection and there is nothing to switch.
        if (periodicitiesProduct.size > 1) {
            Spacer(Modifier.padding(4.dp))
            // Buttons
            Row(
                modifier = Modifier
                    .background(
                        color = PisosTheme.colors.color_bg_main,
                        shape = MaterialTheme.shapes.extraLarge,
                    )
                    .padding(vertical = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                for (period in periodicitiesProduct) {
                    val isSelected = period == periodicityTypeSelected
                    // The selected tab gets a blue pill with white text; the others stay
                    // transparent with dark text.
                    val bgColor = if (isSelected) { PisosTheme.colors.indomio_blue } else { Color.Transparent }
                    val textColor = if (isSelected) { PisosTheme.colors.textColorWhite } else { PisosTheme.colors.color_type_dark }
                    val labelText = PeriodicityProductType.buildMonthText(period)
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 4.dp)
                            .clip(MaterialTheme.shapes.extraLarge)
                            .background(bgColor)
                            .clickable {
                                periodicityTypeSelected = period // Usa la función de actualización de estado
                            }
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Text(
                            text = labelText,
                            color = textColor,
                            style = text_captions_small,
                        )
                    }
                }
            }
        }
        Spacer(Modifier.padding(8.dp))
        // To get status and values before have all products built
        val prodExclusive = userPropertyProducts?.firstOrNull { product ->
            product.id == ProductType.EXCLUSIVE.type
        }
        // False when the user has no exclusive product or it is in any status other than ACTIVE; a
        // null userPropertyProducts also gives false because null never equals the id.
        val prodIsExclusive = prodExclusive?.statusId == StatusProduct.ACTIVE.id
        val prodFeatured = userPropertyProducts?.firstOrNull { product ->
            product.id == ProductType.FEATURED.type
        }
        // First highlighted product of the selected periodicity. When none exists, no discounted
        // price is computed and the sheet receives an empty name and a price of "0,00".
        val productHighlighted = productsPerPeriodicity.firstOrNull { prodHl -> prodHl.highlighted }
        var expiredDate = ""
        var labelProduct = ""
        var prodFeaturedExists = false
        // Only an ACTIVE featured product fills the expiry, label and flag; a featured product in
        // another status leaves them empty and false, yet still lets the sheet open below.
        if (prodFeatured != null && prodFeatured.statusId == StatusProduct.ACTIVE.id) {
            expiredDate = prodFeatured.validTo.orEmpty()
            // The label comes from the product in the selected periodicity whose typeId equals the
            // user product's id, and is empty when none matches.
            labelProduct = productsPerPeriodicity.firstOrNull { product ->
                product.typeId == prodFeatured.id
            }?.label.orEmpty()
            prodFeaturedExists = true
        }
        // validFrom is read whatever the featured status is, so a non-active featured product
        // still drives the period length below.
        val dateValidFrom: Date? = prodFeatured?.validFrom?.let { formatterDate.parse(it) }
        var dateUpgrade: Long = 0
        if (dateValidFrom != null) {
            // Whole days from validFrom to validTo, truncated toward zero, or 0 when validTo
            // cannot be parsed.
            dateUpgrade =
                calculateDaysDifference(prodFeatured?.validTo.orEmpty(), dateValidFrom)
        }
        // featured product purchase information
        var productPurchasePeriod = PeriodicityProductType.QUARTERLY.days
        var periodicityProductSelected = PeriodicityProductType.QUARTERLY.id
        // A contracted period at least SEMIANNUAL.days long is priced as semiannual; anything
        // shorter, including 0 when no dates are known, keeps the quarterly defaults set just
        // above.
        if (dateUpgrade >= PeriodicityProductType.SEMIANNUAL.days) {
            productPurchasePeriod = PeriodicityProductType.SEMIANNUAL.days
            periodicityProductSelected = PeriodicityProductType.SEMIANNUAL.id
        }
        // Searches the full product list, not the selected tab, for the featured product at the
        // inferred periodicity. If none exists the price is 0.0, and so are the per-day price and
        // the discount.
        val priceProductPurchase = contractableProductsList?.firstOrNull{ product ->
            product.typeId == ProductType.FEATURED.type && product.periodicity == periodicityProductSelected
        }?.price ?: 0.0
        val pricePerDayFeatured = priceProductPurchase / productPurchasePeriod
        // Days from now until the featured product expires, so it counts the days still left. An
        // empty expiredDate (featured not active) fails to parse and gives 0, and an expiry
        // already past gives a negative count.
        val usedDays = calculateDaysDifference(expiredDate, Date())
        // Value of the remaining featured days, later subtracted from the highlighted price. For
        // example, a purchase price of 45.0 over a period of 90 days gives a daily rate of 0.5,
        // and 20 remaining days give 10.0.
        val totalUsedPrice = pricePerDayFeatured * usedDays
        // exclusive product purchase information
        var result = ""
        // result stays empty unless a highlighted product with a positive price exists, and rows
        // then show their normal price. Example: 60.0 minus a 10.0 discount formats as "50,00".
        if (productHighlighted != null && productHighlighted.price > default) {
            val priceExclusiveCalculate = productHighlighted.price - totalUsedPrice
            result = formatter.format(priceExclusiveCalculate)
        }

        for (productInfo in productsPerPeriodicity) {
            // User products are matched by their id against the contractable product's typeId, so
            // every periodicity variant of one type maps to the same user product.
            val prodUser = userPropertyProducts?.firstOrNull { product ->
                product.id == productInfo.typeId
            }
            // True only when the matched user product is the exclusive one; with no match it is
            // false, so such a row is shown only while exclusive is not active.
            val prodExclusiveUser = prodUser?.id == ProductType.EXCLUSIVE.type
            if (prodExclusiveUser || !prodIsExclusive) { // do not show other products if exclusive is active
                val userPropertyProductStatus = prodUser?.statusId
                // Order matters: ACTIVE wins, and any other status, including none, is UNDEFINED
                // unless it is ORDER_PENDING. A pending order counts only for the product whose id
                // equals the user product's typeId; other variants of that type stay UNDEFINED.
                val status = when {
                    userPropertyProductStatus == StatusProduct.ACTIVE.id -> StatusProduct.ACTIVE
                    userPropertyProductStatus != StatusProduct.ORDER_PENDING.id -> StatusProduct.UNDEFINED
                    prodUser?.typeId != productInfo.id -> StatusProduct.UNDEFINED
                    else -> StatusProduct.ORDER_PENDING
                }
                // Records the status of the product being upgraded for the sheet's buy callback;
                // if that product is not among the rows drawn, the value stays UNDEFINED.
                if (productInfo == productToUpgrade) upgradeStatus = status
                val priceFormatted = formatter.format(productInfo.price)
                val price = stringResource(R.string.price_down_template).format(priceFormatted)
                // Every row receives the same finalPrice and hasFeaturedProduct values, and a row
                // uses them only when it is highlighted. expiredDate is the user product's validTo
                // shown as dd/MM/yyyy, or empty. An upgrade request without a product (the premium
                // link passes null) falls back to productHighlighted.
                BuildContratableProductRow(
                    product = productInfo,
                    priceText = price,
                    status = status,
                    monthText = PeriodicityProductType.buildMonthText(periodicityTypeSelected),
                    expiredDate = formatDate(prodUser?.validTo),
                    finalPrice = result,
                    onActivateProductClick = onActivateProductClick,
                    propertyOperationTypeId = propertyOperationTypeId,
                    hasFeaturedProduct = prodFeaturedExists,
                    onUpgradeProductClick = {
                        productToUpgrade = it ?: productHighlighted
                    },
                )
                Spacer(Modifier.padding(8.dp))
            }
        }
        // Both conditions are required: a selected upgrade target and a featured product on the
        // user, whatever its status.
        if (productToUpgrade != null && prodFeatured != null) {
            // pendingDays shows the remaining featured days and totalDiscount their value;
            // finalPrice is the same discounted string the highlighted row shows. Buying passes
            // the recorded upgradeStatus and the target's type and periodicity, or 0 for each when
            // the target has been cleared.
            UpgradeProductBottomSheet(
                endDateOfContractedProduct = formatDate(expiredDate),
                contractedProductName = labelProduct.uppercase(),
                highlightedProductName = productHighlighted?.label?.uppercase().orEmpty(),
                priceHighlightedProduct = formatter.format(productHighlighted?.price ?: default),
                monthSelectedText = PeriodicityProductType.buildMonthText(
                    periodicityTypeSelected,
                ),
                pendingDays = usedDays,
                totalDiscount = formatter.format(totalUsedPrice),
                finalPrice = result,
                onDismiss = { productToUpgrade = null },
                onNotInteresstedClick = { productToUpgrade = null },
                onBuyClick = { onActivateProductClick(upgradeStatus, productToUpgrade?.typeId ?: 0, productToUpgrade?.periodicity ?: 0) },
            )
        }
    }
}

/**
 * The three module previews differ only in the status and exclusive flag handed to
 * AppChannelModuleComposableProvider; the dark one also sets isDarkTheme.
 */
@Preview(
    name = "Day mode",
    showBackground = true,
    showSystemUi = true
)
@Composable
private fun AppChannelModuleComposableActivePreview() {
    PisosTheme {
        AppChannelModuleComposableProvider(
            productStatus = StatusProduct.ACTIVE,
            isExclusiveActive = true,
        )
    }
}

@Preview(
    name = "Day mode",
    showBackground = true,
    showSystemUi = true
)
@Composable
private fun AppChannelModuleComposablePendingOrderPreview() {
    PisosTheme {
        AppChannelModuleComposableProvider(
            productStatus = StatusProduct.ORDER_PENDING,
            isExclusiveActive = false,
        )
    }
}

@Preview(
    name = "Dark mode",
    showBackground = true,
    showSystemUi = true
)
@Composable
private fun AppChannelModuleComposablePreviewDark() {
    PisosTheme(isDarkTheme = true) {
        AppChannelModuleComposableProvider(
            productStatus = StatusProduct.UNDEFINED,
            isExclusiveActive = false,
        )
    }
}

/**
 * Draws one product card. status drives the border, badge, button label and whether the
 * description or the premium link appears, while finalPrice and hasFeaturedProduct matter only for
 * highlighted products. Buy and pay clicks go to onActivateProductClick, and upgrade clicks go to
 * onUpgradeProductClick.
 */
@Composable
private fun BuildContratableProductRow(
    product: ContractableProduct,
    priceText: String,
    status: StatusProduct = StatusProduct.UNDEFINED,
    monthText: String,
    expiredDate: String? = "",
    finalPrice: String? = "",
    onActivateProductClick: (status: StatusProduct, productType: Int, periodicity: Int) -> Unit = { _, _, _ -> },
    propertyOperationTypeId: Int,
    hasFeaturedProduct: Boolean,
    onUpgradeProductClick: (ContractableProduct?) -> Unit,
) {
    val borderColor: Color
    val badgeColor: Color
    val border: Dp
    val badgeIcon: Painter
    val defaultBtnName = stringResource(R.string.buy_product)
    // The default label fills the buy_product template with the upper-cased product label; the
    // ACTIVE and ORDER_PENDING branches below replace it.
    var btnName = defaultBtnName.format(product.label?.uppercase())
    var badgeInfo = ""
    // Per-row toggle for the property photo, kept across recompositions by remember; the arrow
    // icon just below flips with it.
    var isImageVisible by remember { mutableStateOf(false) }
    val photo = if (isImageVisible) {
        painterResource(id = R.drawable.ico_arrow_bottom_new)
    } else {
        painterResource(id = R.drawable.ico_arrow_top)
    }
    // Daily rate from the full, undiscounted price and the days of the product's own periodicity.
    // For example, 45.0 over a 90-day period would show "0,50".
    val periodicityPurchased = PeriodicityProductType.fromId(product.periodicity).days
    val priceExclusiveCalculated = product.price / periodicityPurchased
    val exclusivePriceInDayFormatted = formatter.format(priceExclusiveCalculated)

    // Exclusive products describe a sale or a rental depending on the property's operation type,
    // and featured ones share one text. Any other type gets an empty description, which is then
    // not drawn.
    val description = if (product.typeId == ProductType.EXCLUSIVE.type) {
        if (propertyOperationTypeId == OperationType.SALE.typeId) {
            stringResource(R.string.for_sell_in_the_lowest_time_possible)
        } else {
            stringResource(R.string.for_rent_in_the_lowest_time_possible)
        }
    } else if (product.typeId == ProductType.FEATURED.type) {
        stringResource(R.string.for_highlight_your_ad)
    } else {
        ""
    }
    // border, badgeColor, borderColor and badgeIcon are vals, so each branch must assign all four
    // exactly once.
    when (status) { // Style
        StatusProduct.ACTIVE -> {
            border = 1.dp
            badgeColor = PisosTheme.colors.stateColorOkSecondary
            borderColor = PisosTheme.colors.stateColorOkPrimary
            badgeIcon = painterResource(id = R.drawable.ico_ok)
            badgeInfo = stringResource(R.string.active_until).format(expiredDate)
            btnName = stringResource(R.string.expand)
            if (monthText.isNotEmpty()) {
                // Produces the expand text, a space, then monthText.
                btnName = "%s %s".format(btnName, monthText)
            }
        }
        StatusProduct.ORDER_PENDING -> {
            border = 1.dp
            badgeColor = PisosTheme.colors.stateColorWarningSecondary
            borderColor = PisosTheme.colors.stateColorWarningPrimary
            badgeIcon = painterResource(id = R.drawable.ico_warning_yellow)
            badgeInfo = stringResource(R.string.pending_pay)
            btnName = stringResource(R.string.pay_now)
        }
        else -> {
            // A 0.dp width equals Dp.Hairline, which Compose's border draws one pixel wide, so
            // highlighted products still get a thin CTA-coloured outline while the others get a
            // transparent one.
            border = 0.dp
            borderColor = if (product.highlighted) {
                PisosTheme.colors.color_cta_prim_default
            } else {
                Color.Transparent
            }
            // For UNDEFINED the badge row below is skipped, so these badge values are not seen in
            // that case.
            badgeColor = Color.Transparent
            badgeIcon = painterResource(id = R.drawable.ic_info)
        }
    }
    val productName = product.label?.uppercase().orEmpty()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                width = border,
                color = borderColor,
                shape = MaterialTheme.shapes.small,
            )
            .background(
                color = PisosTheme.colors.color_bg_main,
                shape = MaterialTheme.shapes.small,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Header info (starred bar)
        if (product.highlighted &&
            product.savingsPercentage?.let { it > 0 } == true
        ) {
            // Reached only for highlighted products whose savingsPercentage is above zero. A null
            // savingsPercentage hides the bar.
            val infoBoxBgColor = PisosTheme.colors.secondary400
            var infoBoxText = stringResource(R.string.best_option)
            if (product.periodicity == PeriodicityProductType.SEMIANNUAL.id) {
                // The !! cannot fail because the condition above requires a non-null value. Only
                // semiannual products get the savings part; 15.7 is truncated to 15, and the text
                // becomes the best-option text, a bullet, the savings text and a literal percent
                // sign from %%.
                infoBoxText = stringResource(R.string.savings_percentage).format(product.savingsPercentage!!.toInt()).let {
                    "%s • %s%%".format(infoBoxText, it)
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .background(
                        color = infoBoxBgColor,
                        shape = RoundedCornerShape(
                            topStart = 8.dp,
                            topEnd = 8.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 0.dp,
                        ),
                    )
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ico_star),
                    contentDescription = "star",
                )
                Spacer(modifier = Modifier.padding(4.dp))
                Text(
                    text = infoBoxText,
                    color = PisosTheme.colors.color_type_dark,
                    style = text_captions_small,
                )
            }
        }
        Spacer(modifier = Modifier.padding(8.dp))
        // Title
        Text(
            text = productName,
            modifier = Modifier.fillMaxWidth().padding(
                start = 16.dp,
                top = 0.dp, end = 16.dp,
                bottom = 0.dp,
            ),
            color = PisosTheme.colors.color_type_dark,
            style = text_subheading_medium,
        )
        // The status badge appears for every status other than UNDEFINED, using the colours, icon
        // and text chosen above.
        if (status != StatusProduct.UNDEFINED) {
            /////  Bottom info (active until)
            Spacer(modifier = Modifier.padding(6.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom,
            ) {
                //// Activeuntil
                Row(
                    modifier = Modifier
                        .border(
                            width = 0.dp,
                            color = Color.Transparent,
                            shape = MaterialTheme.shapes.extraLarge,
                        )
                        .background(
                            color = badgeColor,
                            shape = MaterialTheme.shapes.extraLarge,
                        )
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        painter = badgeIcon,
                        modifier = Modifier.width(16.dp).height(16.dp),
                        contentDescription = "status",
                    )
                    Spacer(modifier = Modifier.padding(2.dp))
                    Text(
                        text = badgeInfo,
                        color = PisosTheme.colors.color_type_dark,
                        style = text_captions_xsmall,
                    )
                }
            }
        }
        // Prices, button and information
        Spacer(modifier = Modifier.padding(6.dp))
        //// Content section
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            //// Description
            if (product.highlighted ||
                status != StatusProduct.ACTIVE
            ) {
                // Reached for highlighted products and any non-ACTIVE product; a blank description
                // draws nothing.
                if (description.isNotBlank()) {
                    Text(
                        text = description,
                        modifier = Modifier.padding(bottom = 12.dp),
                        color = PisosTheme.colors.color_type_dark,
                        style = text_captions_small,
                    )
                }
            } else {
                // An ACTIVE non-highlighted product shows a premium link instead. It passes null,
                // and the parent then targets its highlighted product.
                val titleActivatePremium = stringResource(R.string.active_premium_title)
                Text(
                    text = titleActivatePremium,
                    modifier = Modifier
                        .padding(bottom = 13.dp)
                        .clickable {
                            onUpgradeProductClick(null)
                        },
                    color = PisosTheme.colors.primary1000,
                    style = text_body_xxxsmall,
                )
            }
            //// Price
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The plain price is shown unless all three hold: a non-empty discounted price, an
                // active featured product and a highlighted row. Then the discounted amount is
                // shown large, with the original struck through beside it.
                if (finalPrice.isNullOrEmpty() || !hasFeaturedProduct || !product.highlighted) {
                    Text(
                        text = priceText,
                        Modifier.alignBy(LastBaseline),
                        color = PisosTheme.colors.color_type_dark,
                        style = text_heading_large,
                    )
                } else {
                    Text(
                        text = finalPrice,
                        Modifier.alignBy(LastBaseline),
                        color = PisosTheme.colors.color_type_dark,
                        style = text_heading_large,
                    )
                    Spacer(modifier = Modifier.padding(4.dp))
                    Text(
                        text = priceText,
                        Modifier.alignBy(LastBaseline),
                        color = PisosTheme.colors.color_type_dark,
                        style = text_captions_xsmall.copy(textDecoration = TextDecoration.LineThrough),
                    )
                }
                Spacer(modifier = Modifier.padding(4.dp))
                // alignBy(LastBaseline) lines up the large and small texts on their last baseline
                // rather than their tops.
                Text(
                    text = stringResource(R.string.iva_included),
                    Modifier.alignBy(LastBaseline),
                    color = PisosTheme.colors.color_type_mid,
                    style = text_captions_xsmall,
                )
            }
            // Uses the undiscounted daily rate computed above, even when a discounted price is
            // shown.
            Text(
                text = "$exclusivePriceInDayFormatted € / día",
                color = PisosTheme.colors.color_type_mid,
                style = text_captions_xsmall,
            )

            //// Pay button
            Spacer(modifier = Modifier.padding(6.dp))
            // A highlighted row uses a filled button: an upgrade button that opens the sheet when
            // the user has an active featured product, otherwise the buy, expand or pay button.
            // Other rows use an outlined version of that button.
            if (product.highlighted) {
                if (hasFeaturedProduct) {
                    val upgradeProductLabel = stringResource(id = R.string.improve_visibility).uppercase()
                    ButtonPrimary(
                        modifier = Modifier.fillMaxWidth().height(36.dp),
                        onClick = { onUpgradeProductClick(product) },
                        text = upgradeProductLabel,
                        enabled = true,
                        textStyle = text_body_xxxsmall,
                        containerColor = colorResource(R.color.backgroundColorOffer),
                    )
                } else {
                    ButtonPrimary(
                        modifier = Modifier.fillMaxWidth().height(36.dp),
                        onClick = { onActivateProductClick(status, product.typeId, product.periodicity) },
                        text = btnName,
                        enabled = true,
                        textStyle = text_body_xxxsmall,
                    )
                }
            } else {
                ButtonPrimaryOutlined(
                    modifier = Modifier.fillMaxWidth().height(36.dp),
                    onClick = { onActivateProductClick(status, product.typeId, product.periodicity) },
                    text = btnName,
                    textStyle = text_body_xxxsmall,
                )
            }
            //// Information Texts
            Spacer(modifier = Modifier.padding(6.dp))
            // Adds three check-marked lines for exclusive or featured products, and nothing for
            // other types.
            BuildInformationTexts(product)
            Spacer(modifier = Modifier.padding(3.dp))

            //// Show my property
            if (!product.imageUrl.isNullOrEmpty()) {
                // Drawn only when the product has a non-empty imageUrl; both the link text and the
                // arrow icon flip isImageVisible.
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    val showMyPropertyLabel = stringResource(R.string.show_my_property)
                    ButtonTextLink(
                        onClick = { isImageVisible = !isImageVisible },
                        text = showMyPropertyLabel,
                        textStyle = text_body_xxxsmall,
                    )
                    Spacer(modifier = Modifier.padding(horizontal = 4.dp))
                    Image(
                        painter = photo,
                        contentDescription = "show",
                        modifier = Modifier.width(16.dp).height(16.dp).clickable {
                            isImageVisible = !isImageVisible
                        },
                        colorFilter = ColorFilter.tint(PisosTheme.colors.color_cta_prim_default),
                    )
                }
                // Coil's AsyncImage loads the image only while it is visible and scales it to fill
                // the width.
                if (isImageVisible) {
                    AsyncImage(
                        model = product.imageUrl,
                        contentDescription = "Product Image",
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = ContentScale.FillWidth,
                    )
                }
            }
            //// Final spacer
            Spacer(modifier = Modifier.padding(6.dp))
        }
    }
}

/* Information */
@Composable
fun BuildInformationTexts(product: ContractableProduct) {
    // Each text resource goes through SetInformation, which parses it as HTML.
    if (product.typeId == ProductType.EXCLUSIVE.type) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SetInformation(stringResource(R.string.exclusive_product_description_text_1))
            SetInformation(stringResource(R.string.exclusive_product_description_text_2))
            SetInformation(stringResource(R.string.exclusive_product_description_text_3))
        }
    } else if (product.typeId == ProductType.FEATURED.type) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SetInformation(stringResource(R.string.featured_product_description_text_1))
            SetInformation(stringResource(R.string.featured_product_description_text_2))
            SetInformation(stringResource(R.string.featured_product_description_text_3))
        }
    }
}

@Preview(
    name = "Product Row",
    showBackground = true,
    showSystemUi = true
)
/**
 * Shows one mocked row in each status: ACTIVE for a rental with a featured product, then UNDEFINED
 * and ORDER_PENDING for a sale.
 */
@Composable
private fun ProductsPreview() {
    Column(
        modifier = Modifier.padding(32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        BuildContratableProductRow(
            product = mockedContractableProducts.first(),
            priceText = "9,9 €/mes",
            status = StatusProduct.ACTIVE,
            monthText = "3 meses",
            expiredDate = "15/09/2023",
            propertyOperationTypeId = OperationType.RENT.typeId,
            hasFeaturedProduct = true,
            onUpgradeProductClick = {},
        )
        Spacer(modifier = Modifier.height(8.dp))
        BuildContratableProductRow(
            product = mockedContractableProducts[1],
            priceText = "19,9 €/mes",
            status = StatusProduct.UNDEFINED,
            monthText = "3 meses",
            propertyOperationTypeId = OperationType.SALE.typeId,
            hasFeaturedProduct = false,
            onUpgradeProductClick = {},
        )
        Spacer(modifier = Modifier.height(8.dp))
        BuildContratableProductRow(
            product = mockedContractableProducts[1],
            priceText = "19,9 €/mes",
            status = StatusProduct.ORDER_PENDING,
            monthText = "3 meses",
            propertyOperationTypeId = OperationType.SALE.typeId,
            hasFeaturedProduct = false,
            onUpgradeProductClick = {},
        )
    }
}

@Composable
private fun SetInformation(description: String) {
    val context = LocalContext.current
    // The HTML is parsed again only when the description string changes, not on every
    // recomposition.
    val spanned = remember(description) {
        HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ico_check),
            contentDescription = "check",
            modifier = Modifier.width(16.dp).height(16.dp),
            colorFilter = ColorFilter.tint(colorResource(R.color.stateColorOkPrimary)),
        )
        Spacer(modifier = Modifier.padding(horizontal = 4.dp))
        // A classic TextView shows the parsed Spanned directly; the factory builds the view once
        // and sets its text at creation.
        AndroidView(
            modifier = Modifier.fillMaxWidth(),
            factory = {
                TextView(context).apply {
                    text = spanned
                    // TextView.setTextSize(float) takes scaled pixels, so this is 12sp;
                    // setLineSpacing(0, 1) adds no extra line spacing.
                    textSize = 12.0f
                    setLineSpacing(0.0f, 1.0f)
                    val customFont: Typeface? =
                        ResourcesCompat.getFont(context, R.font.inter_regular)
                    typeface = customFont
                    setTypeface(typeface, Typeface.NORMAL)
                }
            },
        )
    }
}

//Utils functions

private fun calculateDaysDifference(dateTo: String, dateFrom: Date): Long {
    // Whole days from dateFrom to dateTo, truncated toward zero: a gap of 8 days 18 hours gives 8,
    // and a gap of minus 1.5 days gives -1. Any parse failure, including an empty string, returns
    // 0.
    return try {
        val dateToParsed: Date = formatterDate.parse(dateTo) ?: Date()
        val diff = dateToParsed.time - dateFrom.time
        TimeUnit.MILLISECONDS.toDays(diff)
    } catch (e: Exception) {
        0
    }
}

/**
 * Needs an ISO offset date-time such as one ending in +02:00. A null input, unparseable text or a
 * device below API 26, where java.time is missing, gives an empty string.
 */
private fun formatDate(dateString: String?): String {
    if (dateString == null) {
        return ""
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
        val offsetDateTime: OffsetDateTime = try {
            OffsetDateTime.parse(dateString, formatter)
        } catch (ex: Exception) {
            return ""
        }
        val formatterSp = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale("es", "ES"))
        // toLocalDateTime keeps the wall-clock fields of the string's own offset, so the day shown
        // is the one written in the string, not converted to the device zone.
        return offsetDateTime.toLocalDateTime().format(formatterSp)
    } else {
        return ""
    }
}
