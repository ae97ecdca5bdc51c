// Stand-in for Huawei IAP's com.huawei.hms.iap.entity.InAppPurchaseData (not served here): parses
// the purchase JSON the store hands back and gives the fields the app reads.
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPurchaseData {
    private final JSONObject json;

    public InAppPurchaseData(String jsonText) throws JSONException {
        this.json = new JSONObject(jsonText);
    }

    public String getOrderID() {
        return json.optString("orderId");
    }

    public long getExpirationDate() {
        return json.optLong("expirationDate");
    }
}
