/*
 * Handles the login screen's sign-in and the session setup that follows it. login runs a password
 * grant through the user repository inside viewModelScope and stores the returned tokens and user
 * id in UserHelperCompat. It then syncs alerts and fetches user info, and reports each outcome
 * through the LiveData fields. The order matters: syncAlerts reads the encrypted user id written
 * just before it, and the favorites sync reads the id that user info writes over it. Favorites
 * lists are fetched in a separate coroutine that replaces PisosApplication.favoritesLists and
 * resets the remembered last-used list when it cannot be matched.
 */
package com.veldadex.pisos.ui.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldadex.pisos.data.alerts.SyncAlerts
import com.veldadex.pisos.domain.favorites.queries.GetFavoriteslistResult
import com.veldadex.pisos.domain.favorites.queries.GetFavoriteslists
import com.veldadex.pisos.domain.favorites.queries.GetFavoriteslistsRequest
import com.veldadex.pisos.domain.user.GetUserInfo
import com.veldadex.pisos.domain.user.GetUserInfoResult
import com.veldadex.pisos.domain.user.LoginResult
import com.veldadex.pisos.domain.user.UserRepository
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.helpers.ContactHelper
import com.veldadex.pisos.ui.helpers.FavoritesHelper
import com.veldadex.pisos.ui.helpers.UserHelperCompat
import kotlinx.coroutines.launch

/**
 * Keeps no session data itself beyond the LiveData fields; that data goes to shared helper
 * objects.
 */
