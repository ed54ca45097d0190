package com.veldadex.pisos.ui.helpers

import android.content.Context
import android.util.Log
import com.veldadex.pisos.domain.activity.ActivityRepository
import com.veldadex.pisos.domain.activity.MortgageActivityRequest
import com.veldadex.pisos.domain.activity.SaveMortgageActivityDataParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

/**
 * Records the user's activity on the API from screens without a view model.
 */
object ActivityHelper {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Records that a mortgage screen was opened from a listing, in the background; a failure is
     * only logged.
     */
    @JvmStatic
    fun saveMortgageActivity(context: Context, request: MortgageActivityRequest) {
        val repository = KoinJavaComponent.get<ActivityRepository>(ActivityRepository::class.java)
        scope.launch {
            try {
                repository.saveMortgageActivity(SaveMortgageActivityDataParams(request))
            } catch (e: Exception) {
                Log.i("pisoscom", "Mortgage activity not saved", e)
            }
        }
    }
}
