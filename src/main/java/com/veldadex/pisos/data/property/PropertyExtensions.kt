/*
 * Extension functions that read display values out of a domain Property and convert domain
 * property types into two other model families. Readers such as getPrice, getSurface and the count
 * getters scan labelled feature lists and return the first match, falling back to -1, an empty
 * string or null when nothing matches. Several build on one another: getPriceVariation uses
 * getPreviousPrice and getPrice, and getPricePercentage uses both. shouldShowIrpaMsg and
 * isIrpaExempt share a gate of flag, rental operation and type prefix, then decide on surface and
 * age range. toNewProperty maps Spanish labels to numeric codes, while the toOld* functions copy
 * fields one to one into ui model classes.
 */
package com.veldadex.pisos.data.property

import android.net.Uri
import android.util.Log
import com.veldadex.pisos.R
import com.veldadex.pisos.domain.properties.ContactInfo
import com.veldadex.pisos.domain.properties.Coordinate
import com.veldadex.pisos.domain.properties.Location
import com.veldadex.pisos.domain.properties.NewProperty
import com.veldadex.pisos.domain.properties.NewPropertyDescription
import com.veldadex.pisos.domain.properties.NewPropertyDetail
import com.veldadex.pisos.domain.properties.NewPropertyDimensions
import com.veldadex.pisos.domain.properties.NewPropertyEnergyEfficiencyCertification
import com.veldadex.pisos.domain.properties.NewPropertyFeature
import com.veldadex.pisos.domain.properties.NewPropertyLocation
import com.veldadex.pisos.domain.properties.NewPropertyMultimedia
import com.veldadex.pisos.domain.properties.NewPropertyOperation
import com.veldadex.pisos.domain.properties.NewPropertyOwner
import com.veldadex.pisos.domain.properties.NewPropertyPricing
import com.veldadex.pisos.domain.properties.NewPropertyRentalReferenceIndex
import com.veldadex.pisos.domain.properties.NewPropertyRoom
import com.veldadex.pisos.domain.properties.NewPropertyRooms
import com.veldadex.pisos.domain.properties.NewPropertyStatus
import com.veldadex.pisos.domain.properties.NewPropertyTenant
import com.veldadex.pisos.domain.properties.OpenHouseDate
import com.veldadex.pisos.domain.properties.Operation
import com.veldadex.pisos.domain.properties.Owner
import com.veldadex.pisos.domain.properties.Phones
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.domain.properties.PropertyFeature
import com.veldadex.pisos.domain.properties.PropertyFeatures
import com.veldadex.pisos.domain.properties.PropertyLocation
import com.veldadex.pisos.domain.properties.PropertyMultimedia
import com.veldadex.pisos.domain.properties.PropertyMultimediaUrls
import com.veldadex.pisos.domain.properties.PropertyPrice
import com.veldadex.pisos.domain.properties.PropertyProducts
import com.veldadex.pisos.domain.properties.PropertyType
import com.veldadex.pisos.domain.properties.TextLink
import com.veldadex.pisos.domain.properties.Typology
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.helpers.UserHelperCompat
import com.veldadex.pisos.ui.model.Download
import com.veldadex.pisos.ui.model.LegalAndCommercialInfo
import com.veldadex.pisos.ui.model.NewHousing
import com.veldadex.pisos.ui.model.OpenHouse
import com.veldadex.pisos.ui.publishYourProperty.MultimediaType
import com.veldadex.pisos.ui.publishYourProperty.PublishYourPropertyInfoFragment.CERTIFICATE_STATUS_ID
import com.veldadex.pisos.ui.publishYourProperty.PublishYourPropertyInfoFragment.CERTIFICATE_VALUE.A
import com.veldadex.pisos.ui.publishYourProperty.PublishYourPropertyInfoFragment.CERTIFICATE_VALUE.B
import com.veldadex.pisos.ui.publishYourProperty.PublishYourPropertyInfoFragment.CERTIFICATE_VALUE.C
import com.veldadex.pisos.ui.publishYourProperty.PublishYourPropertyInfoFragment.CERTIFICATE_VALUE.D
import com.veldadex.pisos.ui.publishYourProperty.PublishYourPropertyInfoFragment.CERTIFICATE_VALUE.E
import com.veldadex.pisos.ui.publishYourProperty.PublishYourPropertyInfoFragment.CERTIFICATE_VALUE.F
import com.veldadex.pisos.ui.publishYourProperty.PublishYourPropertyInfoFragment.CERTIFICATE_VALUE.G
import com.veldadex.pisos.utils.Utils
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Equals the code toAgeRangeTypeId returns for "Menos de 5 años"; both IRPA functions compare the
 * converted age range against it.
 */
const val AGE_RANGE_LESS_THAN_5_YEARS = 121
/**
 * Property type ids compared for exact equality with propertyType.id, as in isFemaleGenderKind.
 * getKindStr compares the same literal strings instead of these constants, so changing a value
 * here does not change that mapping.
 */
const val SINGLE_FAMILY_HOME = "F002S022T008D002"
const val RUSTIC_HOUSE = "F002S022T008D003"
const val PAIRED_HOUSE = "F002S022T008D004"
const val TERRACED_HOUSE = "F002S022T008D001"
const val DETACHED_HOUSE = "F002S022T011D006"
const val TOWNHOUSE = "F002S022T011D005"
const val RUSTIC_CHALET = "F002S022T011D007"
const val SEMIDETACHED_HOUSE = "F002S022T011D008"
/**
 * Has no suffix after the T part, so isFemaleGenderKind matches it only when the id is exactly
 * this string. Longer ids such as TERRACED_HOUSE do not match.
 */
const val HOUSE = "F002S022T008"
const val RURAL_PROPERTY = "F002S023T022"
const val FLAT = "F002S021T001"
const val APARTMENT = "F002S021T013"
const val DUPLEX = "F002S024T010"
const val PENTHOUSE = "F002S024T015"
const val STUDY = "F002S024T039"
const val LOFT = "F002S024T032"
const val TERRAIN = "F005S005T028"
const val ROOM = "F011S011T040"
const val STOREHOUSE = "F007S071T006"
const val BUILDING = "F007S072T014" // edificio
const val OFFICE = "F007S071T012" // Oficina
const val SHOP = "F007S071T004" // Local Comercial
const val WAREHOUSE_INDUSTRIAL = "F006S006T005" // nave industrial
const val WAREHOUSE_COMMERCIAL = "F006S006T041" // nave comercial
const val STORAGE_ROOM = "F008S081T034" // trastero

const val PARKING = "F008S082T024"

/**
 * These equal the prefixes that shouldShowIrpaMsg and isIrpaExempt test with startsWith, although
 * those functions use the literals.
 */
const val PROPERTY_FAMILY_RESIDENTIAL = "F002"
const val PROPERTY_FAMILY_ROOM = "F011"


/**
 * One shared Spanish-locale formatter used by getSurface, which groups thousands with "." (12000
 * becomes "12.000"). getSurfaceLong strips those dots to get the number back.
 */
private val numberFormatter = NumberFormat.getNumberInstance(Locale("es", "ES"))

/**
 * Copies the list into a new ArrayList, because several model constructors here take ArrayList
 * rather than List.
 */
