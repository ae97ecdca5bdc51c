// Stand-in for Huawei account kit's com.huawei.hms.support.account.request.AccountAuthParamsHelper
// (not served here): builds AccountAuthParams.
package com.huawei.hms.support.account.request;

public class AccountAuthParamsHelper {
    private boolean requestId;

    public AccountAuthParamsHelper() {
    }

    public AccountAuthParamsHelper(AccountAuthParams params) {
        this.requestId = params.requestId;
    }

    public AccountAuthParamsHelper setId() {
        requestId = true;
        return this;
    }

    public AccountAuthParams createParams() {
        return new AccountAuthParams(requestId);
    }
}
