// Stand-in for Huawei update SDK's com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo (not
// served here): the update info carried in the check result's intent; never handed out here.
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
}