private fun <T> List<T>.toArrayList(): ArrayList<T> = ArrayList(this)

/**
 * Adds UTM campaign parameters to a share URL for tracking
 *
 * @param url The original property URL to share
 * @param method The campaign code
 * @return The URL with UTM parameters appended
 */
fun addCampaignToShareUrl(url: String, method: String): String {
    // appendQueryParameter adds to any existing query rather than replacing it, so a url that
    // already has utm_source ends up with two of them. Values are percent-encoded by the builder.
    val uri = Uri.parse(url)
    val uriBuilder = uri.buildUpon()

    uriBuilder.appendQueryParameter("utm_source", "appAndroid")
    uriBuilder.appendQueryParameter("utm_medium", "share_button")
    uriBuilder.appendQueryParameter("utm_campaign", method)

    return uriBuilder.build().toString()
}

fun Property.getBaths(): String? {
    // The !! throws a NullPointerException when features or basics is null. The result is the raw
    // value of the first "NumBanos" feature, or null when there is none.
    return features?.basics!!.firstOrNull { "NumBanos" == it.label }?.value
}

fun Property.getBathsInt(): Int {
    val baths = getBaths()
    // Null or empty gives -1. A non-numeric value is not caught, so toInt throws
    // NumberFormatException.
    return if (baths.isNullOrEmpty()) -1 else baths.toInt()
}

/** Kotlin property form of [getBathsInt]; its JVM name keeps it apart from that function. */
@get:JvmName("bathsIntValue")
val Property.bathsInt: Int
    get() = getBathsInt()

fun Property.getCarParking(): String? {
    // Takes whichever of the two labels comes first in the list, so a property with both counts
    // reports only one of them.
    return features?.basics!!.firstOrNull { "NumPlazasGrandes" == it.label || "NumPlazasMedianas" == it.label }?.value
}

fun Property.getCarParkingInt(): Int {
    // A missing feature gives -1, but a present non-numeric value throws from toInt.
    val carParking = getCarParking() ?: return -1
    return carParking.toInt()
}

fun Property.getFloorName(): String? {
    // Returns the raw value, while getFormattedFloorName returns textInfo from the same feature.
    // Either !! throws if a "Planta" feature exists but that field is null.
    return features?.basics!!.firstOrNull { "Planta" == it.label }?.let { it.value!! }
}

fun Property.getFloorPlans(): List<String> {
    val floorPlans = ArrayList<String>()
    // Keeps only entries whose type is "photo" and collects their apps url. The !! throws when
    // such an entry has no urls or no apps url.
    this.floorPlans?.forEach { multimedia ->
        if (multimedia.isPhoto()) {
            floorPlans.add(multimedia.urls?.apps!!)
        }
    }
    return floorPlans
}

fun Property.getFormattedFloorName(): String? {
    return features?.basics!!.firstOrNull { "Planta" == it.label }?.let { it.textInfo!! }
}

fun Property.getGeoCode(): String {
    // A null location yields the text "null" rather than a Kotlin null, because toString is called
    // on the nullable id.
    return location?.id.toString()
}

fun Property.getImages(): List<String> {
    val images = ArrayList<String>()
    // Same filtering as getFloorPlans but over the main multimedia list, preserving its order.
    multimedia?.forEach { multimedia ->
        if (multimedia.isPhoto()) {
            images.add(multimedia.urls?.apps!!)
        }
    }
    return images
}

fun Property.getKindStr(): String {
    // Maps each known type id to its Spanish display name by checking one id after another. An
    // unknown or null type gives "".
    if (propertyType?.id == "F005S005T028") {
        return "Terreno"
    }
    if (propertyType?.id == "F008S082T024") {
        return "Garaje"
    }
    if (propertyType?.id == "F002S021T013") {
        return "Apartamento"
    }
    if (propertyType?.id == "F002S021T001") {
        return "Piso"
    }
    if (propertyType?.id == "F002S024T015") {
        return "Ático"
    }
    if (propertyType?.id == "F002S024T010") {
        return "Duplex"
    }
    if (propertyType?.id == "F002S024T039") {
        return "Estudio"
    }
    if (propertyType?.id == "F002S024T032") {
        return "Loft"
    }
    if (propertyType?.id == "F002S022T008D001") {
        return "Casa adosada"
    }
    if (propertyType?.id == "F002S022T008D002") {
        return "Casa unifamiliar"
    }
    if (propertyType?.id == "F002S022T008D003") {
        return "Casa rústica"
    }
    if (propertyType?.id == "F002S022T008D004") {
        return "Casa pareada"
    }
    if (propertyType?.id == "F002S022T011D005") {
        return "Chalet adosado"
    }
    if (propertyType?.id == "F002S022T011D006") {
        return "Chalet unifamiliar"
    }
    if (propertyType?.id == "F002S022T011D007") {
        return "Chalet rustico"
    }
    if (propertyType?.id == "F002S022T011D008") {
        return "Chalet pareado"
    }
    if (propertyType?.id == "F002S023T022") {
        return "Finca rústica"
    }
    if (propertyType?.id == "F011S011T040") {
        return "Habitación"
    }
    if (propertyType?.id == "F007S071T006") {
        return "Almacén"
    }
    if (propertyType?.id == "F007S071T004") {
        return "Local comercial"
    }
    if (propertyType?.id == "F007S071T012") {
        return "Oficina"
    }
    if (propertyType?.id == "F007S072T014") {
        return "Edificio"
    }
    if (propertyType?.id == "F006S006T005") {
        return "Nave industrial"
    }
    if (propertyType?.id == "F006S006T041") {
        return "Nave comercial"
    }
    if (propertyType?.id == "F008S081T034") {
        return "Trastero"
    }
    return ""
}

fun Property.getKindStr_codename(): String {
    // Derives a key from the display name, e.g. "Casa adosada" becomes "casa_adosada". An unknown
    // type gives "".
    return getKindStr().replace(" ", "_").lowercase(Locale.getDefault())
}

fun Property.getLocationAddress(): String? {
    return owner?.location?.address
}

fun Property.getLocationPrecision(): Int {
    // "showStreetAndNumber" gives 3 and "showOnlyNeighborhood" gives 1. Every other value,
    // including null, gives 2.
    return when (location?.addressDetail) {
        "showStreetAndNumber" -> 3
        "showOnlyNeighborhood" -> 1
        else -> 2
    }
}

fun Property.getMainPhone(): String {
    // A null contactInfo or phone produces the string "null", not null.
    return contactInfo?.phone.toString()
}

fun Property.getMotorParking(): String? {
    return features?.basics!!.firstOrNull { "NumPlazasPequenas" == it.label }?.value
}

fun Property.getMotorParkingInt(): Int {
    // Missing gives -1. A non-numeric value throws from toInt.
    val motorParking = getMotorParking() ?: return -1
    return motorParking.toInt()
}

fun Property.getOccupancyStatusId(): Int {
    return occupancyStatusId
}

/**
 * The operation code the contact model carries, e.g. "4" for a sale (see ClassifiedHelper).
 */
fun Property.getOperation(): String = operationId

