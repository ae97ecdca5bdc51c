// Stand-in for Huawei IAP's com.huawei.hms.iap.entity.ProductInfoResult (not served here): the
// products found, none here.
package com.huawei.hms.iap.entity;

import java.util.ArrayList;
import java.util.List;

public class ProductInfoResult {
    private final List<ProductInfo> productInfoList = new ArrayList<>();

    public List<ProductInfo> getProductInfoList() {
        return productInfoList;
    }
}
