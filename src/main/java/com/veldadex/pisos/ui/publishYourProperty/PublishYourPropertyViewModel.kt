/*
 * Backs the property-publishing flow. It holds one editable NewProperty draft that screens fill
 * in, loads the reference catalogs (operations, property types, features and media tags) as soon
 * as it is built, and hands the draft to the publish use case. Each remote call runs in
 * viewModelScope and reports back only through the MutableLiveData fields, so screens call methods
 * and then observe events. For editing, fetchIntentData must run before getProperty, which swaps
 * the draft for a clone of the stored property. uploadPartialAd and publishProperty share the
 * flags isAlreadySaved, savingIncompleteProperty, settingPhone and settingPhoneError, so a full
 * publish waits for a pending phone check and for a pending incomplete save.
 */
package com.veldadex.pisos.ui.publishYourProperty

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.net.toUri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.veldadex.pisos.domain.appChannel.models.ContractableProduct
import com.veldadex.pisos.domain.appChannel.queries.GetContractableProducts
import com.veldadex.pisos.domain.appChannel.queries.GetContractableProductsResult
import com.veldadex.pisos.domain.appChannel.queries.GetWebChannelUrl
import com.veldadex.pisos.domain.appChannel.queries.GetWebChannelUrlRequest
import com.veldadex.pisos.domain.appChannel.queries.GetWebChannelUrlResult
import com.veldadex.pisos.domain.appChannel.queries.WebChannelOrder
import com.veldadex.pisos.domain.appChannel.queries.WebChannelOrderItem
import com.veldadex.pisos.domain.appChannel.queries.WebChannelProductOrder
import com.veldadex.pisos.domain.appChannel.queries.WebChannelProductTagOrder
import com.veldadex.pisos.domain.locations.GetSuggestLocation
import com.veldadex.pisos.domain.locations.GetSuggestLocationDomainParams
import com.veldadex.pisos.domain.locations.GetSuggestLocationResult
import com.veldadex.pisos.domain.properties.Coordinate
import com.veldadex.pisos.domain.properties.GetNewProperty
import com.veldadex.pisos.domain.properties.GetNewPropertyResult
import com.veldadex.pisos.domain.properties.NewContactInfo
import com.veldadex.pisos.domain.properties.NewProperty
import com.veldadex.pisos.domain.properties.NewPropertyDetail
import com.veldadex.pisos.domain.properties.NewPropertyDimensions
import com.veldadex.pisos.domain.properties.NewPropertyEnergyEfficiencyCertification
import com.veldadex.pisos.domain.properties.NewPropertyLocation
import com.veldadex.pisos.domain.properties.NewPropertyMultimedia
import com.veldadex.pisos.domain.properties.NewPropertyOwner
import com.veldadex.pisos.domain.properties.NewPropertyRentalReferenceIndex
import com.veldadex.pisos.domain.properties.NewPropertyRoom
import com.veldadex.pisos.domain.properties.NewPropertyRooms
import com.veldadex.pisos.domain.properties.NewPropertyStatus
import com.veldadex.pisos.domain.properties.NewPropertyTenant
import com.veldadex.pisos.domain.property.Feature
import com.veldadex.pisos.domain.property.FeatureByPropertyType
import com.veldadex.pisos.domain.property.GenerateAIDescription
import com.veldadex.pisos.domain.property.GenerateAIDescriptionResult
import com.veldadex.pisos.domain.property.GetInitData
import com.veldadex.pisos.domain.property.GetInitDataResult
import com.veldadex.pisos.domain.property.GetLocationsDomainParams
import com.veldadex.pisos.domain.property.GetLocationsResult
import com.veldadex.pisos.domain.property.GetSuggests
import com.veldadex.pisos.domain.property.KeyValue
import com.veldadex.pisos.domain.property.MediaDomainParam
import com.veldadex.pisos.domain.property.PublishProperty
import com.veldadex.pisos.domain.property.PublishPropertyResult
import com.veldadex.pisos.domain.property.SuggestLocation
import com.veldadex.pisos.domain.property.UploadMedia
import com.veldadex.pisos.domain.property.UploadMediaResult
import com.veldadex.pisos.domain.user.GetUserProperties
import com.veldadex.pisos.domain.user.GetUserPropertiesResult
import com.veldadex.pisos.domain.user.UserProperty
import com.veldadex.pisos.domain.user.UserPropertyProduct
import com.veldadex.pisos.domain.user.verify.ValidateUserPhone
import com.veldadex.pisos.domain.user.verify.ValidateUserPhoneResponse
import com.veldadex.pisos.domain.user.verify.ValidateUserPhoneResult
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.appChannel.SelectedProduct
import com.veldadex.pisos.ui.helpers.UserHelperCompat
import com.veldadex.pisos.ui.publishYourProperty.models.MyPropertiesResult
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PublishYourPropertyViewModel(
    private val getInitData: GetInitData,
    private val getSuggests: GetSuggests,
    private val getSuggestLocation: GetSuggestLocation,
    private val publishProperty: PublishProperty,
    internal val uploadMedia: UploadMedia,
    private val validateUserPhone: ValidateUserPhone,
    private val getNewProperty: GetNewProperty,
    private val getContractableProducts: GetContractableProducts,
    private val getWebChannelUrl: GetWebChannelUrl,
    private val getUserProperties: GetUserProperties,
    private val generateAIDescription: GenerateAIDescription,
    ) : ViewModel() {


    /**
     * Draft being built. It starts as the blank skeleton made in init and is replaced by a clone
     * of the stored property in getProperty. Screens change it in place, and publishProperty sends
     * it as it stands.
     */
    var newProperty: NewProperty
    var operations = ArrayList<KeyValue>()
    var propertyTypesLevel1 = ArrayList<KeyValue>()
    var propertyTypesLevel3 = ArrayList<KeyValue>()
    var propertyTypesLevel4 = ArrayList<KeyValue>()
    var mediaTagTypes = ArrayList<KeyValue>()
    /**
     * Set only by a successful getSuggestLocationCoordinates. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var coordinate: LatLng
    var irpa = 0
    var isRequiredRentLimits = false
    var encryptedPropertyId : String? = null
    var isEditProperty = false
    var isRentRoomSelected = false
    var featuresByPropertyType = ArrayList<FeatureByPropertyType>()
    /**
     * Photos and videos selected on screen. addMultimediasToProperty rebuilds
     * newProperty.multimedia from these two lists on every publish, so changes made directly to
     * the draft's multimedia are overwritten then.
     */
    var photos: MutableList<MultimediaSelection> = arrayListOf()
    var videos: MutableList<MultimediaSelection> = arrayListOf()
    /**
     * Products read from the intent extras. getProperty appends them to the fetched property's
     * products when the list is non-empty.
     */
    var productsPendingOrder: ArrayList<UserPropertyProduct>? = null

    /**
     * Once this is true, uploadPartialAd does nothing. It is set by a successful publish, by the
     * first partial save that passes its checks, and by getProperty for stored properties.
     */
    private var isAlreadySaved = false
    /**
     * True from the moment an incomplete save is requested until its result arrives. A full
     * publish polls it so that it can reuse the id that this save returns.
     */
    private var savingIncompleteProperty = false
    /**
     * settingPhone is true while checkUserPhone awaits its result, and settingPhoneError becomes
     * true on a failed check and is not reset here. The wait loop in publishProperty reads both
     * flags.
     */
    private var settingPhone = false
    private var settingPhoneError = false
    private var savedProperty: NewProperty? = null //para saber si hubo cambios al llamar a uploadPartialAd
    var previousPropertyType: String? = null
    var firstModificationProperty = false

    val onGetInitDataEvent = MutableLiveData<Boolean>()
    val onGetSuggestsEvent = MutableLiveData<ArrayList<SuggestLocation>>()
    val onGetSuggestLocationEvent = MutableLiveData<LatLng>()
    val onGetSuggestLocationError = MutableLiveData<Boolean>()
    val onSavedPropertyEvent = MutableLiveData<Boolean>()
    val onSavedIncompletePropertyEvent = MutableLiveData<Boolean>()
    val onValidateUserPhoneEvent = MutableLiveData<ValidateUserPhoneResponse>()
    val onMediaUploadedEvent = MutableLiveData<MultimediaSelection>()
    val onhasQuotaToPublishEvent = MutableLiveData<Boolean>()
    val showLoadingEvent = MutableLiveData<Boolean>()
    val onGetPropertyEvent = MutableLiveData<NewProperty>()
    val onGetContractableProductsEvent = MutableLiveData<List<ContractableProduct>>()
    var newUserPhone = ""
    /**
     * Maps a key of the form "<type value>_<position>" to the absolute path of the copied file in
     * the cache dir. There is one entry per type and position, and a new copy overwrites the
     * previous path.
     */
    internal val cachedFiles: MutableMap<String, String> = mutableMapOf()
    var featuresByPropertyTypeAndOperation = ArrayList<Feature>()
    /**
     * Last list returned by getContractableUserProducts. submitOrder looks up the chosen product
     * here, so the list is empty until that call succeeds.
     */
    var contractableProducts = arrayListOf<ContractableProduct>()
    val onGetWebChannelUrlSuccess = MutableLiveData<String>()
    val onGetMyPropertiesEvent = MutableLiveData<MyPropertiesResult>()
    var userProperties = ArrayList<UserProperty>()
    val onAIDescriptionGeneratedEvent = MutableLiveData<String>()
    val onAIDescriptionGeneratedErrorEvent = MutableLiveData<Unit>()


    init {
        // Blank skeleton with empty strings, zeros and a 0,0 coordinate; only the owner is filled
        // from UserHelperCompat. The zero coordinate and the missing price keep uploadPartialAd
        // from saving until the user supplies both.
        newProperty = NewProperty(
            "",
            NewPropertyOwner(
                0,
                UserHelperCompat.encryptedUserID,
                NewContactInfo(
                    UserHelperCompat.email.orEmpty(),
                    UserHelperCompat.phone,
                ),
                0,
            ),
            arrayListOf(),
            NewPropertyLocation(
                "",
                "",
                "",
                "",
                0,
                "",
                0,
                "",
                0,
                0,
                Coordinate(
                    0.0f,
                    0.0f
                ),
                "",
                0,
                false
            ),
            arrayListOf(),
            arrayListOf(),
            NewPropertyDetail(
                "",
                0,
                "",
                NewPropertyDimensions(0, 0, 0, 0),
                NewPropertyRooms(0, 0),
                0,
                0,
                0,
                0,
                0,
                0,
                0
            ),
            arrayListOf(),
            NewPropertyTenant(0, 0, 0),
            NewPropertyRoom(0, null),
            null,
            NewPropertyEnergyEfficiencyCertification(),
            NewPropertyRentalReferenceIndex(
                0.0f,
                0.0f
            ),
        )
        // Runs at construction, so the catalogs start loading before any screen asks for them.
        getInitialData()
    }

    //actualiza el multimedia del inmueble con las fotos y videos seleccionados
    private fun addMultimediasToProperty(){

        // Photos go first, then videos, and the result replaces the whole multimedia list, so an
        // item removed from photos or videos also leaves the draft.
        val newMultimediasList = arrayListOf<NewPropertyMultimedia>()
        // A photo's label key is parsed as an Int into a one-element tags list, so the key must be
        // numeric text; a photo with no label gets null tags. Photos keep their full uri as
        // fileUrl.
        photos.forEach { photo ->
            newMultimediasList.add(
                NewPropertyMultimedia(
                    id = photo.id,
                    mediaId = photo.mediaId,
                    uuid = "",
                    fileUrl = photo.uri,
                    fileName = photo.fileId,
                    urlVideo = photo.url,
                    type = photo.type.value,
                    position = photo.position,
                    tags = photo.label?.key?.let { listOf(it.toInt()) }
                )
            )
        }
        videos.forEach {video ->
            newMultimediasList.add(
                NewPropertyMultimedia(
                    id = video.id,
                    mediaId = video.mediaId,
                    uuid = "",
                    fileUrl = video.uri.substringAfterLast("/"),
                    fileName = video.fileId,
                    urlVideo = video.url,
                    type = video.type.value,
                    position = video.position,
                    tags = null
                )
            )
        }

        newProperty.multimedia = newMultimediasList

    }


    /**
     * Looks up the copied file for this type and position, and removes the map entry only when the
     * delete succeeds, so a file that could not be deleted stays tracked. When there is no entry,
     * nothing happens.
     */
    internal fun deleteFileFromCache(type: MultimediaType, position: Int) {
        cachedFiles["${type.value}_$position"]?.let {
            val file = File(it)
            if (file.delete()) {
                cachedFiles.remove("${type.value}_$position")
            }
        }
    }

    /**
     * Copies inputStream into a new temp file in the cache dir on the IO dispatcher and records
     * the file's path in cachedFiles. The file name has a timestamp prefix and a suffix built from
     * the type's string form, the position and the rotation, ending in .jpg for photos and .mp4
     * otherwise. A null stream still creates and records an empty file. Both streams are closed
     * after the copy, and an IOException reaches the caller. uri is not read here.
     */
    private suspend fun getFileFromStreamAsync(
        context: Context,
        uri: Uri,
        type: MultimediaType,
        inputStream: InputStream?,
        position: Int,
        photoOrientation: Int,
    ): File {
        return withContext(Dispatchers.IO) {
            var file: File
            try {
                val extension = if (type == MultimediaType.PHOTO) ".jpg" else ".mp4"
                file = File.createTempFile(
                    "media_${System.currentTimeMillis()}",
                    ".${type}_${position}_rotated_$photoOrientation${extension}",
                    context.applicationContext.cacheDir
                )

                val outputStream: OutputStream = FileOutputStream(file)

                val buf = ByteArray(1024)
                var len: Int
                if (inputStream != null) {
                    // Copies in 1 KB chunks and stops once read returns 0 or less, which includes
                    // -1 at end of stream.
                    while ((inputStream.read(buf).also { len = it }) > 0) outputStream.write(buf, 0, len)
                }
                outputStream.close()
                inputStream?.close()

                // Written only after the copy, so the map gains an entry only for a finished file.
                cachedFiles["${type.value}_$position"] = file.absolutePath
                file
            } catch (ignore: IOException) {
                throw ignore
            }
        }
    }

    /**
     * Opens the uri. For a photo with a nonzero orientation, it decodes the image, rotates it by
     * that many degrees, re-encodes it as JPEG at quality 100 and copies those bytes instead of
     * the source. Example: orientation 90 gives a file whose pixels are already turned 90 degrees
     * and whose name contains "rotated_90". Videos, and photos with orientation 0, are copied byte
     * for byte.
     */
    internal suspend fun getFileFromUriAsync(
        context: Context,
        type: MultimediaType,
        uri: Uri,
        position: Int,
        photoOrientation: Int,
    ): File {
        val inputStream: InputStream? = openInputStreamAsync(context, uri)

        if (type == MultimediaType.PHOTO && photoOrientation != 0) {
            // The source stream is closed right after decoding, because only the re-encoded bytes
            // are used from here on.
            val bitmap = BitmapFactory.decodeStream(inputStream)
            inputStream?.close()
            val matrix = Matrix()
            matrix.postRotate(photoOrientation.toFloat())
            // Passing true as the last argument smooths the rotated pixels. The new bitmap takes
            // the rotated bounds, so width and height swap for 90 or 270 degrees.
            val rotatedBitmap = Bitmap.createBitmap(
                bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true
            )
            val stream= ByteArrayOutputStream()
            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            val byteArray: ByteArray = stream.toByteArray()
            val newInputStream = ByteArrayInputStream(byteArray)
            return getFileFromStreamAsync(context, uri, type, newInputStream, position,photoOrientation)
        }
        return getFileFromStreamAsync(context, uri, type, inputStream, position,photoOrientation)
    }



    /**
     * Shows loading around the call. On Ok it stores the phone-validated flag in UserHelperCompat,
     * emits the quota flag, replaces every catalog list and only then signals onGetInitDataEvent,
     * so observers of that event can read the lists. Error and Unauthorized leave the lists empty
     * and emit nothing besides hiding the loading indicator.
     */
    private fun getInitialData() {
        viewModelScope.launch {
            showLoadingEvent.value = true
            val getInitDataResult = getInitData()
            showLoadingEvent.value = false
            when (getInitDataResult) {
                is GetInitDataResult.Ok -> {
                    UserHelperCompat.phoneValidated = getInitDataResult.getInitDataResponse.userInfo.isPhoneValidated
                    onhasQuotaToPublishEvent.value = getInitDataResult.getInitDataResponse.userInfo.hasQuotaToPublish
                    operations = getInitDataResult.getInitDataResponse.operations
                    propertyTypesLevel1 =
                        getInitDataResult.getInitDataResponse.propertyTypesLevel1
                    propertyTypesLevel3 =
                        getInitDataResult.getInitDataResponse.propertyTypesLevel3
                    propertyTypesLevel4 =
                        getInitDataResult.getInitDataResponse.propertyTypesLevel4
                    featuresByPropertyType =
                        getInitDataResult.getInitDataResponse.features
                    mediaTagTypes =
                        getInitDataResult.getInitDataResponse.mediaTagTypes

                    onGetInitDataEvent.value = true
                }

                is GetInitDataResult.Error -> {

                }

                is GetInitDataResult.Unauthorized -> {

                }
            }
        }
    }


    internal fun getMimeType(context: Context, uri: Uri): String? {
        var mimeType: String? = null
        mimeType = if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
            val cr: ContentResolver = context.contentResolver
            cr.getType(uri)
        } else {
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(
                uri.toString()
            )
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                fileExtension.lowercase(Locale.getDefault())
            )
        }
        return mimeType
    }

    /**
     * Requests a payment url for the order along with the user's email and emits it on
     * onGetWebChannelUrlSuccess; an Error result emits nothing. getWebChannelUrlToFinishPayment
     * and submitOrder both use it.
     */
    private fun getWebChannelUrlToWebView(order: WebChannelOrder){
        viewModelScope.launch {

            val getWebChannelUrlResult =
                getWebChannelUrl(GetWebChannelUrlRequest(
                    order = order,
                    customerEmail = UserHelperCompat.email
                ))
            when (getWebChannelUrlResult) {
                is GetWebChannelUrlResult.Ok -> {
                    onGetWebChannelUrlSuccess.value = getWebChannelUrlResult.getWebChannelResponse
                }

                is GetWebChannelUrlResult.Error -> {}
            }
        }
    }

    /**
     * Tries the ContentResolver first. If that throws, it treats uri.path as a file path and opens
     * it on the IO dispatcher. A uri with no path gives null, which the callers pass on as a null
     * stream.
     */
    private suspend fun openInputStreamAsync (
        context: Context,
        uri: Uri
    ): InputStream? = try {
        context.contentResolver.openInputStream(uri)
    } catch (e: Exception) {
        withContext(Dispatchers.IO) {
            uri.path?.let {
                File(it).inputStream()
            }
        }
    }


    /**
     * settingPhone stays true for the whole round trip, so a publishProperty running at the same
     * time can wait for the result. On Ok the text becomes newUserPhone, and it is also stored as
     * the user's phone only when the response says that phone does not exist yet. Any failure only
     * raises settingPhoneError and leaves newUserPhone unchanged.
     */
    fun checkUserPhone(text: String) {
        viewModelScope.launch {
            settingPhone = true
            val validateUserPhoneResult = validateUserPhone(text)
            when (validateUserPhoneResult) {
                is ValidateUserPhoneResult.Ok -> {
                    newUserPhone = text
                    if(!validateUserPhoneResult.validateUserPhoneResponse.exists){
                        UserHelperCompat.phone = text
                    }
                    onValidateUserPhoneEvent.value = validateUserPhoneResult.validateUserPhoneResponse
                }

                is ValidateUserPhoneResult.Error -> {
                    settingPhoneError = true
                }

                is ValidateUserPhoneResult.Unauthorized, null -> {
                    settingPhoneError = true
                }
            }
            // Cleared after every outcome, failures included.
            settingPhone = false
        }
    }


    /**
     * Reads the property id and the pending products from the intent extras. A non-empty id
     * switches the flow into edit mode, which is never switched back here. Must run before
     * getProperty, which needs the id.
     */
    fun fetchIntentData(data: Intent) {
        data.extras?.let { bundle ->
            this.encryptedPropertyId = bundle.getString("encryptedPropertyId")
            this.productsPendingOrder = bundle.getSerializable("productsPendingOrder") as ArrayList<UserPropertyProduct>?
            if (!encryptedPropertyId.isNullOrEmpty()) this.isEditProperty = true

        }
    }

    /**
     * Sends the current draft with the device language code, for example "es", and emits either
     * the generated text or a Unit error signal.
     */
    fun generateAIDescription() {
        viewModelScope.launch {
            val generateAIDescriptionResult = generateAIDescription(newProperty, Locale.getDefault().language)
            when (generateAIDescriptionResult) {
                is GenerateAIDescriptionResult.Ok -> {
                    onAIDescriptionGeneratedEvent.value = generateAIDescriptionResult.description
                }

                is GenerateAIDescriptionResult.Error -> {
                    onAIDescriptionGeneratedErrorEvent.value = Unit
                }
            }
        }
    }

    /**
     * Keeps a copy of the products for submitOrder before emitting them. An Error emits nothing
     * and keeps the previous list.
     */
    fun getContractableUserProducts() {
        viewModelScope.launch {
            val getContractableProductsResult =
                getContractableProducts()
            when (getContractableProductsResult) {
                is GetContractableProductsResult.Ok -> {
                    contractableProducts = ArrayList(getContractableProductsResult.getContractableProductsResponse)
                    onGetContractableProductsEvent.value = getContractableProductsResult.getContractableProductsResponse
                }

                is GetContractableProductsResult.Error -> {}
            }
        }
    }

    /**
     * The first operation decides the list: RENT and RENT_TO_OWN use rentFeatures, every other
     * type uses saleFeatures. The property type is matched by checking whether its id as text
     * equals the selected type id as text, and the first entry in list order wins. No match or a
     * null list gives an empty list.
     */
    fun getFeaturesByPropertyAndOperation(): ArrayList<Feature> {
        val operationId = newProperty.operations?.firstOrNull()?.typeId
        // A draft with no operations has a null operationId, which falls into the sale branch.
        val isRentOperation = operationId == PublishYourPropertyActivity.OperationType.RENT.type || operationId == PublishYourPropertyActivity.OperationType.RENT_TO_OWN.type

        val propertyType = featuresByPropertyType.firstOrNull {
            it.propertyTypeId.toString() == newProperty.details?.propertyTypeId.toString()
        }
        propertyType?.let {
            return if (isRentOperation) {
                it.rentFeatures ?: arrayListOf()
            } else {
                it.saleFeatures ?: arrayListOf()
            }
        } ?: return arrayListOf()
    }

    /**
     * Fetches all of the user's properties in the device language and keeps them in
     * userProperties. It emits only those whose nonEncryptedId equals the draft's id, together
     * with the three selection values passed through unchanged for the observer. Error and
     * Unauthorized emit nothing.
     */
    fun getMyProperties(contractableProductSelectedId: Int, periodicityTypeSelectedId: Int, propertySelectedId: String) {
        viewModelScope.launch {
            val userId = UserHelperCompat.encryptedUserID
            val getUserPropertiesResult =
                getUserProperties("00000000-0000-0000-0000-000000000000", userId, Locale.getDefault().language)
            when (getUserPropertiesResult) {
                is GetUserPropertiesResult.Ok -> {
                    userProperties = getUserPropertiesResult.getUserPropertiesResult.properties as ArrayList<UserProperty>

                    val userPropertiesOfThisOwner = arrayListOf<UserProperty>()
                    userProperties.forEach {
                        if (it.nonEncryptedId == newProperty.id){
                            userPropertiesOfThisOwner.add(it)
                        }
                    }

                    onGetMyPropertiesEvent.value = MyPropertiesResult(
                        userPropertiesOfThisOwner.toMutableList(),
                        contractableProductSelectedId,
                        periodicityTypeSelectedId,
                        propertySelectedId
                    )
                }

                is GetUserPropertiesResult.Error -> {}
                is GetUserPropertiesResult.Unauthorized -> {}
            }
        }
    }

    /**
     * Requires encryptedPropertyId from fetchIntentData, or the !! throws. The draft becomes a
     * clone, so later edits never touch the emitted object, which is the property as fetched,
     * without the pending products. Marking it saved stops uploadPartialAd from creating a new
     * incomplete copy of an existing property. The feature list is computed from the clone's type
     * and first operation and needs featuresByPropertyType from the init data; without that data
     * it comes out empty.
     */
    fun getProperty() {
        viewModelScope.launch {
            showLoadingEvent.value = true
            val getPropertyResult = getNewProperty(encryptedPropertyId!!)
            showLoadingEvent.value = false
            when (getPropertyResult) {
                is GetNewPropertyResult.Ok -> {
                    newProperty = getPropertyResult.property.clone()

                    //si hay productos pendientes de orden, los añadimos a los productos del inmueble
                    if(!productsPendingOrder.isNullOrEmpty()){

                        val mutableList = newProperty.products?.toMutableList()
                        mutableList?.addAll(productsPendingOrder!!)
                        newProperty.products = mutableList?.toList()
                    }

                    isAlreadySaved = true
                    featuresByPropertyTypeAndOperation =
                        getFeaturesByPropertyAndOperation()
                    onGetPropertyEvent.value = getPropertyResult.property
                }

                is GetNewPropertyResult.Error -> {}
            }
        }
    }

    /**
     * Resolves a chosen suggestion to coordinates, with the response's y as latitude and its x as
     * longitude. Only isRequiredRentLimits and geoCode are written into the draft's location; the
     * point itself is kept in coordinate and emitted, and irpa is stored as returned. Error emits
     * true on onGetSuggestLocationError, and Unauthorized emits nothing.
     */
    fun getSuggestLocationCoordinates(suggestLocation: SuggestLocation) {
        viewModelScope.launch {
            val getSuggestLocationResult = getSuggestLocation(
                GetSuggestLocationDomainParams(
                    id = suggestLocation.streetId,
                    localityId = suggestLocation.localityId,
                    postCode = suggestLocation.postalCode,
                    directAddress = suggestLocation.number
                )
            )
            when (getSuggestLocationResult) {
                is GetSuggestLocationResult.Ok -> {
                    coordinate = LatLng(
                        getSuggestLocationResult.getSuggestLocationResponse.coordinate.y.toDouble(),
                        getSuggestLocationResult.getSuggestLocationResponse.coordinate.x.toDouble()
                    )
                    irpa = getSuggestLocationResult.getSuggestLocationResponse.irpa
                    isRequiredRentLimits =
                        getSuggestLocationResult.getSuggestLocationResponse.isRequiredRentLimits
                    newProperty.location?.isRequiredRentLimits = isRequiredRentLimits
                    newProperty.location?.geoCode =
                        getSuggestLocationResult.getSuggestLocationResponse.geoCode
                    onGetSuggestLocationEvent.value = coordinate
                }

                is GetSuggestLocationResult.Error -> {
                    onGetSuggestLocationError.value = true
                }

                is GetSuggestLocationResult.Unauthorized -> {

                }
            }
        }
    }

    /**
     * Emits the location suggestions for the typed text. Failures emit nothing, so the observer
     * keeps the previous suggestions.
     */
    fun getSuggests(text: String) {
        viewModelScope.launch {
            val getSuggestsResult =
                getSuggests(GetLocationsDomainParams(suggest = text))
            when (getSuggestsResult) {
                is GetLocationsResult.Ok -> {
                    onGetSuggestsEvent.value =
                        getSuggestsResult.getLocationsResponse.suggestLocations
                }

                is GetLocationsResult.Error -> {

                }

                is GetLocationsResult.Unauthorized -> {

                }
            }
        }
    }


    /**
     * Builds a comma-separated label naming which parts of the draft are filled in. Each selected
     * feature is matched by id text against the current feature list, and its group adds its name
     * at most once. Then description, net area, land area and multimedia are appended when
     * present. Example: one FOREIGN feature, two FACILITIES features, a custom description and
     * netFloorArea 80 give "exteriores, instalaciones, descripcion, superficie util".
     */
    fun getTrackingFeaturesLabel(): String {
        val localFeatures = getFeaturesByPropertyAndOperation()
        var finalLabel = ""
        newProperty.features?.forEach { feature ->
            val featureFound = localFeatures.firstOrNull { fl ->
                fl.featureId == feature.id.toString()
            }?.group
            // A feature whose id is not in the list gives a null group and adds nothing.
            when(featureFound){
                PublishYourPropertyInfoFragment.FeatureGroup.FOREIGN.type -> {
                    if (!finalLabel.contains("exteriores")) {
                        finalLabel +=  if (finalLabel == "") "exteriores" else ", exteriores"
                    }
                }
                PublishYourPropertyInfoFragment.FeatureGroup.FACILITIES.type -> {
                    if (!finalLabel.contains("instalaciones")) {
                        finalLabel +=  if (finalLabel == "") "instalaciones" else ", instalaciones"
                    }
                }
                PublishYourPropertyInfoFragment.FeatureGroup.AIR_ACONDITIONING.type -> {
                    if (!finalLabel.contains("aire acondicionado")) {
                        finalLabel +=  if (finalLabel == "") "aire acondicionado" else ", aire acondicionado"
                    }
                }
                PublishYourPropertyInfoFragment.FeatureGroup.FURNITURE_AND_FINISHES.type -> {
                    if (!finalLabel.contains("muebles y acabados")) {
                        finalLabel +=  if (finalLabel == "") "muebles y acabados" else ", muebles y acabados"
                    }
                }
            }
        }
        // Only the first description is checked.
        if ((newProperty.descriptions?.isNotEmpty() == true) &&
            (newProperty.descriptions?.get(0)?.custom != "")) {
            finalLabel +=  if (finalLabel == "") "descripcion" else ", descripcion"
        }
        // details, dimensions and multimedia must be non-null here, or the !! throws.
        // publishProperty fills multimedia before calling this method.
        if (newProperty.details?.dimensions?.netFloorArea!! > 0) {
            finalLabel +=  if (finalLabel == "") "superficie util" else ", superficie util"
        }
        if (newProperty.details?.dimensions?.landArea!! > 0) {
            finalLabel +=  if (finalLabel == "") "superficie solar" else ", superficie solar"
        }
        if (newProperty.multimedia?.size!! > 0) {
            finalLabel +=  if (finalLabel == "") "multimedia" else ", multimedia"
        }
        return finalLabel
    }


    /**
     * Builds a payment order from the draft's products. Only products with statusId 1 become
     * items, and the order id is the first distinct non-blank orderId among all products, or empty
     * if there is none. Example: A (order "X", status 1), B (order "X", status 2) and C (no order,
     * status 1) give order id "X" with items A and C.
     */
    fun getWebChannelUrlToFinishPayment() {
        viewModelScope.launch {
            val orderIds = newProperty.products?.mapNotNull { it.orderId?.takeIf { it.isNotBlank() } }?.distinct()

            val items = arrayListOf<WebChannelOrderItem>()

            val filteredProducts = newProperty.products?.filter{ product ->
                product.statusId == 1 // solo los que tienen pendiente pagar
            }

         filteredProducts?.forEach{ product ->
                items.add(
                    WebChannelOrderItem(
                        propertyId = encryptedPropertyId ?: "",
                        product = WebChannelProductOrder(
                            productTypeId = product.typeId?: 0,
                            productId = product.id,
                            label = "",
                            itemId = ""
                        ),
                        productTag = WebChannelProductTagOrder(
                            id = product.tagId ?: 0,
                            label = ""
                        )
                    )
                )
            }

            val order = WebChannelOrder(
                id = orderIds?.firstOrNull().orEmpty(),
                items = items
            )
            getWebChannelUrlToWebView(order)
        }
    }

    /**
     * Saves the draft either as an incomplete save (true) or as a full publish. The incomplete
     * flag is raised before the launch, so a full publish started right after already sees it.
     * Both paths first rebuild multimedia from photos and videos.
     */
    fun publishProperty(incompleteProperty: Boolean = false) {
        if(incompleteProperty) savingIncompleteProperty = true
        viewModelScope.launch {

            addMultimediasToProperty()

            //esperamos por si se esta seteando el telefono
            if(settingPhone){
                // Polls every 200 ms until the check sets a phone or fails. If an earlier check
                // already set newUserPhone, the loop ends at once.
                while(newUserPhone.isEmpty() && !settingPhoneError){
                    delay(200)
                }
            }

            // Only a full publish shows loading and waits here; an incomplete save goes straight
            // to the call.
            if(!incompleteProperty){
                showLoadingEvent.value = true
                //esperamos hasta terminar de guardar el incompleto para tener ya un id de propiedad
                while(newProperty.id.isNullOrEmpty() && savingIncompleteProperty){
                    delay(200)
                }
            }

            val propertyToPublishStr = Gson().toJson(newProperty)

            val publishPropertyResult =
                publishProperty(newProperty, newUserPhone)
            // Cleared on every outcome, which releases any full publish waiting above.
            if (incompleteProperty) savingIncompleteProperty = false
            when (publishPropertyResult) {
                is PublishPropertyResult.Ok -> {
                    // The tracking event fires only for a full publish, and it fires before the
                    // returned id and status are written into the draft.
                    if (!incompleteProperty) PisosApplication.fcmPTAPublishProperty(
                        "success",
                        "",
                        getTrackingFeaturesLabel(),
                        newProperty
                    )
                    newProperty.id = publishPropertyResult.PublishPropertyResponse.id
                    // A missing status is created from the returned statusId, and an existing one
                    // is updated in place; either way the id is 0 when none is returned.
                    if(newProperty.status == null){
                        newProperty.status = NewPropertyStatus(id = publishPropertyResult.PublishPropertyResponse.statusId ?: 0)
                    }else{
                        newProperty.status!!.id = publishPropertyResult.PublishPropertyResponse.statusId ?: 0
                    }
                    isAlreadySaved = true
                    if (incompleteProperty) onSavedIncompletePropertyEvent.value = true else onSavedPropertyEvent.value =
                        true
                    showLoadingEvent.value = false
                }

                is PublishPropertyResult.Error -> {
                    // A failure emits false on the event that matches the save kind and hides
                    // loading; the draft keeps any id it had.
                    if (incompleteProperty) onSavedIncompletePropertyEvent.value = false else onSavedPropertyEvent.value =
                        false
                    showLoadingEvent.value = false
                }

                is PublishPropertyResult.Unauthorized -> {
                    if (incompleteProperty) onSavedIncompletePropertyEvent.value = false else onSavedPropertyEvent.value =
                        false
                    showLoadingEvent.value = false
                }
            }
        }
    }

    /**
     * Starts a purchase for the one contractable product that matches both type and periodicity,
     * taken as the first such entry in contractableProducts; with no match nothing happens. The
     * order has a single item with no tag (id 0 and an empty label) and an empty order id, and the
     * url comes back through getWebChannelUrlToWebView.
     */
    fun submitOrder(
        selectedProductTypeId: Int,
        periodicityTypeId: Int,
        propertySelectedId: String
    ) {
        viewModelScope.launch {

            val selectedProduct = contractableProducts.firstOrNull { it.typeId == selectedProductTypeId && it.periodicity == periodicityTypeId }

            selectedProduct?.let {
                val selectedProductArray = arrayListOf<SelectedProduct>()
                selectedProductArray.add(
                    SelectedProduct(
                        propertyId = propertySelectedId,
                        product = selectedProduct,
                        selectedTag = null
                    )
                )

                val items = arrayListOf<WebChannelOrderItem>()

                selectedProductArray.forEach { pd ->
                    items.add(
                        WebChannelOrderItem(
                            propertyId = pd.propertyId,
                            product = WebChannelProductOrder(
                                productTypeId = pd.product.typeId,
                                productId = pd.product.id,
                                label = pd.product.label ?: "",
                                itemId = ""
                            ),
                            productTag = WebChannelProductTagOrder(
                                id = pd.selectedTag?.id ?: 0,
                                label = pd.selectedTag?.label ?: ""
                            )
                        )
                    )
                }


                val order = WebChannelOrder(
                    id = "",
                    items = items
                )
                getWebChannelUrlToWebView(order)
            }

        }
    }



    /**
     * Uploads the items one after another, in list order, inside one coroutine. An item whose type
     * value is 1 is sent as a photo and any other as a video, and that value fills both
     * multimediaType and contentType. Errors and files that are too big are skipped without
     * notice, and the loop goes on.
     */
    fun uploadMedias(context: Context, multimediaSelection: List<MultimediaSelection>) {
        viewModelScope.launch {

            multimediaSelection.forEachIndexed { index, it ->
                val source = it.url
                val uri = it.uri.toUri()

                val multimediaType =
                    if (it.type.value == 1) MultimediaType.PHOTO.value else MultimediaType.VIDEO.value
                val uploadMediaResult = uploadMedia(
                    MediaDomainParam(
                        uri = uri,
                        multimediaType = multimediaType,
                        contentType = multimediaType,
                    )
                )

                when (uploadMediaResult) {
                    is UploadMediaResult.Ok -> {
                        // Each success is emitted as a fresh selection that carries the server's
                        // media id in fileId and the item's own position. Its uri prefers url over
                        // the local uri, and id, mediaId and label start empty.
                        onMediaUploadedEvent.value = MultimediaSelection(
                            id = 0,
                            mediaId = "",
                            uri = source ?: it.uri,
                            thumbnail = it.thumbnail,
                            fileId = uploadMediaResult.media.id,
                            type = it.type,
                            url = source,
                            label = null,
                            position = it.position
                        )
                    }

                    is UploadMediaResult.Error -> {}
                    is UploadMediaResult.FileToBig -> {}
                }
            }
        }
    }


    /**
     * Saves the draft once as incomplete when it is not saved yet, the first operation's first
     * price is above 0, and both coordinates are set and nonzero. Example: a price of 950 with
     * latitude 40.4 and longitude -3.7 triggers publishProperty(true). The draft is cloned into
     * savedProperty before the save, and a draft equal to that snapshot is not sent again.
     * isAlreadySaved is then set, so later calls return at once even if the save fails.
     */
    fun uploadPartialAd() {
        if(!isAlreadySaved && newProperty.operations?.firstOrNull()?.pricing?.firstOrNull()?.amount != null && newProperty.operations?.firstOrNull()?.pricing?.firstOrNull()?.amount!! > 0 && newProperty.location?.coordinate?.latitude != null && newProperty.location?.coordinate?.longitude != null && newProperty.location?.coordinate?.latitude != 0.0f && newProperty.location?.coordinate?.longitude != 0.0f) {
            if(savedProperty != newProperty){
                savedProperty = newProperty.clone()

                publishProperty(true)
            }
            isAlreadySaved = true
        }
    }

}
