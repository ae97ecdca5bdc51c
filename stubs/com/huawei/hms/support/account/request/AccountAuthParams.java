// Stand-in for Huawei account kit's com.huawei.hms.support.account.request.AccountAuthParams (not
// served here): whether the id is requested.
package com.huawei.hms.support.account.request;

public class AccountAuthParams {
    final boolean requestId;

    AccountAuthParams(boolean requestId) {
        this.requestId = requestId;
    }
}
