package com.veldadex.pisos.ui.launcher

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.annotation.MainThread
import androidx.annotation.RequiresApi

import com.facebook.applinks.AppLinkData
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.microsoft.clarity.Clarity
import com.microsoft.clarity.ClarityConfig
import com.veldadex.pisos.R
import com.veldadex.pisos.domain.tracking.ScreenTracker
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.activity.LegalConditionsActivity
import com.veldadex.pisos.ui.activity.PisosBaseActivity
import com.veldadex.pisos.ui.alerts.AlertPropertiesActivity
import com.veldadex.pisos.ui.deeplink.AdjustDeeplinkHandler
import com.veldadex.pisos.ui.helpers.PreferenceHelper
import com.veldadex.pisos.ui.helpers.UserHelperCompat
import com.veldadex.pisos.ui.home.HomeActivity
import com.veldadex.pisos.ui.onboarding.OnBoardingActivity
import com.veldadex.pisos.utils.Utils
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class LauncherActivity : PisosBaseActivity() {

    private var launched: Boolean = false
    private val tracker : ScreenTracker by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {getKoinScope().get<ScreenTracker>()}

    var millisecondsToLaunch: Long = 500
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Lanza la pantalla correspondiente: si la app se abrió desde una notificación, la gestiona según su tipo.
     * En otro caso, lanza la pantalla de condiciones legales si no se han aceptado, el onboarding si está
     * pendiente, o la home (o el destino del deeplink, si lo hay).
     *
     * When LegalConditions or OnBoarding is shown, the deeplink is parked via AdjustDeeplinkHandler so the
     * LegalConditions → OnBoarding → Home chain doesn't drop it.
     */
    @MainThread
    private fun launchNextScreen(deeplink: Uri?) {
        // Both the resolution callback and the timeout can reach this method, so only the first
        // call launches anything and later calls are ignored. Calls after the activity starts
        // finishing are ignored too.
        if (launched || isFinishing) return
        launched = true

        val go = intent.getStringExtra("type")
        // A notification payload takes precedence over the legal conditions, onboarding and
        // deeplink routing below.
        if (go != null && go.isNotEmpty()) {
            setNotificationAction(intent)
            return
        }
        // Se intenta persistir el consentimiento del usuario si ya aceptó las condiciones y no llegó a sincronizarse.
        if (PreferenceHelper.getLegalConditions() && !PreferenceHelper.isLegalConditionsSynched()) PisosApplication.app?.saveGDPRConsentAsync()

        // The checks are ordered: legal conditions first, then onboarding, and Home only once both
        // are cleared.
        val target = when {
            !PreferenceHelper.getLegalConditions() -> Intent(this, LegalConditionsActivity::class.java)
            PreferenceHelper.showOnBoarding() -> Intent(this, OnBoardingActivity::class.java)
            else -> null
        }
        if (target != null) {
            if (deeplink != null) AdjustDeeplinkHandler.park(deeplink)
            startActivity(target)
        } else {
            // If the deeplink maps to no destination, Home is opened instead.
            startActivity(if (deeplink != null) (AdjustDeeplinkHandler.destinationFor(this, deeplink) ?: Intent(this, HomeActivity::class.java)) else Intent(this, HomeActivity::class.java))
        }
        finish()
    }

    private fun setNotificationAction(intent: Intent){
        Log.e("TOKEN - FCM","onNewIntent")
        val type = intent.getStringExtra("type")
        if (type == null || type.isEmpty()) return

        // The type extra must be numeric, because toInt throws NumberFormatException otherwise.
        val tipo = type.toInt()
        if(tipo == PisosApplication.NotificationType.OLD_ALERT_SM.getId() ||
            tipo == PisosApplication.NotificationType.ALERT_SM.getId() ||
            tipo==PisosApplication.NotificationType.OLD_ALERT_ON.getId() ||
            tipo==PisosApplication.NotificationType.ALERT_ON.getId()) {


            val isInmediate = intent.getStringExtra("isInmediate")
            // A missing flag yields false. The match is case-sensitive, so only the exact value
            // "True" counts as immediate.
            val showFirstCarrousell = isInmediate == "True"

            // The origin label depends on the type and the flag. ALERT_ON with "True" gives
            // "alerta_inmediata_on". Any other alert type without "True" gives
            // "alerta_diaria_sm_novedades".
            val fromNotification = if(tipo == PisosApplication.NotificationType.ALERT_ON.getId()){
                if(isInmediate=="True") "alerta_inmediata_on" else "alerta_diaria_on"
            }else{
                if(isInmediate=="True") "alerta_inmediata_sm" else "alerta_diaria_sm_novedades"
            }

            val idAlerta = intent.getStringExtra("idAlerta")
            // Without an alert id nothing can be opened, so the error is reported and Home is
            // shown.
            if(idAlerta.isNullOrEmpty()){
                Firebase.crashlytics.recordException(Exception("Push Notification received without alertId"))
                startActivity(Intent(this, HomeActivity::class.java))
                finish()
                return
            }

            // The id is looked up in the in-memory alerts map. If the map is null or the id is
            // unknown, the run block falls back to Home.
            val search = PisosApplication.alerts?.get(idAlerta)
            search?.let {
                val alertIntent = AlertPropertiesActivity.createIntent(baseContext, "push",search,intent.getStringExtra("idEnvio"),intent.getStringExtra("notificationId"),type,intent.getStringExtra("isInmediate") == "True")
                alertIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                alertIntent.action = idAlerta
                startActivity(alertIntent)
            }?: run {
                Firebase.crashlytics.recordException(Exception("Push Notification received without proper payload or matching alertId"))
                startActivity(Intent(this, HomeActivity::class.java))
            }

            UserHelperCompat.setRegisterActivitySessionOriginName("alertas/push/" + fromNotification)
            finish()

        }else  if (tipo == PisosApplication.NotificationType.PRICE_DROP.getId()) {
            val search = PisosApplication.search
            val operationName = search!!.operationName
            PisosApplication.trackEvent("PushNotification", "recibida", operationName,0)

            // Asociamos el usuario con el canal para poder registrar sesiones de usuario
            UserHelperCompat.setRegisterActivitySessionOriginName("alertas/push/" + "bajada de precio")
        } else if (tipo ==  PisosApplication.NotificationType.DEACTIVATED_FAVORITE.getId()) {
            // Asociamos el usuario con el canal para poder registrar sesiones de usuario
            UserHelperCompat.setRegisterActivitySessionOriginName("alertas/push/" + "favorito")
        } else if (tipo ==  PisosApplication.NotificationType.RECOMMENDED.getId()) {
            // Asociamos el usuario con el canal para poder registrar sesiones de usuario
            UserHelperCompat.setRegisterActivitySessionOriginName("alertas/push/" + "alerta_diaria_sm_similares")
        }
        if (!isFinishing) {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        }
    }

    //region Overrides
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!Utils.isBetaBuild()){
            val config = ClarityConfig("YOUR_CLARITY_PROJECT_ID")
            Clarity.initialize(applicationContext, config)
        }
        setContentView(R.layout.activity_launcher)
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCrashlyticsCollectionEnabled(true)

        AppLinkData.fetchDeferredAppLinkData(this
        ) { appLinkData ->
            if (appLinkData != null) {
                Log.e("FB_DEFERRED", appLinkData.toString())
                val uri = appLinkData.targetUri
                // Only hierarchical URIs are forwarded. Opaque ones, and a null target, are
                // ignored.
                if (uri != null && uri.isHierarchical) {
                    val applinkIntent = Intent(Intent.ACTION_VIEW)
                    applinkIntent.data = uri
                    applinkIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(applinkIntent)
                }
            }
        }

        // This must run before the postDelayed below reads millisecondsToLaunch, so devices below
        // Android M wait 2000 ms instead of 500 ms.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) millisecondsToLaunch = 2000

        // A cold-start deeplink that needs resolution launches the next screen with the resolved Uri,
        // or without it once the resolution timeout expires; any other deeplink is tracked and
        // passed on after the usual launch delay.
        val coldIntentData = intent.data
        intent.data = null // consumed so it is handled only once
        if (coldIntentData != null && AdjustDeeplinkHandler.needsResolution(coldIntentData)) {
            // The resolver callback is posted to the UI thread because launchNextScreen is
            // main-thread only and the launched flag has no locking.
            AdjustDeeplinkHandler.resolve(coldIntentData, this) { runOnUiThread { launchNextScreen(it) } }
            // This is a fallback if resolution never answers. Whichever of it and the callback
            // runs first wins, and the other is dropped by the launched guard.
            handler.postDelayed({ launchNextScreen(null) }, DEEPLINK_RESOLUTION_TIMEOUT_MS)
        } else {
            if (coldIntentData != null) AdjustDeeplinkHandler.track(coldIntentData, this)
            handler.postDelayed({ launchNextScreen(coldIntentData) }, millisecondsToLaunch)
        }

        tracker.trackScreenView("LauncherActivity", "splash screen")
        UserHelperCompat.setRegisterActivitySessionOriginName(UserHelperCompat.RegisterActivityTypes.DIRECT.type)
    }
    //endregion

    //region Callbacks
    override fun onResume() {
        super.onResume()

        // Register app theme at Analytics
        Log.e("TOKEN - FCM","onResume")
        // Night modes other than NO and YES leave the app_style property unchanged.
        when (getResources().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_NO -> FirebaseAnalytics.getInstance(this).setUserProperty("app_style", "light")
            Configuration.UI_MODE_NIGHT_YES -> FirebaseAnalytics.getInstance(this).setUserProperty("app_style", "dark")
        }
    }

    override fun onDestroy() {
        // Drops pending launch and timeout runnables so they cannot start a screen after this
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
    //endregion

    companion object {
        /** How long to wait for a cold-start Adjust deeplink to resolve before launching the next screen without it. */
        private const val DEEPLINK_RESOLUTION_TIMEOUT_MS = 3000L
    }

}
