// Stand-in for Firebase Cloud Messaging: the Service an app extends to receive pushes and new tokens; whoever delivers a push calls its callbacks.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FirebaseMessagingService extends Service {

    /** Called for each push sent to this app. */
    public void onMessageReceived(@NonNull RemoteMessage message) {
    }

    /** Called when this app instance gets a new registration token. */
    public void onNewToken(@NonNull String token) {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