fun Property.getOperationName(): String {
    try {
        // A null id matches no branch and falls through to "". A non-numeric id throws
        // NumberFormatException, which the empty catch turns into "".
        val operationId = operationId?.toInt()

        when (operationId) {
            1 -> return "Todos"
            // Codes 2 and 3 both show "Alquiler". Code 1 and any code above 11 fall through to "".
            2 -> return "Alquiler"
            3 -> return "Alquiler"
            4 -> return "Venta"
            5 -> return "Traspaso"
            6 -> return "Alquiler garantizado"
            7 -> return "Alquiler opción compra"
            8 -> return "Alquiler temporal"
            9 -> return "Alquiler dia"
            10 -> return "Alquiler semanal"
            11 -> return "Alquiler mensual"
        }
    } catch (e: Exception) {
    }
    return ""
}

fun Property.getOperationSerialized(): String {
    // Sale and any unknown or null operation give "1000". Both rent ids give "0100".
    when (operation?.id) {
        "Sale" -> return "1000"
        "Rent" -> return "0100"
        "ResidentialRental" -> return "0100"
        else -> return "1000"
    }
}

fun Property.getPreviousPrice(): Int { // -1 = showPreviousPrice = false
    // The !! throws when operation or its prices are null. An empty list gives -1, and so does a
    // first price whose showPreviousPrice is false.
    operation?.prices!!.let {
        if (it.isNotEmpty() && operation?.prices?.get(0)?.showPreviousPrice!!) {
            // Floors the previous value of the first price only; other prices are never consulted.
            return Math.floor(operation?.prices?.get(0)?.previousValue!!.toDouble()).toInt()
        }
    }
    return -1
}

fun Property.getPrice(): PropertyPrice? {
    // A null operation returns null. A non-null operation with null prices throws at prices!!.
    operation?.let { op -> // only to check is not null
        op.prices!!.let { prices ->
            if (prices.isNotEmpty()) {
                // For temporary rentals the first price with type daily, weekly or monthly rental
                // and a positive value wins. If none qualifies, it falls back to the first price
                // like any other operation.
                if (op.temporaryRental) {
                    prices.forEach { price ->
                        if (("dailyRental" == price.type && price.value > 0)
                            || ("weeklyRental" == price.type && price.value > 0)
                            || ("monthlyRental" == price.type && price.value > 0)
                        ) {
                            return price
                        }
                    }
                }
                // An empty price list skips this and returns null.
                op.prices?.let { return it[0] }
            }
        }
    }
    return null
}

fun Property.getPriceLiteral(): String {
    var result = ""
    val price = getPrice()
    price?.let { price ->
        if (price.value == 0) {
            result = PisosApplication.app!!.resources.getString(R.string.no_price)
        } else if (price.value != -1) {
            // DecimalFormat takes the default locale's grouping symbol, so commas are turned into
            // dots. For example 250000 becomes "250.000", followed by a space and the currency.
            val df = DecimalFormat("#,###")
            result = df.format(price.value).replace(",", ".")
            result += " " + price.currency
        }
    }
    return result
}

fun Property.getPricePercentage(): String {
    return try {
        val df = DecimalFormat("#")
        df.format(getPriceVariation().replace(".", "").toDouble() / getPreviousPrice() * 100) + "%"
    } catch (e: Exception) {
        ""
    }
}

fun Property.getPriceSuffix(): String {
    val price = getPrice()
    // Both !! throw when there is no price or no operation, so callers need a priced operation.
    // Only "ResidentialRental" types with a positive price get a suffix.
    if (price!!.value > 0 && operation!!.type == "ResidentialRental") {
        when (price.type) {
            "dailyRental" -> {
                return PisosApplication.app!!.resources.getString(R.string.daily_price_suffix)
            }
            "weeklyRental" -> {
                return PisosApplication.app!!.resources.getString(R.string.weekly_price_suffix)
            }
            "monthlyRental" -> {
                return PisosApplication.app!!.resources.getString(R.string.monthly_price_suffix)
            }
            else -> {}
        }
        // A price type other than the three rental periods still gets the monthly suffix.
        return PisosApplication.app!!.resources.getString(R.string.monthly_price_suffix)
    }
    return ""
}

fun Property.getPriceVariation(): String {
    return try {
        // -1 from getPreviousPrice means no previous price is shown, so the result is "".
        if (getPreviousPrice() == -1) return ""
        val df = DecimalFormat("#,###")
        // Uses previous minus current, so a drop is positive: 200000 - 180000 gives "20.000".
        // Longs are used for the subtraction, and commas from the default locale become dots.
        df.format(getPreviousPrice().toLong() - getPrice()!!.value.toLong()).replace(",", ".")
    } catch (e: Exception) {
        ""
    }
}

fun Property.getRooms(): String? {
    return features?.basics!!.firstOrNull { "NumHabitaciones" == it.label }?.value
}

fun Property.getRoomsInt(): Int {
    // Null gives -1 before parsing. A non-numeric value also gives -1, through the catch.
    if (getRooms() == null) {
        return -1
    }
    return try {
        getRooms()?.toInt() ?: -1
    } catch (e: Exception) {
        -1
    }
}

fun Property.getSurface(): String? {
    // Returns on the first matching feature in list order. The !! throws when features, basics or
    // the type id is null, and getSurfaceLong catches that as -1.
    features?.basics!!.forEach { pf ->
        if (propertyType?.id?.contains("F006")!!) {
            if ("SuperficieConstruida" == pf.label) return numberFormatter.format(pf.value?.toInt()?.toLong())
        } else {
            if ("SuperficieConstruida" == pf.label || "SuperficieSolar" == pf.label) return numberFormatter.format(pf.value?.toInt()?.toLong())
        }
    }
    return null
}

fun Property.getSurfaceLong(): Long {
    return try {
        // Reverses the es-ES grouping: "12.000" becomes 12000. A missing surface or any exception
        // gives -1, and the IRPA checks treat values of 0 or less as not indicated.
        getSurface()?.replace(".", "")?.toLong() ?: -1L
    } catch (e: Exception) {
        -1L
    }
}

fun Property.getTag(): String? {
    // Returns "" when exclusiveText is empty according to Utils.isEmpty, otherwise the text
    // itself.
    return if (Utils.isEmpty(products?.exclusiveText)) {
        ""
    } else {
        products?.exclusiveText
    }
}

fun Property.getTypeId(): String {
    return propertyType?.id.toString()
}

fun Property.isActive(): Boolean {
    // True only when the state is exactly "Active". The Utils.isEmpty check runs first.
    return !Utils.isEmpty(state) && state == "Active"
}

fun Property.isFemaleGenderKind(): Boolean? {
    // Declared nullable but always returns true or false. It is true only for exact matches of
    // these six ids.
    when (propertyType?.id) {
        ROOM, OFFICE, RURAL_PROPERTY, HOUSE, WAREHOUSE_INDUSTRIAL, WAREHOUSE_COMMERCIAL ->
            return true
        else -> return false
    }
}

fun Property.isForBuying(): Boolean {
    return !isForRenting()
}

fun Property.isForRenting(): Boolean {
    // True only when the price literal contains the substring "mes". isForBuying is simply the
    // negation of this.
    return getPriceLiteral()?.contains("mes") ?: false
}

