// Stand-in for Huawei account kit's com.huawei.hms.support.account.service.AccountAuthService (not
// served here): silent sign-in fails, as there is no HMS account on this device.
package com.huawei.hms.support.account.service;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.support.account.result.AuthAccount;

public class AccountAuthService {
    public Task<AuthAccount> silentSignIn() {
        return Tasks.fromException(new Exception("No HUAWEI ID signed in"));
    }
}
