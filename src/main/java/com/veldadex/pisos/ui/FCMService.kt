package com.veldadex.pisos.ui

import android.content.Intent
import android.util.Log
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ServiceLifecycleDispatcher
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.veldadex.pisos.ui.activity.LegalConditionsActivity
import com.veldadex.pisos.ui.helpers.PreferenceHelper
import com.veldadex.pisos.ui.helpers.UserHelper
import com.veldadex.pisos.utils.fcm.FCMNotificationViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FCMService : FirebaseMessagingService(), KoinComponent, LifecycleOwner {

    private val viewModel : FCMNotificationViewModel by inject()
    private val dispatcher = ServiceLifecycleDispatcher(this)

    override val lifecycle: Lifecycle
        get() = dispatcher.lifecycle

    override fun onCreate() {
        // Started at once and never stopped: the notification manager keeps observing the listings
        // it asks for through this owner for as long as the process lives.
        dispatcher.onServicePreSuperOnCreate()
        dispatcher.onServicePreSuperOnStart()
        super.onCreate()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Log.e("TOKEN - FCM", "message received")
        // Messages with an empty data payload are ignored here.
        if (remoteMessage.data.isNotEmpty()) {
            // No notification is shown until legal conditions are accepted; the conditions screen
            // opens instead.
            if(PreferenceHelper.getLegalConditions()){
                // Messages arrive on a worker thread; the manager observes LiveData, which only the
                // main thread may do. getInstance may return null, in which case nothing is displayed.
                Handler(Looper.getMainLooper()).post {
                    val manager  = FCMNotificationManager.getInstance(this,viewModel,this)
                    manager?.displayNotification(remoteMessage.data)
                }
            }
            else{
                val intent = Intent(this, LegalConditionsActivity::class.java)
                // A Service has no task of its own, so starting an activity needs NEW_TASK.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)

            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.e("TOKEN - FCM", token)
        UserHelper.setPushToken(token)
        // userService must already be set when a token arrives, or this throws.
        PisosApplication.userService!!.updateTokenAlertsV2("onNewToken_FCM")
    }
}