fun Property.isHolidayRent(): Boolean {
    return operation?.vacationRental ?: false
}

/**
 * Checks if the property is a rent property that should be marked as IRPA exempt.
 *
 * Criteria for "irpaExempt = true":
 * 1. showIrpaMsg must be TRUE (directly from API)
 * 2. It is a rent operation (longTermRental, rentToOwn or temporary rental)
 * 3. It is a residential property (propertyTypeId starts with "F002"); room rentals ("F011") are never exempt
 * 4. At least one of:
 *    a. surface is indicated and (surface < 30 m2 OR surface > 150 m2)
 *    b. age is indicated and age <= 5 years
 *
 * @return true if the property is IRPA exempt, false otherwise
 */
fun Property.isIrpaExempt(): Boolean {
    // Logs under the "IRPA" tag on every call.
    Log.d("IRPA", "isIrpaExempt() called for property id=$id")

    // Check 1: showIrpaMsg must be TRUE
    if (!showIrpaMsg) {
        return false
    }

    // Check 2: Must be a rent operation
    val operationId = operationId?.toIntOrNull()
    // A missing or non-numeric operationId becomes null here and never equals the rent type id.
    // Rent-to-own or temporary-rental flags can still pass the check.
    val isLongTermRental = operationId == PisosApplication.OperationType.RENT.typeId
    val isRentToOwn = operation?.rentToOwn == true
    val isTemporaryRental = operation?.temporaryRental == true
    val isAlquilerMensualOrVacacional = isLongTermRental || isRentToOwn || isTemporaryRental

    if (!isAlquilerMensualOrVacacional) {
        return false
    }

    // Check 3: Must be residential (F002) or room rental (F011)
    val propertyTypeId = propertyType?.id
    val isResidential = propertyTypeId?.startsWith("F002") == true
    val isRoomRental = propertyTypeId?.startsWith("F011") == true

    if (!isResidential && !isRoomRental) {
        return false
    }

    // Room rentals are never exempt
    if (isRoomRental) {
        return false
    }

    // Check 4 & 5: Surface check
    val surfaceValue = getSurfaceLong()
    // Only a known surface can make the property exempt. For example, 25 or 160 m2 qualifies,
    // while 30, 150 or an unknown surface does not.
    val meetsSmallOrLargeSurface = if (surfaceValue <= 0L) {
        // Surface not indicated
        false
    } else {
        // Surface must be < 30 m2 OR > 150 m2
        surfaceValue < 30L || surfaceValue > 150L
    }

    if (meetsSmallOrLargeSurface) {
        Log.d("IRPA", "  -> EXEMPT: surface $surfaceValue outside 30-150 range")
        return true
    }

    // Check 6: Age check
    val ageValue = features?.basics?.firstOrNull { "Antiguedad" == it.label }?.value?.toAgeRangeTypeId()

    // True here means not exempt on age. Only the code for "Menos de 5 años" yields exemption, and
    // an unknown age never does.
    val olderThan5Years = when {
        ageValue == null || ageValue <= 0 -> {
            // Age not indicated
            true
        }
        else -> {
            // Age must be > 5 years (not <= 5 years)
            ageValue != AGE_RANGE_LESS_THAN_5_YEARS
        }
    }

    if (!olderThan5Years) {
        Log.d("IRPA", "  -> EXEMPT: property age <= 5 years")
        return true
    }

    // For residential rentals that pass checks 1 to 3, this result is always the opposite of
    // shouldShowIrpaMsg. For example, an unknown surface and age give false here and true there.
    // Rooms and properties failing the gate get false from this function.
    return false
}

fun Property.isNewHome(): Boolean {
    // Returns the toBrandNew flag directly.
    return toBrandNew
}

private fun PropertyMultimedia.isPhoto(): Boolean {
    // Exact, case-sensitive match on "photo". getImages and getFloorPlans rely on it.
    return type == "photo"
}

fun Property.isRentToOwn(): Boolean {
    return operation?.rentToOwn ?: false
}

fun Property.isTemporaryRent(): Boolean {
    // Elvis binds tighter than ||, so each null flag counts as false. The result is true when
    // either temporaryRental or vacationRental is true.
    return operation?.temporaryRental ?: false || operation?.vacationRental ?: false
}

fun Property.isVPO(): Boolean {
    // True only when the regulation type id equals 1.
    return housingRegulationTypeId == 1
}

/**
 * Check if the IRPA message should be shown.
 *
 * Criteria (ALL must be met):
 * 1. Respect the showIrpaMsg value (FALSE = HIDE)
 * 2. Only for rental operations (longTermRental, rentToOwn, temporaryRental)
 * 3. Only for residential properties (propertyTypeId starts with "F002") OR room rentals (propertyTypeId starts with
 * "F011"); room rentals skip the remaining criteria
 * 4. Surface: 30 m2 <= surface_m2 <= 150 m2
 * 5. Surface: if ad has no surface data, assume criteria met
 * 6. Age: ageRange other than "Menos de 5 años"
 * 7. Age: if ageRange is unknown, assume criteria met
 *
 * @return true if the IRPA message should be displayed, false otherwise
 */
