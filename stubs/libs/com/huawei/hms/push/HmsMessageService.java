// Stand-in for Huawei HMS Push Kit's HmsMessageService: the real SDK is served by no registry this project reaches;
// only the members the app calls. Nothing connects to Huawei's servers: the system (or a test) starts the service
// and hands it messages and tokens through these callbacks.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    /** Called for each push message delivered to the app. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** Called when the push service assigns the app a new token. */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
