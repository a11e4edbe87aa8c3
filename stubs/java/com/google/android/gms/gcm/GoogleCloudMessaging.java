// Stand-in for Google Cloud Messaging's GoogleCloudMessaging; the real library is not served here.
// There is no GCM service to talk to, so registration always fails with an IOException, which the
// callers already handle as their error path.
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;

public class GoogleCloudMessaging {

    private static GoogleCloudMessaging instance;

    private GoogleCloudMessaging() {
    }

    /**
     * The context is ignored here; the library keeps it to reach Google Play services.
     */
    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging();
        }
        return instance;
    }

    /** Never yields a token: no messaging service is available. */
    public String register(String... senderIds) throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }
}