fun Property.shouldShowIrpaMsg(): Boolean {
    // Shares its first three checks with isIrpaExempt; any change to that gate should be made in
    // both functions.
    Log.d("IRPA", "shouldShowIrpaMsg() called for property id=$id")

    // Criterion 1: Respect the showIrpaMsg value (FALSE = HIDE)
    Log.d("IRPA", "  1. showIrpaMsg=$showIrpaMsg")
    if (!showIrpaMsg) {
        Log.d("IRPA", "  -> FAIL: showIrpaMsg is false")
        return false
    }

    // Criterion 2: Only for rental operations
    val operationId = operationId?.toIntOrNull()
    val isLongTermRental = operationId == PisosApplication.OperationType.RENT.typeId
    val isRentToOwn = operation?.rentToOwn == true
    val isTemporaryRental = operation?.temporaryRental == true

    Log.d("IRPA", "  2. operationId=$operationId, isRentalOperation=$isLongTermRental, " +
              "isRentToOwn=$isRentToOwn, isTemporaryRental=$isTemporaryRental")

    if (!isLongTermRental && !isRentToOwn && !isTemporaryRental) {
        Log.d("IRPA", "  -> FAIL: not a rental operation")
        return false
    }

    // Criterion 3: Only for residential properties OR room rentals
    // Residential: propertyTypeId starts with "F002"
    // Room rental: propertyTypeId starts with "F011"
    val propertyTypeId = propertyType?.id
    val isResidential = propertyTypeId?.startsWith("F002") == true
    val isRoomRental = propertyTypeId?.startsWith("F011") == true

    Log.d("IRPA", "  3. propertyTypeId=$propertyTypeId, isResidential=$isResidential, isRoom=$isRoomRental")

    if (!isResidential && !isRoomRental) {
        Log.d("IRPA", "  -> FAIL: not residential (F002) or room (F011)")
        return false
    }

    // Rooms are exempt from surface and age criteria - only need F011 property type and showIrpaMsg=true
    if (isRoomRental) {
        Log.d("IRPA", "  -> Room rental: skipping surface and age checks")
        // Skip surface and age checks for room rentals
        Log.d("IRPA", "  -> PASS: all criteria met, showing IRPA message")
        return true
    }

    // Criterion 4 & 5: Surface criteria
    // Surface must be between 30 and 150 m2
    // If ad has no surface data, assume criteria met
    val surfaceValue = getSurfaceLong()
    Log.d("IRPA", "  4&5. surfaceValue=$surfaceValue")

    val surfaceCriteriaMet = if (surfaceValue <= 0L) {
        // Criterion 5: If ad has no surface data, assume criteria met
        Log.d("IRPA", "  -> Surface unknown, assuming criteria met")
        true
    } else {
        // Criterion 4: 30 <= surface <= 150
        val result = !(surfaceValue < 30L || surfaceValue > 150L)
        if (!result) {
            Log.d("IRPA", "  -> FAIL: surface $surfaceValue not in range 30-150")
        }
        result
    }

    if (!surfaceCriteriaMet) return false

    // Criterion 6 & 7: Age criteria
    // ageRange must not be "Menos de 5 años"
    // If ageRange is unknown, assume criteria met
    val ageRange = features?.basics?.firstOrNull { "Antiguedad" == it.label }?.value
    val ageRangeId = ageRange?.toAgeRangeTypeId()
    Log.d("IRPA", "  6. ageRangeTypeId=$ageRangeId (AGE_RANGE_LESS_THAN_5_YEARS=$AGE_RANGE_LESS_THAN_5_YEARS)")

    // Null, 0 for an unrecognised label, or a negative id all count as unknown and pass.
    val ageCriteriaMet = if (ageRangeId == null || ageRangeId <= 0) {
        // Criterion 7: If ageRange is unknown, assume criteria met
        Log.d("IRPA", "  -> Age unknown, assuming criteria met")
        true
    } else {
        // Criterion 6: ageRange other than "Menos de 5 años"
        // Menos de 5 años = AGE_RANGE_LESS_THAN_5_YEARS (121)
        val result = ageRangeId != AGE_RANGE_LESS_THAN_5_YEARS
        if (!result) {
            Log.d("IRPA", "  -> FAIL: property age <= 5 years")
        }
        result
    }

    if (!ageCriteriaMet) return false

    // All criteria are met
    Log.d("IRPA", "  -> PASS: all criteria met, showing IRPA message")
    return true
}

fun Property.showTextLink(): Boolean {
    // A null textLink fails on the title, and a null id is treated as 0, which also fails.
    return Utils.isNotEmpty(textLink?.title) && (textLink?.id ?: 0) > 0
}

private fun String?.toAgeRangeTypeId(): Int {
    // Maps each Spanish age range label to codes 121 to 126. The later toFloorTypeId,
    // toCommunityFeesTypeId and toConservationTypeId work the same way. Null and any unrecognised
    // text give 0.
    when (this) {
        "Menos de 5 años" -> return 121
        "Entre 5 y 10 años" -> return 122
        "Entre 10 y 20 años" -> return 123
        "Entre 20 y 30 años" -> return 124
        "Entre 30 y 50 años" -> return 125
        "Más de 50 años" -> return 126
        null -> return 0
    }
    return 0
}

private fun String?.toCommunityFeesTypeId(): Int {
    when (this) {
        "Entre 10 y 20" -> return 341
        "Entre 20 y 40" -> return 342
        "Entre 40 y 60" -> return 343
        "Entre 60 y 80" -> return 344
        "Entre 80 y 100" -> return 345
        null -> return 0
    }
    return 0
}

private fun String?.toConservationTypeId(): Int {
    when (this) {
        "A estrenar" -> return 521
        "En buen estado" -> return 522
        "A reformar" -> return 523
        "Reformado" -> return 524
        null -> return 0
    }
    return 0
}

private fun String?.toFloorTypeId(): Int {
    // Named floors map to 61 to 65, and the numbered floors "1" to "20" map to 66 to 85 in order,
    // e.g. "3" gives 68. "Más de 20" gives 86.
    when (this) {
        "Sótano" -> return 61
        "Subsótano" -> return 62
        "Bajo" -> return 63
        "Entresuelo" -> return 64
        "Principal" -> return 65
        "1" -> return 66
        "2" -> return 67
        "3" -> return 68
        "4" -> return 69
        "5" -> return 70
        "6" -> return 71
        "7" -> return 72
        "8" -> return 73
        "9" -> return 74
        "10" -> return 75
        "11" -> return 76
        "12" -> return 77
        "13" -> return 78
        "14" -> return 79
        "15" -> return 80
        "16" -> return 81
        "17" -> return 82
        "18" -> return 83
        "19" -> return 84
        "20" -> return 85
        "Más de 20" -> return 86
        null -> return 0
    }
    return 0
}

fun Property.toNewProperty(): NewProperty {
    // Gathers four sources and concatenates them in a fixed order: photos, virtual tours, floor
    // plans, videos. Virtual tours and videos are plain url strings and are tagged PHOTO and VIDEO
    // respectively.
    val multimedias =
        multimedia?.map { it.toNewPropertyMultimedia() }?.toArrayList() ?: arrayListOf()
    val virtualTours =
        virtualTours?.map { it.toNewPropertyMultimedia(MultimediaType.PHOTO) }?.toArrayList()
            ?: arrayListOf()
    val floorPlans =
        floorPlans?.map { it.toNewPropertyMultimedia() }?.toArrayList() ?: arrayListOf()
    val videos =
        videos?.map { it.toNewPropertyMultimedia(MultimediaType.VIDEO) }?.toArrayList() ?: arrayListOf()

    val allMultimedia = arrayListOf<NewPropertyMultimedia>()
    allMultimedia.addAll(multimedias)
    allMultimedia.addAll(virtualTours)
    allMultimedia.addAll(floorPlans)
    allMultimedia.addAll(videos)

    // features!! and basics!! throw when features are missing, and descriptions!! throws when the
    // description is null. Tenant and room are sent with all fields null.
    return NewProperty(
        id = nonEncryptedId,
        owner = owner?.toNewPropertyOwner(),
        operations = operation?.toNewPropertyOperations(),
        location = location.toNewPropertyLocation(features!!.basics!!),
        descriptions = description.toNewPropertyDescription()!!,
        multimedias = allMultimedia,
        details = toNewPropertyDetails(),
        features = features.toNewPropertyFeatures(),
        tenant = NewPropertyTenant(null, null, null),
        room = NewPropertyRoom(null, null),
        status = state.toNewPropertyStatus(),
        certification = features.toNewPropertyEnergyEfficiencyCertification(),
        rentalReferenceIndex = features.toNewPropertyRentalReferenceIndex()
    )
}

private fun String?.toNewPropertyDescription(): ArrayList<NewPropertyDescription>? {
    // Wraps a non-null description as a single entry with typeId 1. Null gives null.
    return if (this != null) {
        arrayListOf(NewPropertyDescription(typeId = 1, text = this))
    } else {
        null
    }
}

