// Stand-in for Huawei account kit's com.huawei.hms.support.account.AccountAuthManager (not served
// here): hands out the sign-in service (see AccountAuthService).
package com.huawei.hms.support.account;

import android.app.Activity;

import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.service.AccountAuthService;

public class AccountAuthManager {
    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return new AccountAuthService();
    }
}
