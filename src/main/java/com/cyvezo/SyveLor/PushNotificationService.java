/*
 * Receives GCM messages and only logs each data bundle under the tag onMessageReceived.
 */
package com.cyvezo.SyveLor;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;

public class PushNotificationService extends GcmListenerService {
    @Override
    public void onMessageReceived(String from, Bundle data) {


        Log.d("onMessageReceived", "" + data);

    }
}