private fun Property.toNewPropertyDetails(): NewPropertyDetail {

    // kindId is always 2, and townPlaceTypeId is always 0. Numeric fields use toInt without a
    // catch, so a non-numeric count throws.
    return NewPropertyDetail(
        propertyTypeId = getTypeId(),
        kindId = 2,
        subkindId = null,
        dimensions = toNewPropertyDimensions(),
        rooms = toNewPropertyRooms(),
        carParkingSpaces = features?.basics?.firstOrNull { "NumPlazasTotales" == it.label }?.value?.toInt(),
        ageRangeTypeId = features?.basics?.firstOrNull { "Antiguedad" == it.label }?.value?.toAgeRangeTypeId(),
        conservationTypeId = features?.basics?.firstOrNull { "EstadoConservacion" == it.label }?.value?.toConservationTypeId(),
        orientationTypeId = features?.outside?.firstOrNull { "Orientacion" == it.label }?.value?.toOrientationTypeId(),
        floorTypeId = features?.basics?.firstOrNull { "Planta" == it.label }?.value?.toFloorTypeId(),
        townPlaceTypeId = 0,
        communityFeesTypeId = features?.basics?.firstOrNull { "GastosDeComunidad" == it.label }?.value?.toCommunityFeesTypeId()
    )
}

private fun Property.toNewPropertyDimensions(): NewPropertyDimensions {

    // Each missing surface defaults to 0. A present non-numeric value throws
    // NumberFormatException.
    return NewPropertyDimensions(
        builtSurface = features?.basics?.firstOrNull { "SuperficieConstruida" == it.label }?.value?.toInt() ?: 0,
        usefulSurface = features?.basics?.firstOrNull { "SuperficieUtil" == it.label }?.value?.toInt() ?: 0,
        plotSurface = features?.basics?.firstOrNull { "SuperficieSolar" == it.label }?.value?.toInt() ?: 0,
        careSurface = features?.basics?.firstOrNull { "SuperficieConstruida" == it.label }?.value?.toInt() ?: 0
    )
}

private fun PropertyFeatures?.toNewPropertyEnergyEfficiencyCertification(): NewPropertyEnergyEfficiencyCertification {
    // Starts with zero and empty defaults, then each energy feature overwrites its field. Labels
    // or values not listed leave the defaults, and a repeated label keeps the last one seen.
    // this!! throws when features is null.
    val certificate = NewPropertyEnergyEfficiencyCertification(certificateStatusId = 0,
        certificationExclusionTypeId = 0,
        certificationExclusionAnotherType = "",
        statusId = 0,
        registryNumber = "",
        consumptionRate = "")
    this!!.energy?.forEach {
        when (it.label) {
            "CertificacionEnergeticaNumeroRegistro" -> certificate.registryNumber = it.value
            "EnergiaEstado" -> when (it.value) {
                "Disponible" -> certificate.statusId = CERTIFICATE_STATUS_ID.AVAILABLE.type
                "En trámite" -> certificate.statusId = CERTIFICATE_STATUS_ID.IN_PROCESS.type
                "Exento" -> certificate.statusId = CERTIFICATE_STATUS_ID.EXEMPT.type
            }
            "EnergiaConsumoCategoria" -> when (it.value) {
                "Nivel de certificación A" -> certificate.consumptionQualification = A.type
                "Nivel de certificación B" -> certificate.consumptionQualification = B.type
                "Nivel de certificación C" -> certificate.consumptionQualification = C.type
                "Nivel de certificación D" -> certificate.consumptionQualification = D.type
                "Nivel de certificación E" -> certificate.consumptionQualification = E.type
                "Nivel de certificación F" -> certificate.consumptionQualification = F.type
                "Nivel de certificación G" -> certificate.consumptionQualification = G.type
            }
            "EnergiaEmisionesValor" -> certificate.emissionRate = it.value
            "EnergiaConsumoValor" -> certificate.consumptionRate = it.value
            "EnergiaEmisionesCategoria" -> when (it.value) {
                "Nivel de certificación A" -> certificate.emissionQualification = A.type
                "Nivel de certificación B" -> certificate.emissionQualification = B.type
                "Nivel de certificación C" -> certificate.emissionQualification = C.type
                "Nivel de certificación D" -> certificate.emissionQualification = D.type
                "Nivel de certificación E" -> certificate.emissionQualification = E.type
                "Nivel de certificación F" -> certificate.emissionQualification = F.type
                "Nivel de certificación G" -> certificate.emissionQualification = G.type
            }
        }
    }
    return certificate
}

private fun PropertyFeature.toNewPropertyFeature(): NewPropertyFeature {

    // The parameter called label in toPropertyFeatureTypeId receives the feature's value, not its
    // label.
    return NewPropertyFeature(featureId = label.toPropertyFeatureId(),
        featureTypeId = label.toPropertyFeatureTypeId(value))
}

private fun PropertyFeatures?.toNewPropertyFeatures(): ArrayList<NewPropertyFeature> {

    val features = arrayListOf<NewPropertyFeature>()

    // Flattens nine feature groups in this order. Basics, tenants, additionals, price and
    // touristRentalRegistration are not included, and null features give an empty list.
    this?.let {
        it.energy?.forEach { features.add(it.toNewPropertyFeature()) }
        it.outside?.forEach { features.add(it.toNewPropertyFeature()) }
        it.furnitureAndFinishes?.forEach { features.add(it.toNewPropertyFeature()) }
        it.equipmentAndInstallations?.forEach { features.add(it.toNewPropertyFeature()) }
        it.finishes?.forEach { features.add(it.toNewPropertyFeature()) }
        it.others?.forEach { features.add(it.toNewPropertyFeature()) }
        it.roomInfo?.forEach { features.add(it.toNewPropertyFeature()) }
        it.housingInfo?.forEach { features.add(it.toNewPropertyFeature()) }
        it.housingFeatures?.forEach { features.add(it.toNewPropertyFeature()) }
    }

    return features
}

private fun PropertyLocation?.toNewPropertyLocation(basicFeatures: ArrayList<PropertyFeature>): NewPropertyLocation? {

    // Null location gives null. Non-null throws when name or geoAnalyticsId is null, or when
    // basics has no "Planta" feature. The same name fills the province, place and address fields.
    return this?.let {
        NewPropertyLocation(
            provinceId = it.name!!,
            municipalityId = it.geoAnalyticsId!!,
            neighborhoodId = "",
            placeId = it.name!!,
            zoneId = 0,
            streetId = "",
            streetInfo = 0,
            streetNumber = "",
            floorTypeId = basicFeatures.firstOrNull { "Planta" == it.label }?.value?.toFloorTypeId()!!,
            addressGeopositionId = 3,
            coordinates = Coordinate(it.latitude, it.longitude),
            address = it.name!!,
            addressInfo = 0
        )
    }
}

private fun PropertyMultimedia?.toNewPropertyMultimedia(): NewPropertyMultimedia {

    // A null receiver produces an entry whose id, link, original url and order are null. typeId is
    // always 1, and the url fields without data are set to "".
    return NewPropertyMultimedia(
        multimediaId = "0",
        multimediaRedFlagId = this?.id,
        url = "",
        sourceUrl = "",
        urlOriginal = this?.urls?.apps,
        link = this?.urls?.apps,
        typeId = 1,
        order = this?.position,
        assets = listOf()
    )
}

