/*
 * Immutable record of one purchase outcome: the request code it answers, the raw purchase data and
 * signature strings, and the product info.
 */
package app.purchase;

import com.huawei.hms.iap.entity.ProductInfo;

public final class PurchaseResult {

    public final ProductInfo productInfo;

    public final String purchaseData;

    public final String signature;

    public final int requestCode;

    public PurchaseResult(int requestCode, String purchaseData, String signature, ProductInfo productInfo) {
        this.requestCode = requestCode;
        this.purchaseData = purchaseData;
        this.signature = signature;
        this.productInfo = productInfo;
    }
}
