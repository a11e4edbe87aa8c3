// Stand-in for the Chrome Custom Tabs helper's WebviewFallback; the real library is not served
// here. It opens the url in the app's WebviewActivity, which reads it from the "KEY_URL" extra.
package ibs.ctdm.chromecustomtab.customtab;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class WebviewFallback implements CustomTabActivityHelper.CustomTabFallback {

    @Override
    public void openUri(Activity activity, Uri uri) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.cyvezo.SyveLor.WebviewActivity");
        intent.putExtra("KEY_URL", uri.toString());
        activity.startActivity(intent);
    }
}