fun com.veldadex.pisos.domain.properties.Operation.toNewPropertyOperations(): ArrayList<NewPropertyOperation> {
    val operations = arrayListOf<NewPropertyOperation>()
    val pricings = arrayListOf<NewPropertyPricing>()
    // Only the first price is sent; first() throws NoSuchElementException on an empty list, and
    // the !! calls throw on null values. Visibility is the inverse of hideValue.
    pricings.add(
        NewPropertyPricing(value = prices?.first()?.value?.toFloat()!!,
            visivility = !prices?.first()?.hideValue!!)
    )
    // "Sale" becomes operation 4 and "ResidentialRental" becomes 3. Any other type returns an
    // empty list, even though the pricing was already built.
    when (type) {
        "Sale" -> {
            operations.add(NewPropertyOperation(operationId = 4,
                visibility = true,
                pricings = pricings))
        }
        "ResidentialRental" -> {
            operations.add(NewPropertyOperation(operationId = 3,
                visibility = true,
                pricings = pricings))
        }
    }
    return operations
}

fun com.veldadex.pisos.domain.properties.Owner.toNewPropertyOwner(): NewPropertyOwner {
    // A non-numeric nonEncryptedId throws from toInt. The account id comes from the current user
    // via UserHelperCompat, not from the owner.
    return NewPropertyOwner(ownerId = nonEncryptedId?.toInt(),
        accountId = UserHelperCompat.getEncryptedUserID(),
        leadId = null,
        ownerTypeId = 1098)
}

private fun PropertyFeatures?.toNewPropertyRentalReferenceIndex(): NewPropertyRentalReferenceIndex {

    // Both values start at 0 and are replaced only by matching price features. A later duplicate
    // label overwrites an earlier one, and value!! throws on a null value.
    val rri = NewPropertyRentalReferenceIndex(0f, 0f)

    this!!.price?.forEach { feature ->
        when (feature.label) {
            "IndiceReferenciaPreciosVivienda" -> rri.referencePrice = feature.value!!.toFloat()
            "PrecioAlquilerAnterior" -> rri.previousPrice = feature.value!!.toFloat()
        }
    }

    return rri
}

private fun Property.toNewPropertyRooms(): NewPropertyRooms {

    // Missing counts default to 0, while non-numeric values throw.
    return NewPropertyRooms(
        rooms = features?.basics?.firstOrNull { "NumHabitaciones" == it.label }?.value?.toInt() ?: 0,
        bathrooms = features?.basics?.firstOrNull { "NumBanos" == it.label }?.value?.toInt() ?: 0
    )
}

private fun String?.toNewPropertyStatus(): NewPropertyStatus {
    // "Active" maps to 2 and "Inactive" to 1. Null or any other state gives 0.
    return if (this == "Active") {
        NewPropertyStatus(statusId = 2)
    } else if (this == "Inactive") {
        NewPropertyStatus(statusId = 1)
    } else {
        NewPropertyStatus(statusId = 0)
    }
}

private fun String?.toOrientationTypeId(): Int {
    // Compass labels map to 1 to 8, and unrecognised text or null gives 0.
    when (this) {
        "Norte" -> return 1
        "Sur" -> return 2
        "Este" -> return 3
        "Oeste" -> return 4
        "Noreste" -> return 5
        "Noroeste" -> return 6
        "Sureste" -> return 7
        "Suroeste" -> return 8
        "Al mar" -> return 8
        "A la montaña" -> return 8
        null -> return 0
    }
    return 0
}

private fun String?.toPropertyFeatureId(): Int? {
    // Only "ArmariosEmpotrados" gets an id (9); every other label gives null.
    if (this == "ArmariosEmpotrados") return 9
    else return null
}

private fun String?.toPropertyFeatureTypeId(label: String?): Int? {
    if (this == "ArmariosEmpotrados") {
        // For the two supported labels, the value "1" or "2" selects the code and anything else
        // gives 0. Other labels give null.
        return when (label) {
            "1" -> 201
            "2" -> 202
            else -> 0
        }
    } else if (this == "Ascensor") {
        return when (label) {
            "1" -> 301
            "2" -> 302
            else -> 0
        }
    }

    return null
}


fun ContactInfo.toOldContactInfo(): com.veldadex.pisos.ui.model.ContactInfo {
    // Copies only message and phone into the ui model.
    return com.veldadex.pisos.ui.model.ContactInfo(message = message, phone = phone)
}

fun com.veldadex.pisos.domain.properties.Download.toOldDownloads(): Download {
    // Field-for-field copy; toOldProperty applies it to each related download.
    return Download(type = type, url = url)
}

private fun com.veldadex.pisos.domain.properties.LegalAndCommercialInfo.toOldLegalAndCommercialInfo(): LegalAndCommercialInfo {
    // Copies the six fields unchanged, and toOldNewHousing nests the result.
    return LegalAndCommercialInfo(buildStatusId = buildStatusId,
        buildingLicense = buildingLicense,
        buildingLicenseExpirationDate = buildingLicenseExpirationDate,
        isLargeLandlord = isLargeLandlord,
        marketerName = marketerName,
        showLargeLandlord = showLargeLandlord)
}

private fun Location.toOldLocation(): com.veldadex.pisos.ui.model.Location {
    // Keeps only postal code, address and city.
    return com.veldadex.pisos.ui.model.Location(postalCode = postalCode, address = address, city = city)
}

private fun com.veldadex.pisos.domain.properties.NewHousing.toOldNewHousing(): NewHousing {
    // A null legalAndCommercialInfo stays null.
    return NewHousing(id = id,
        nonEncryptedId = nonEncryptedId,
        name = name,
        legalAndCommercialInfo = legalAndCommercialInfo?.toOldLegalAndCommercialInfo())
}

fun OpenHouseDate.toOldOpenHouseDate(): com.veldadex.pisos.ui.model.OpenHouseDate {
    // Null id, title, description and dayOfWeek fall back to 0 or "". Start and finish hours pass
    // through as they are.
    return com.veldadex.pisos.ui.model.OpenHouseDate(id = id ?: 0,
        title = title ?: "",
        description = description ?: "",
        dayOfWeek = dayOfWeek ?: 0,
        date = date?.let {
            // The date must match this pattern exactly with a literal "Z" and is read as UTC;
            // otherwise parse throws ParseException. A new formatter is built on each call, so
            // none is shared.
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }.parse(it)
        },
        startHour = startHour,
        finishHour = finishHour)
}

fun com.veldadex.pisos.domain.properties.OpenHouse.toOldOpenHouse(): OpenHouse {
    // Converts each date with toOldOpenHouseDate; a null list stays null.
    return OpenHouse(productTitle = productTitle,
        openHouseDates = openHouseDates?.map { it.toOldOpenHouseDate() }?.toArrayList())
}

fun Operation.toOldOperation(): com.veldadex.pisos.ui.v5.properties.Operation {

    // Arguments are positional, so their order must follow the target constructor. Prices are
    // converted one by one.
    return com.veldadex.pisos.ui.v5.properties.Operation(id,
        type,
        temporaryRental,
        rentToOwn,
        prices?.map { it.toOldPropertyPrice() }?.toArrayList())
}

