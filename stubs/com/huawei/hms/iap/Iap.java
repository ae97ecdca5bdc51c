// Stand-in for Huawei IAP's com.huawei.hms.iap.Iap (not served here; the real client talks to HMS
// Core, which this device lacks). The client it gives answers unpaid: see IapClient.
package com.huawei.hms.iap;

import android.app.Activity;

public class Iap {
    public static IapClient getIapClient(Activity activity) {
        return new IapClient();
    }
}