class LoginViewModel(
    private val userRepository: UserRepository,
    private val getUserInfo: GetUserInfo,
    private val syncAlerts: SyncAlerts,
    private val getFavoritesLists: GetFavoriteslists
) : ViewModel() {

    /**
     * Launches its own coroutine, so login does not wait for the lists to arrive.
     */
    private fun syncFavoriteLists() {
        viewModelScope.launch {
            when (val result = getFavoritesLists(
                GetFavoriteslistsRequest(
                    apiKey = "YOUR_API_KEY",
                    encryptedUserId = UserHelperCompat.encryptedUserID,
                    deviceId = PisosApplication.uuid
                )
            )) {
                is GetFavoriteslistResult.Ok -> {
                    // Keeps the remembered list only if some returned list has its id. For
                    // example, a saved id matching none of three returned lists makes firstOrNull
                    // yield null, and the elvis branch then resets the remembered list with empty
                    // arguments.
                    if (result.getFavoriteListResponse.isNotEmpty()) {
                        // Si la respuesta no está vacía pero la lista que se guarda en el FavoritesHelper
                        // ha sido borrada, también la eliminamos
                        result.getFavoriteListResponse.firstOrNull { it.id == FavoritesHelper.lastFavoritesListUsedId }
                            ?: FavoritesHelper.setLastFavoritesListUsed("", "")
                    } else {
                        // si la respuesta está vacía, también borramos la guardada
                        FavoritesHelper.setLastFavoritesListUsed("", "")
                    }
                    // Clearing before adding replaces the cache wholesale, so lists missing from
                    // the response are also dropped locally.
                    PisosApplication.favoritesLists.clear()
                    PisosApplication.favoritesLists.addAll(result.getFavoriteListResponse)
                }
                is GetFavoriteslistResult.Error -> {
                    // On failure the cached lists stay as they were, but the remembered last-used
                    // list is still reset.
                    FavoritesHelper.setLastFavoritesListUsed("", "")
                }
            }
        }
    }

    /**
     * Receives error text either from the response body or from a failed call.
     */
    val onLoginErrorEvent = MutableLiveData<String>()
    /**
     * Each of the three login outcomes sets this back to false.
     */
    val displayLoadingEvent = MutableLiveData<Boolean>()
    /**
     * Fires only after user info has been stored.
     */
    val onGetUserInfoEvent = MutableLiveData<Unit>()
    /**
     * Fires for the exact network-error message or for any non-Ok user info result.
     */
    val onConnectionProblemsEvent = MutableLiveData<Unit>()
    val onAlertsSynced = MutableLiveData<Boolean>()

    fun login(email: String,
              passwordBase64: String,
              clientId: String? = null,
              provider: String) {
        viewModelScope.launch {
            displayLoadingEvent.value = true
            when (val result = userRepository.login(PisosApplication.uuid, "YOUR_API_KEY",
                grantType = "password", email = email,
                passwordBase64 = passwordBase64, clientId = clientId,
                provider = provider, platform = "2"
            )) {
                is LoginResult.Ok -> {
                    // A successful call can still carry an error in its body, and that case is
                    // treated as a failed login.
                    if (result.response.error != null) {
                        displayLoadingEvent.value = false
                        onLoginErrorEvent.value = result.response.error
                    } else {
                        // These must be stored before syncAlerts, which reads encryptedUserID from
                        // UserHelperCompat.
                        UserHelperCompat.accessToken = result.response.access_token
                        UserHelperCompat.refreshToken = result.response.refresh_token
                        UserHelperCompat.encryptedUserID = result.response.userId
                        UserHelperCompat.email = email

                        // (re)registramos el token despues del login
                        PisosApplication.fcmRegister(provider = provider)
                        // Suspends until the alert sync returns, so user info is requested only
                        // afterwards.
                        syncAlerts()
                        // A null token or user id is sent as an empty string instead of stopping
                        // the login.
                        val userInfo = getUserInfo("YOUR_API_KEY",
                            accessToken = result.response.access_token ?: "", uuid = PisosApplication.uuid,
                            userId = result.response.userId ?: ""
                        )
                        // Cleared before the user-info outcome is checked, so both branches hide
                        // the loading state.
                        displayLoadingEvent.value = false
                        when (userInfo) {
                            is GetUserInfoResult.Ok -> {
                                val otherUserInfo = userInfo.userInfo
                                ContactHelper.contactedEmail = otherUserInfo.email ?: ""
                                ContactHelper.contactedName = otherUserInfo.name ?: ""
                                UserHelperCompat.phoneValidated = otherUserInfo.phoneValidated ?: false
                                UserHelperCompat.emailValidated = otherUserInfo.emailValidated ?: false
                                UserHelperCompat.email = otherUserInfo.email
                                UserHelperCompat.name = otherUserInfo.name
                                UserHelperCompat.phone = otherUserInfo.phone
                                // Replaces the id stored from the login response;
                                // syncFavoriteLists below reads this value.
                                UserHelperCompat.encryptedUserID = otherUserInfo.encryptedUserId
                                UserHelperCompat.userId = otherUserInfo.userId.toString()
                                PisosApplication.fcmLogin("Nativo")

                                // Sincroniza las listas de favoritos
                                syncFavoriteLists()

                                // May fire before the favorites lists arrive, since their sync
                                // runs in its own coroutine.
                                onGetUserInfoEvent.value = Unit
                                PisosApplication.userService.updateTokenAlertsV2(origin = "onLogin")
                            }
                            else -> onConnectionProblemsEvent.value = Unit
                        }
                    }
                }
                is LoginResult.Error -> {
                    displayLoadingEvent.value = false
                    // Only this exact text counts as a connection problem; any other message goes
                    // to onLoginErrorEvent.
                    when (result.e) {
                        "Error de conexión de red" -> onConnectionProblemsEvent.value = Unit
                        else -> {
                            onLoginErrorEvent.value = result.e
                        }
                    }
                }
            }
        }
    }

    /**
     * Assigns LiveData value directly, so it must run on the main thread, and only after an
     * encrypted user id has been stored.
     */
    suspend fun syncAlerts() {
        val encryptedUserID = UserHelperCompat.encryptedUserID
        val uuid = PisosApplication.uuid
        val alertsSynced = syncAlerts(encryptedUserID, uuid)
        onAlertsSynced.value = alertsSynced
    }

}