fun Owner.toOldOwner(): com.veldadex.pisos.ui.model.Owner {

    // Positional arguments again; nested location and phones are converted, and everything else is
    // copied.
    return com.veldadex.pisos.ui.model.Owner(license,
        id,
        nonEncryptedId,
        name,
        location?.toOldLocation(),
        webName,
        web,
        mapUrl,
        logo,
        stamp,
        showPhone,
        isIncotel,
        email,
        phones?.toOldPhones(),
        isProfessional,
        isSpecialist,
        isONSpecialist,
        showPhoneAfterContact)
}

private fun Phones.toOldPhones(): com.veldadex.pisos.ui.model.Phones {

    // Copies main and fax numbers only.
    return com.veldadex.pisos.ui.model.Phones(main = main, fax = fax)
}

fun Property.toOldProperty(): com.veldadex.pisos.ui.v5.properties.Property {

    // Passes 31 positional arguments that must stay in the target constructor's order. Nested
    // objects are converted, while videos and virtualTours are handed over unchanged.
    return com.veldadex.pisos.ui.v5.properties.Property(id,
        state,
        referenceId,
        title,
        toBrandNew,
        subtitle,
        description,
        location?.toOldLocation(),
        url,
        contactInfo?.toOldContactInfo(),
        operation?.toOldOperation(),
        products?.toOldPropertyProducts(),
        multimedia?.map { it.toOldPropertyMultimedia() }?.toArrayList(),
        videos,
        virtualTours,
        floorPlans?.map { it.toOldPropertyMultimedia() }?.toArrayList(),
        orderDate,
        updatedDate,
        relatedTypologies?.map { it.toOldTypologies() }?.toArrayList(),
        relatedDownloads?.map { it.toOldDownloads() }?.toArrayList(),
        newHousing?.toOldNewHousing(),
        propertyType?.toOldPropertyType(),
        owner?.toOldOwner(),
        features?.toOldPropertyFeatures(),
        nonEncryptedId,
        whatsappNumber,
        openHouse?.toOldOpenHouse(),
        textLink?.toOldTextLink(),
        alertBlockType,
        showIrpaMsg,
        distance)
}

private fun PropertyFeature.toOldPropertyFeature(): com.veldadex.pisos.ui.v5.properties.PropertyFeature {
    // Copies the five feature fields in constructor order.
    return com.veldadex.pisos.ui.v5.properties.PropertyFeature(label,
        type,
        value,
        textInfo,
        textLabel)
}

private fun PropertyFeatures.toOldPropertyFeatures(): com.veldadex.pisos.ui.v5.properties.PropertyFeatures {
    // Converts ten groups in positional order. Groups that are null stay null rather than becoming
    // empty lists.
    return com.veldadex.pisos.ui.v5.properties.PropertyFeatures(energy?.map { it.toOldPropertyFeature() }
        ?.toArrayList(),
        basics?.map { it.toOldPropertyFeature() }?.toArrayList(),
        outside?.map { it.toOldPropertyFeature() }?.toArrayList(),
        tenants?.map { it.toOldPropertyFeature() }?.toArrayList(),
        furnitureAndFinishes?.map { it.toOldPropertyFeature() }?.toArrayList(),
        equipmentAndInstallations?.map { it.toOldPropertyFeature() }?.toArrayList(),
        finishes?.map { it.toOldPropertyFeature() }?.toArrayList(),
        additionals?.map { it.toOldPropertyFeature() }?.toArrayList(),
        others?.map { it.toOldPropertyFeature() }?.toArrayList(),
        touristRentalRegistration?.map { it.toOldPropertyFeature() }?.toArrayList())
}

private fun PropertyMultimedia.toOldPropertyMultimedia(): com.veldadex.pisos.ui.v5.properties.PropertyMultimedia {
    // Copies position, state, urls and type; the urls are converted and a null urls stays null.
    return com.veldadex.pisos.ui.v5.properties.PropertyMultimedia(position,
        state,
        urls?.toOldPropertyMultimediaUrls(),
        type)
}

private fun PropertyMultimediaUrls.toOldPropertyMultimediaUrls(): com.veldadex.pisos.ui.v5.properties.PropertyMultimediaUrls {
    // Copies each size's url unchanged.
    return com.veldadex.pisos.ui.v5.properties.PropertyMultimediaUrls(extraSmall = extraSmall,
        small = small,
        medium = medium,
        large = large,
        extraLarge = extraLarge,
        apps = apps)
}

private fun PropertyPrice.toOldPropertyPrice(): com.veldadex.pisos.ui.v5.properties.PropertyPrice {

    // Copies the six price fields in constructor order.
    return com.veldadex.pisos.ui.v5.properties.PropertyPrice(type,
        value,
        currency,
        hideValue,
        previousValue,
        showPreviousPrice)
}

fun PropertyProducts.toOldPropertyProducts(): com.veldadex.pisos.ui.v5.properties.PropertyProducts {

    // Copies all product flags and the exclusive text.
    return com.veldadex.pisos.ui.v5.properties.PropertyProducts(exclusiveText = exclusiveText,
        isExclusive = isExclusive,
        ishighlighted = ishighlighted,
        showLogo = showLogo,
        isTop = isTop,
        isNewHighlighted = isNewHighlighted,
        isPremium = isPremium)
}

private fun PropertyType.toOldPropertyType(): com.veldadex.pisos.ui.v5.properties.PropertyType {
    // Copies the id and the four classification fields unchanged.
    return com.veldadex.pisos.ui.v5.properties.PropertyType(id,
        family,
        subfamily,
        propertyType,
        subtype)
}

private fun TextLink.toOldTextLink(): com.veldadex.pisos.ui.model.TextLink {
    // Copies title and id; showTextLink reads the same two fields.
    return com.veldadex.pisos.ui.model.TextLink(title = title, id = id)
}

fun Typology.toOldTypologies(): com.veldadex.pisos.ui.model.Typology {

    // Copies the typology fields by name, one to one.
    return com.veldadex.pisos.ui.model.Typology(id = id,
        nonEncryptedId = nonEncryptedId,
        price = price,
        operationType = operationType,
        rooms = rooms,
        bathrooms = bathrooms,
        surface = surface,
        state = state,
        propertyType = propertyType,
        propertyTypeId = propertyTypeId,
        contactMessage = contactMessage,
        usefulSurface = usefulSurface)
}

private fun PropertyLocation.toOldLocation(): com.veldadex.pisos.ui.v5.properties.PropertyLocation {

    // Missing coordinates become 0f, because the target takes non-null values.
    return com.veldadex.pisos.ui.v5.properties.PropertyLocation(id,
        geoAnalyticsId,
        geopositionate,
        addressDetail,
        name,
        latitude ?: 0f,
        longitude ?: 0f,
        mapUrl)
}

/**
 * Builds an entry from a plain url string. The only varying fields are the url and the typeId
 * taken from the multimedia type; order is 0 and the other text fields are "".
 */
private fun String.toNewPropertyMultimedia(type: MultimediaType): NewPropertyMultimedia {

    return NewPropertyMultimedia(multimediaId = "0",
        multimediaRedFlagId = "",
        sourceUrl = "",
        url = this,
        link = "",
        urlOriginal = "",
        typeId = type.value,
        order = 0,
        assets = listOf())
}
