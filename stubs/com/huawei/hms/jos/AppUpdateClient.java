// Stand-in for Huawei JOS's com.huawei.hms.jos.AppUpdateClient (not served here). The AppGallery
// check finds no update: the callback gets status 3 (NO_UPGRADE_INFO) and no update info, at once.
package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    AppUpdateClient() {
    }

    public void checkAppUpdate(Context context, CheckUpdateCallBack callback) {
        callback.onUpdateInfo(new Intent().putExtra("status", 3));
    }

    /** Never reached here, since no update info is handed out. */
    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
    }
}
