// Stand-in for Huawei IAP's com.huawei.hms.iap.IapApiException (not served here): a store failure
// with its status code. The stand-in IapClient never raises one.
package com.huawei.hms.iap;

public class IapApiException extends Exception {
    private final int statusCode;

    public IapApiException(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
