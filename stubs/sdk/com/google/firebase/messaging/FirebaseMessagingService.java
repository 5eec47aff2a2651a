// Stand-in for Firebase Cloud Messaging's service (not served by a registry here): a plain Service; a message or a
// new token reaches the app's subclass when something calls onMessageReceived / onNewToken, as FCM would.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
