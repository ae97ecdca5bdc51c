// Stand-in for Huawei IAP's com.huawei.hms.iap.entity.OwnedPurchasesResult (not served here):
// owned purchases, none here.
package com.huawei.hms.iap.entity;

import java.util.ArrayList;
import java.util.List;

public class OwnedPurchasesResult {
    private final List<String> inAppPurchaseDataList = new ArrayList<>();

    public List<String> getInAppPurchaseDataList() {
        return inAppPurchaseDataList;
    }
}
