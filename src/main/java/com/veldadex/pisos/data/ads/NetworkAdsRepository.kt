/*
 * Wraps each call on the ads API service in a suspend function that runs on the IO dispatcher and
 * turns the reply into a domain result type. Every call sends the stored token with a "bearer "
 * prefix. A non-null reply becomes Ok and a null reply becomes Error. Any thrown Throwable is
 * caught, so no call lets an exception escape. Only getInitData and publishProperty report
 * Unauthorized, and they do so when the exception message contains "401".
 */
package com.veldadex.pisos.data.ads

import com.veldadex.pisos.domain.properties.GetNewPropertyResult
import com.veldadex.pisos.domain.properties.GetSimilarPropertiesResult
import com.veldadex.pisos.domain.property.AdsRepository
import com.veldadex.pisos.domain.property.GenerateAIDescriptionRequest
import com.veldadex.pisos.domain.property.GenerateAIDescriptionResult
import com.veldadex.pisos.domain.property.GetInitDataResult
import com.veldadex.pisos.domain.property.PublishPropertyRequest
import com.veldadex.pisos.domain.property.PublishPropertyResult
import com.veldadex.pisos.domain.property.UploadMediaResult
import com.veldadex.pisos.ui.helpers.UserHelperCompat
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody.Part.Companion.createFormData
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * The token is fixed at construction, so every request made through one instance uses the same
 * credential until a new repository is built.
 */
class NetworkAdsRepository(
    private val adsApiService: AdsApiService,
    private val token: String

) : AdsRepository {
    override suspend fun generateAIDescription(params: GenerateAIDescriptionRequest): GenerateAIDescriptionResult =
        withContext(Dispatchers.IO) {
            try {
                // The "2" argument is passed through unchanged. The same value is also sent by
                // publishProperty.
                adsApiService.getAIDescription(
                    "bearer " + token, "2", params
                )
                    ?.let {
                        // Returning from withContext here skips the Error fallback below. Only a
                        // null reply reaches that fallback.
                        return@withContext GenerateAIDescriptionResult.Ok(it.description)
                    }
                GenerateAIDescriptionResult.Error
            } catch (t: Throwable) {
                GenerateAIDescriptionResult.Error
            }
        }

    override suspend fun getInitData(): GetInitDataResult =
        withContext(Dispatchers.IO) {
            try {
                adsApiService.getInitData(
                    "bearer $token",
                    UserHelperCompat.getEncryptedUserID(),
                    Locale.getDefault().language
                )?.let {
                    // The whole init reply is wrapped as is. The user ID comes from
                    // UserHelperCompat and the language from the device locale at call time.
                    return@withContext GetInitDataResult.Ok(it)
                }
                GetInitDataResult.Error
            } catch (t: Throwable) {
                // The status code is found by searching the exception text, so a 401 only counts
                // if its message includes that string. Example: a message reading "HTTP 401" gives
                // Unauthorized, while a timeout gives Error.
                if (t.message?.contains("401") == true) {
                    GetInitDataResult.Unauthorized
                } else {
                    GetInitDataResult.Error
                }
            }
        }

    override suspend fun getProperty(encryptedId: String): GetNewPropertyResult =
        withContext(Dispatchers.IO) {
            try {
                adsApiService.getProperty(
                    "bearer $token",
                    encryptedId,
                    Locale.getDefault().language
                )?.let {
                    return@withContext GetNewPropertyResult.Ok(it)
                }
                // A null body becomes Error, just as a thrown exception does, so callers cannot
                // tell the two apart.
                GetNewPropertyResult.Error
            } catch (t: Throwable) {
                GetNewPropertyResult.Error
            }
        }

    override suspend fun getSimilarProperties(
        encryptedPropertyId: String, encryptedAdvertiserId: String?, encryptedUserId: String, userEmail: String
    ): GetSimilarPropertiesResult =
        withContext(Dispatchers.IO) {
            try {
                // The language is fixed to "es" here, whereas the other calls use the device
                // locale. The advertiser ID may be null and is forwarded as given.
                adsApiService.getSimilarProperties(
                    "bearer $token",
                    "es",
                    encryptedPropertyId,
                    encryptedAdvertiserId,
                    encryptedUserId,
                    userEmail
                )?.let {
                    return@withContext GetSimilarPropertiesResult.Ok(it)
                }
                GetSimilarPropertiesResult.Error
            } catch (t: Throwable) {
                GetSimilarPropertiesResult.Error
            }
        }

    override suspend fun publishProperty(params: PublishPropertyRequest): PublishPropertyResult =
        withContext(Dispatchers.IO) {
            try {
                adsApiService.publishProperty(
                    "bearer " + token, "2", params
                )
                    ?.let {
                        // The elvis operator handles the null reply inline rather than through a
                        // separate fallthrough line.
                        return@withContext PublishPropertyResult.Ok(it)
                    } ?: PublishPropertyResult.Error
            } catch (t: Throwable) {
                if (t.message?.contains("401") == true) {
                    PublishPropertyResult.Unauthorized
                } else {
                    PublishPropertyResult.Error
                }
            }
        }

    override suspend fun uploadMedia(
        file: File, mediaId: String, mediaType: String
    ): UploadMediaResult =
        withContext(Dispatchers.IO) {
            try {
                // The whole file is streamed as the body with the media type multipart/form-data.
                // Failures such as an unreadable file are caught below and reported as Error.
                val requestFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                // The part is sent under the form field "media" and keeps the local file name as
                // its filename.
                var partImage = createFormData("media", file.name, requestFile)
                adsApiService.uploadMedia(
                    "bearer $token",
                    partImage,
                    mediaId,
                    mediaType,
                    Locale.getDefault().language
                )?.let {
                    return@withContext UploadMediaResult.Ok(it)
                }
                UploadMediaResult.Error
            } catch (t: Throwable) {
                UploadMediaResult.Error
            }
        }
}
