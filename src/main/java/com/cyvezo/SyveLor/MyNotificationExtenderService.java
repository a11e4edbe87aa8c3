/*
 * For each incoming OneSignal push, shows the notification itself with the launcher bitmap as
 * large icon and a small drawable icon, then records the Android notification id. The id goes into
 * Global_Notification.NotificationId and, when Hotel_FileConfix_GetHotelsAvailable.NotificationId
 * holds a row code, into that inbox row through DatabaseSetInbox.Updatenoti.
 */
package com.cyvezo.SyveLor;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationDisplayedResult;
import com.onesignal.OSNotificationReceivedResult;

public class MyNotificationExtenderService extends NotificationExtenderService {
    private Notification notification;
    DatabaseSetInbox inbox_data;
    public Context context;
    public NotificationManager notificationManager;
    String[] SelectData;

    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {
        inbox_data = new DatabaseSetInbox(getApplicationContext());

        OverrideSettings overrideSettings = new OverrideSettings();
        // The extender runs while OneSignal builds the notification, so both icons replace the
        // defaults before it is posted.
        overrideSettings.extender = new NotificationCompat.Extender() {
            @Override
            public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
                builder.setLargeIcon(BitmapFactory.decodeResource(CMApplication.getContext().getResources(), R.mipmap.ic_launcher));
                builder.setSmallIcon(R.drawable.ic_launcher_small);

                return builder;
            }
        };

        OSNotificationDisplayedResult displayedResult = displayNotification(overrideSettings);
        Global_Notification.NotificationId = displayedResult.androidNotificationId;
        SelectData = inbox_data.SelectDataCode(Hotel_FileConfix_GetHotelsAvailable.NotificationId);
        // With no row code in the shared static field nothing is written; the id is stored as its
        // decimal string, e.g. 7 becomes "7".
        if (Hotel_FileConfix_GetHotelsAvailable.NotificationId != null) {
            String pass_id = String.valueOf(displayedResult.androidNotificationId);
            inbox_data.Updatenoti(Hotel_FileConfix_GetHotelsAvailable.NotificationId, pass_id);
        }
        // Returning true tells OneSignal the push was handled here, so it does not post a second
        // copy beside the one displayed above.
        return true;
    }


}
