// Stand-in for Huawei HMS's com.huawei.hms.support.api.client.Status (not served here): opens the
// store's page for a result; without HMS Core there is no page, so nothing opens.
package com.huawei.hms.support.api.client;

import android.app.Activity;

public class Status {
    public void startResolutionForResult(Activity activity, int requestCode) {
    }
}
