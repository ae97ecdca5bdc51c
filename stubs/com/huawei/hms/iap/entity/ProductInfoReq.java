// Stand-in for Huawei IAP's com.huawei.hms.iap.entity.ProductInfoReq (not served here): the product
// ids of one kind (price type) to look up.
package com.huawei.hms.iap.entity;

import java.util.List;

public class ProductInfoReq {
    private int priceType;
    private List<String> productIds;

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public void setProductIds(List<String> productIds) {
        this.productIds = productIds;
    }
}
