/*
 * Property is a listing model that can be serialized with kotlinx and with java.io, and its
 * computed getters turn the raw nested data into display values. Pricing runs as a chain: price
 * picks one entry from operation.prices, priceLiteral formats it, and previousPrice feeds
 * priceVariation, which in turn feeds pricePercentage. Surface follows a similar chain: surface
 * formats a feature value with es-ES dot grouping, and surfaceLong strips those dots to get a
 * number back. The image getters collect URLs from multimedia and floorPlans. Many getters use !!,
 * so they throw when the nested data they read is null.
 */
package com.veldadex.pisos.domain.properties

import com.veldadex.pisos.domain.helpers.ClassifiedHelper
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import kotlinx.serialization.Serializable

/**
 * The defaults for location, operation and features are placeholder objects, not null. Getters
 * that read them therefore see empty values, unless a caller passes null explicitly.
 */
@Serializable
data class Property(
    val id: String? = null,
    val state: String? = null,
    val referenceId: String? = null,
    val title: String? = null,
    val toBrandNew: Boolean = false,
    val subtitle: String? = null,
    val description: String? = null,
    val location: PropertyLocation? = PropertyLocation("", "", "", "", "", 0f, 0f, ""),
    val url: String? = null,
    val contactInfo: ContactInfo? = null,
    var operation: Operation? = Operation("1000", "Sale", false, false, false, arrayListOf()),
    val products: PropertyProducts? = null,
    val multimedia: List<PropertyMultimedia>? = null,
    val videos: List<String>? = null,
    val virtualTours: List<String>? = null,
    val floorPlans: List<PropertyMultimedia>? = null,
    val orderDate: String? = null,
    val updatedDate: String? = null,
    val relatedTypologies: List<Typology>? = null,
    val relatedDownloads: List<Download>? = null,
    val newHousing: NewHousing? = null,
    var propertyType: PropertyType? = null,
    val owner: Owner? = null,
    var features: PropertyFeatures? = PropertyFeatures(arrayListOf(), arrayListOf(), arrayListOf(), listOf(),
        arrayListOf(), arrayListOf(), listOf(), listOf(), listOf(), listOf(), listOf(), listOf(), listOf(), listOf()),
    val nonEncryptedId: String? = null,
    val whatsappNumber: String? = null,
    val openHouse: OpenHouse? = null,
    val textLink: TextLink? = null,
    val alertBlockType: String? = null,
    val showIrpaMsg: Boolean = false,
    val regulationInfo: RegulationInfo? = null,
    val isZoneSpecialist: Boolean = false,
    val distance: Double? = null,
    var specialist: Boolean = false,
    var tag: String? = null,
    var zoneName: String? = null,
    var externalUrl: String? = null,
    var isNew: Boolean = false,
    val housingRegulationTypeId: Int = 0,
    val occupancyStatusId: Int = 0,
    val occupancyCertificate: OccupancyCertificate? = null,
    // Carried over from an alert match preview (ClassifiedPreview.toProperty).
    val isTypology: Boolean = false,
    val plans: List<String>? = null,
    val photosUrls: List<String>? = null,
    val ab: String? = null
) : java.io.Serializable {

    // When propertyType is missing this is "", so kindStr falls through to its else branch.
    val typeId: String
        get() = propertyType?.id ?: ""

    val isPremium: Boolean
        get() = products?.isPremium ?: false

    val isTop: Boolean
        get() = products?.isTop ?: false

    val isNewHome: Boolean
        get() = toBrandNew

    val isExclusive: Boolean
        get() = products?.isExclusive ?: false

    val isHighlighted: Boolean
        get() = products?.ishighlighted ?: false

    val isNewHighlighted: Boolean
        get() = products?.isNewHighlighted ?: false

    val showPhone: Boolean
        get() = owner?.showPhone ?: false

    fun showLogo(): Boolean = products?.showLogo ?: false

    // Passes the operation id to ClassifiedHelper, or "" when there is no operation or id.
    val operationSerialized: String
        get() {
            val id = operation?.id ?: ""
            return ClassifiedHelper.getOperationSerialized(id)
        }

    // This is the string form of whatever ClassifiedHelper.getOperation returns. getOperationName
    // parses it back to an Int.
    val operationId: String
        get() {
            val id = operation?.id ?: ""
            val operation = ClassifiedHelper.getOperation(id)
            return operation.toString()
        }

    // Returns "" on any exception, for example when operationId is not numeric.
    fun getOperationName(): String {
        return try {
            ClassifiedHelper.getOperationName(Integer.parseInt(operationId))
        } catch (e: Exception) {
            ""
        }
    }

    // Only exact full type ids match, so any id not listed yields "". kindStrCodename builds on
    // this, for example turning "Casa adosada" into "casa_adosada".
    val kindStr: String
        get() {
            return when (typeId) {
                "F002S021T013" -> "Apartamento"
                "F002S021T001" -> "Piso"
                "F002S024T015" -> "Ático"
                "F002S024T010" -> "Duplex"
                "F002S024T039" -> "Estudio"
                "F002S024T032" -> "Loft"
                "F002S022T008D001" -> "Casa adosada"
                "F002S022T008D002" -> "Casa unifamiliar"
                "F002S022T008D003" -> "Casa rústica"
                "F002S022T008D004" -> "Casa pareada"
                "F002S022T011D005" -> "Chalet adosado"
                "F002S022T011D006" -> "Chalet unifamiliar"
                "F002S022T011D007" -> "Chalet rustico"
                "F002S022T011D008" -> "Chalet pareado"
                "F002S023T022" -> "Finca rústica"
                "F007S071T006" -> "Almacén"
                "F007S071T004" -> "Local comercial"
                "F007S071T012" -> "Oficina"
                "F007S072T014" -> "Edificio"
                "F006S006T005" -> "Nave industrial"
                "F006S006T041" -> "Nave comercial"
                "F005S005T028" -> "Terreno"
                "F008S082T024" -> "Garaje"
                "F008S081T034" -> "Trastero"
                "F011S040T040" -> "Habitación"
                else -> ""
            }
        }

    val kindStrCodename: String
        get() = kindStr.replace(" ", "_").lowercase(Locale.getDefault())

    val geoCode: String?
        get() = location?.id

    // When multimedia is non-null, collects the apps URL of every multimedia entry and then of
    // every floor plan, with no photo filter. It returns an empty list when multimedia is null. An
    // entry without urls.apps throws.
    val allImages: List<String>
        get() {
            val imgs = mutableListOf<String>()
            multimedia?.run {
                for (i in indices)
                    imgs.add(multimedia?.get(i)?.urls?.apps!!)

                for (i in floorPlans!!.indices)
                    imgs.add(floorPlans!![i].urls?.apps!!)
            }
            return imgs
        }

    // Keeps only the multimedia entries where isPhoto() is true, in their original order.
    // thumbnail takes the first of these, or null if there are none.
    val images: List<String>
        get() {
            val imgs = mutableListOf<String>()
            multimedia?.run {
                for (i in indices)
                    if (multimedia?.get(i)?.isPhoto()!!)
                        imgs.add(multimedia?.get(i)?.urls?.apps!!)
            }
            return imgs
        }

    // Uses the same photo filter as images but returns the watermarked URL of each entry.
    val imagesWithWaterMark: List<String>
        get() {
            val imgs = mutableListOf<String>()
            multimedia?.run {
                for (i in indices)
                    if (multimedia?.get(i)?.isPhoto()!!)
                        imgs.add(multimedia?.get(i)?.urls?.appsWithWaterMark!!)
            }
            return imgs
        }

    // Returns the apps URLs of the floor plans that pass isPhoto(), or an empty list when
    // floorPlans is null.
    val floorPlansList: List<String>
        get() {
            val plans = mutableListOf<String>()
            floorPlans?.run {
                for (i in indices)
                    if (floorPlans!![i].isPhoto())
                        plans.add(floorPlans!![i].urls?.apps!!)
            }
            return plans
        }

    val thumbnail: String?
        get() {
            val images = images
            return if (images.isNotEmpty()) images[0] else null
        }

    // Returns -1 when there are no prices or when the first price does not ask to show its
    // previous value. Otherwise it returns the floor of previousValue. A null operation, prices or
    // flag throws.
    val previousPrice: Int
        get() {
            operation!!.run {
                if (prices!!.size > 0
                    && prices!![0].showPreviousPrice!!) {
                    return Math.floor(prices!![0].previousValue.toDouble()).toInt()
                }
            }
            return -1
        }

    // For a temporary rental, returns the first price of type daily, weekly or monthly rental
    // whose value is positive. For example, [monthlyRental 0, dailyRental 50] gives the
    // dailyRental entry. If none qualifies, or the rental is not temporary, the first price is
    // returned. Empty or null prices give null.
    val price: PropertyPrice?
        get() {
            operation?.run {
                if (!prices.isNullOrEmpty()) {
                    if (temporaryRental!!) {
                        for (p in prices!!) {
                            if ((p.type == "dailyRental" && p.value > 0) ||
                                (p.type == "weeklyRental" && p.value > 0) ||
                                (p.type == "monthlyRental" && p.value > 0))
                                return p
                        }
                    }
                    return prices!![0]
                }
            }
            return null
        }

    // A value of 0 shows "A consultar" and -1 shows "". Any other value is grouped with dots, so
    // 1234567 with currency EUR becomes "1.234.567 EUR".
    val priceLiteral: String
        get() {
            val p = price
            if (p != null) {
                if (p.value == 0) {
                    return "A consultar"
                }
                if (p.value != -1) {
                    val formatter = DecimalFormat("#,###")
                    val formattedPrice = formatter.format(p.value)
                    return formattedPrice.replace(",", ".") + " " + p.currency
                }
            }
            return ""
        }

    // Computes previous price minus current price, dot-grouped. For example, 200000 and 180000
    // give "20.000". It returns "" when previousPrice is -1 or when any step throws, such as when
    // there is no current price.
    val priceVariation: String
        get() {
            try {
                val formatter = DecimalFormat("#,###")
                if (previousPrice == -1) return ""
                val value = previousPrice.toLong() - price?.value?.toLong()!!
                return formatter.format(value).replace(",",".")
            } catch (e: Exception) {
                return ""
            }
        }

    val pricePercentage: Int?
        get() {
            try {
                val formatter = DecimalFormat("#")
                val test =  (priceVariation.replace(".","").toDouble() / previousPrice) * 100
                val formattedPrice = formatter.format(test)
                return formattedPrice.toInt()
            } catch (e: Exception) {
                return null
            }
        }

    // Kotlin's toString on a null phone gives the text "null", not an empty string.
    val mainPhone: String
        get() = contactInfo?.phone.toString()

    // Takes the first basics feature with this label. A null features or basics throws.
    val rooms: String?
        get() = features?.basics!!.firstOrNull { it.label == "NumHabitaciones" }?.value

    // Returns -1 when there is no rooms value or when it is not an integer.
    val roomsInt: Int
        get() {
            val rooms = this.rooms ?: return -1
            try {
                return Integer.parseInt(rooms)
            } catch (e: Exception) {
            }
            return -1
        }

    // Returns 3 to show the street and number, 1 to show only the neighborhood, and 2 for any
    // other value, including a missing location.
    val locationPrecision: Int
        get() = if (location?.addressDetail == "showStreetAndNumber") {
            3
        } else if (location?.addressDetail == "showOnlyNeighborhood") {
            1
        } else {
            2
        }

    // If the matching Planta feature has a null value or textInfo, these getters throw rather than
    // returning null.
    val floorName: String?
        get() = features?.basics!!.firstOrNull { it.label == "Planta" }?.let { it.value!! }

    val formattedFloorName: String?
        get() = features?.basics!!.firstOrNull { it.label == "Planta" }?.let { it.textInfo!! }

    // A null features or equipmentAndInstallations throws here, while elevatorName below returns
    // null in the same case. terraceName throws the same way on a null outside.
    val garageName: String?
        get() = features?.equipmentAndInstallations!!.firstOrNull { it.label == "Garaje" }?.textLabel

    val elevatorName: String?
        get() = features?.equipmentAndInstallations?.firstOrNull { it.label == "Ascensor" }?.textLabel

    val terraceName: String?
        get() = features?.outside!!.firstOrNull { it.label == "Terraza" }?.textLabel

    // The literal text "null" is treated the same as a missing exclusiveText: both give "".
    val exclusiveTag: String
        get() = if (products?.exclusiveText != "null") {
            products?.exclusiveText ?: ""
        } else {
            ""
        }

    // For type ids containing "F006", only SuperficieConstruida counts. For other types, the first
    // SuperficieConstruida or SuperficieSolar in basics order wins. The value is parsed as an Int
    // and formatted es-ES, so "1250" becomes "1.250". A non-integer value throws, since this
    // getter catches nothing.
    val surface: String?
        get() {
            features!!.run {
                for (feature in this.basics!!) {
                    if (propertyType?.id?.contains("F006") == true) {
                        if (feature.label == "SuperficieConstruida") {
                            var formattedSurface: String? = feature.value
                            formattedSurface = numberFormatter.format(
                                formattedSurface?.let { Integer.parseInt(it).toLong() }
                            )
                            return formattedSurface
                        }
                    } else {
                        if (feature.label == "SuperficieConstruida" || feature.label == "SuperficieSolar") {
                            var formattedSurface: String? = feature.value
                            formattedSurface = numberFormatter.format(
                                formattedSurface?.let { Integer.parseInt(it).toLong() }
                            )
                            return formattedSurface
                        }
                    }
                }
            }
            return null
        }

    // Undoes the grouping in surface, turning "1.250" into 1250. It returns -1 when there is no
    // surface or parsing fails.
    val surfaceLong: Long
        get() {
            return try {
                val res = surface?.replace(".", "")
                res!!.toLong()
            } catch (e: Exception) {
                (-1).toLong()
            }
        }

    /** Groups thousands with dots, as [surfaceLong] expects (es-ES). */
    private val numberFormatter: NumberFormat
        get() = NumberFormat.getNumberInstance(Locale("es", "ES"))

}
