// Stand-in for the Chrome Custom Tabs helper CustomTabActivityHelper; the real library is not
// served here. It hands on to android.support.customtabs: a url opens in a Custom Tab when a
// browser supporting them is installed, otherwise the given fallback is used.
package ibs.ctdm.chromecustomtab.customtab;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsIntent;

import java.util.List;

public class CustomTabActivityHelper {

    private ConnectionCallback connectionCallback;

    public static void openCustomTab(Activity activity, CustomTabsIntent customTabsIntent, Uri uri,
            CustomTabFallback fallback) {
        String packageName = CustomTabsClient.getPackageName(activity, null);
        if (packageName == null) {
            if (fallback != null) {
                fallback.openUri(activity, uri);
            }
            return;
        }
        customTabsIntent.intent.setPackage(packageName);
        customTabsIntent.launchUrl(activity, uri);
    }

    public void setConnectionCallback(ConnectionCallback connectionCallback) {
        this.connectionCallback = connectionCallback;
    }

    /**
     * Would ask a connected Custom Tabs service to warm up the url. This stand-in never binds to
     * that service, so there is no session and nothing is warmed up.
     */
    public boolean mayLaunchUrl(Uri uri, Bundle extras, List<Bundle> otherLikelyBundles) {
        return false;
    }

    public interface ConnectionCallback {

        void onCustomTabsConnected();

        void onCustomTabsDisconnected();
    }

    public interface CustomTabFallback {

        void openUri(Activity activity, Uri uri);
    }
}
