// Stand-in for Huawei account kit's com.huawei.hms.support.account.result.AuthAccount (not served
// here). The stand-in never signs anyone in, so none is handed out.
package com.huawei.hms.support.account.result;

public class AuthAccount {
}
