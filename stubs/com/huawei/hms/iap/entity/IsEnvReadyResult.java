// Stand-in for Huawei IAP's com.huawei.hms.iap.entity.IsEnvReadyResult (not served here). The
// stand-in IapClient never hands one out (the environment is never ready).
package com.huawei.hms.iap.entity;

public class IsEnvReadyResult {
}
