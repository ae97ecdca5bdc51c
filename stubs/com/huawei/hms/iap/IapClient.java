// Stand-in for Huawei IAP's com.huawei.hms.iap.IapClient (not served here). Without HMS Core the
// purchase environment is never ready and the subscription page never opens (both tasks fail), and
// a purchase result read from an intent is always "failed" (-1) with no purchase data. Products and
// purchase intents cannot be had (the tasks fail); owned purchases: none.
package com.huawei.hms.iap;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.entity.StartIapActivityReq;
import com.huawei.hms.iap.entity.StartIapActivityResult;

public class IapClient {
    IapClient() {
    }

    public Task<StartIapActivityResult> startIapActivity(StartIapActivityReq req) {
        return Tasks.fromException(new Exception("HMS Core is not available"));
    }

    public Task<IsEnvReadyResult> isEnvReady() {
        return Tasks.fromException(new Exception("HMS Core is not available"));
    }

    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent intent) {
        return new PurchaseResultInfo(-1, null, null);
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        return Tasks.fromResult(new OwnedPurchasesResult());
    }

    public Task<ProductInfoResult> obtainProductInfo(ProductInfoReq req) {
        return Tasks.fromException(new Exception("HMS Core is not available"));
    }

    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        return Tasks.fromException(new Exception("HMS Core is not available"));
    }
}
