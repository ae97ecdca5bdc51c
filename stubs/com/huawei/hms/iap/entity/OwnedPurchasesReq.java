// Stand-in for Huawei IAP's com.huawei.hms.iap.entity.OwnedPurchasesReq (not served here): which kind
// of owned purchases to list (0 consumable, 1 non-consumable, 2 subscription).
package com.huawei.hms.iap.entity;

public class OwnedPurchasesReq {
    private int priceType;

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }
}
