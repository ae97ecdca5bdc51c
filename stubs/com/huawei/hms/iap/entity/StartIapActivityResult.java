// Stand-in for Huawei IAP's com.huawei.hms.iap.entity.StartIapActivityResult (not served here).
// The stand-in IapClient never hands one out, since the page cannot open without HMS Core.
package com.huawei.hms.iap.entity;

import android.app.Activity;

public class StartIapActivityResult {
    public void startActivity(Activity activity) {
    }
}
