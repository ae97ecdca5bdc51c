// Stand-in for Huawei IAP's com.huawei.hms.iap.entity.ProductInfo (not served here): a product's
// id, name and display price.
package com.huawei.hms.iap.entity;

public class ProductInfo {
    private String productId;
    private String productName;
    private String price;

    public String getProductName() {
        return productName;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }
}
