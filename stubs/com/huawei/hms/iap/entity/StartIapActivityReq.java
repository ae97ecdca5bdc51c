// Stand-in for Huawei IAP's com.huawei.hms.iap.entity.StartIapActivityReq (not served here).
package com.huawei.hms.iap.entity;

public class StartIapActivityReq {
    private int type;

    public void setType(int type) {
        this.type = type;
    }
}
