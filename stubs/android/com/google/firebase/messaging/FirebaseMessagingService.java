// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging, not served):
// a Service whose hooks the app overrides; nothing delivers messages to it but the app's own callers.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }
}
