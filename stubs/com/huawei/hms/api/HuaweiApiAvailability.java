// Stand-in for Huawei HMS's com.huawei.hms.api.HuaweiApiAvailability (not served here): HMS Core
// is reported missing (1, SERVICE_MISSING; 0 would mean available).
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {
    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return 1;
    }
}
