// Stand-in for Huawei JOS's com.huawei.hms.jos.JosApps (not served here): hands out the AppGallery
// update client (see AppUpdateClient).
package com.huawei.hms.jos;

import android.app.Activity;

public class JosApps {
    public static AppUpdateClient getAppUpdateClient(Activity activity) {
        return new AppUpdateClient();
    }
}
