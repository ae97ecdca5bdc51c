// Stand-in for Huawei IAP's com.huawei.hms.iap.entity.PurchaseIntentReq (not served here): the
// product to buy and its price type.
package com.huawei.hms.iap.entity;

public class PurchaseIntentReq {
    private int priceType;
    private String productId;

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
