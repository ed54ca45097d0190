/*
 * Receives push messages and token changes from HMS push. A data message is shown as a
 * notification only once the legal conditions are accepted; otherwise the legal conditions screen
 * is opened and the message is not displayed. A new token is stored in the application and then
 * sent on through the user service.
 */
package com.veldadex.pisos.ui;

import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.veldadex.pisos.ui.activity.LegalConditionsActivity;
import com.veldadex.pisos.ui.helpers.PreferenceHelper;
import com.veldadex.pisos.utils.fcm.FCMNotificationViewModel;

import org.koin.java.KoinJavaComponent;

public class HMSService extends HmsMessageService {
    private static final String TAG = HMSService.class.getSimpleName();

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Log.i(TAG, "HMS message received");
        if (message == null) {
            Log.e(TAG, "Received message entity is null!");
            return;
        }

        // A message with an empty data map is only logged.
        if (message.getDataOfMap().size() > 0) {
            if (!PreferenceHelper.getLegalConditions()) {
                Intent intent = new Intent(this, LegalConditionsActivity.class);
                // NEW_TASK is needed because the activity is started from a service, which has no
                // task of its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                FCMNotificationManager.getInstance(this, KoinJavaComponent.get(FCMNotificationViewModel.class), ProcessLifecycleOwner.get()).displayNotification(message.getDataOfMap());
            }
        }
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        Log.i("TOKEN - HMS", "on new token");
        // The key is set before updateTokenAlertsV2 runs, and that call is passed a label naming
        // this source.
        PisosApplication.Companion.setRegisteredKey(s);
        PisosApplication.Companion.getUserService().updateTokenAlertsV2("onNewToken_HMS");
    }
}
