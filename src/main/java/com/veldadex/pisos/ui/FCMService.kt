package com.veldadex.pisos.ui

import android.content.Intent
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ServiceLifecycleDispatcher
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.veldadex.pisos.ui.activity.LegalConditionsActivity
import com.veldadex.pisos.ui.helpers.PreferenceHelper
import com.veldadex.pisos.ui.helpers.UserHelper
import com.veldadex.pisos.ui.property.PropertyViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.KoinComponent

class FCMService : FirebaseMessagingService(), KoinComponent, LifecycleOwner {

    private val viewModel : PropertyViewModel by viewModel()

    override val lifecycle: Lifecycle
        get() = ServiceLifecycleDispatcher(this).lifecycle

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Log.e("TOKEN - FCM", "message received")
        // Messages with an empty data payload are ignored here.
        if (remoteMessage.data.isNotEmpty()) {
            // No notification is shown until legal conditions are accepted; the conditions screen
            // opens instead.
            if(PreferenceHelper.getLegalConditions()){
                // getInstance may return null, in which case nothing is displayed.
                val manager  = FCMNotificationManager.getInstance(this,viewModel,this)
                manager?.displayNotification(remoteMessage.data)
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
        PisosApplication.userService!!.updateTokenAlerts("onNewToken_FCM")
    }
}
