/*
 * Hosts the Compose UI and links the app to Huawei services. On Huawei devices it checks for app
 * updates and tries a silent account sign-in at creation. It also reads Huawei IAP purchase
 * results from activity results and passes them to BackupExporter, which either verifies owned
 * purchases or records a successful order. Across pause and resume it stops and restarts the
 * orientation sensor and toggles AppContext.isInitialized, which is false while paused and true
 * once resumed.
 */
package com.dalvoro.voyagerevealedandroid.business.main.activity

import android.content.Context
import android.content.Intent
import android.hardware.SensorManager
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import app.utils.UpdateCheckCallback
import app.membership.WeChatAuth
import app.ui.compose2.MainActivityLambdas
import backup.BackupExporter
import com.huawei.hms.iap.Iap
import com.huawei.hms.iap.entity.InAppPurchaseData
import com.huawei.hms.jos.JosApps
import com.huawei.hms.support.account.AccountAuthManager
import com.huawei.hms.support.account.request.AccountAuthParamsHelper
import com.dalvoro.voyagerevealedandroid.business.main.manager.UserAgreePrivacyManager
import com.dalvoro.voyagerevealedandroid.manager.AppInfo
import com.dalvoro.voyagerevealedandroid.manager.AppContext
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import location.OrientationManager

class MainActivity : ComponentActivity() {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLogger.debug("common", "MainActivity onActivityResult requestCode: $requestCode, resultCode: $resultCode")
        // 1042：支付页面的请求码
        if (requestCode == 1042 && data != null) {
            // 解析支付结果
            val purchaseResultInfo = Iap.getIapClient(this)
                .parsePurchaseResultInfoFromIntent(data)
            AppLogger.debug("membership", "handle purchase finish. " + purchaseResultInfo.returnCode)
            // Only three return codes act here: 60005 and 60051 trigger a check of owned
            // purchases, and 0 parses the purchase. Any other code is only logged above.
            when (purchaseResultInfo.returnCode) {
                60005,
                60051 -> {
                    BackupExporter.verifyOwnedPurchases(this@MainActivity)
                }

                0 -> {
                    val inAppPurchaseDataStr = purchaseResultInfo.inAppPurchaseData
                    // Builds the purchase object from the raw purchase data string and hands it to
                    // BackupExporter.
                    val purchase = InAppPurchaseData(inAppPurchaseDataStr)
                    AppLogger.debug("membership", "handle purchase success. " + purchase.orderID + ", " + purchaseResultInfo.inAppDataSignature + " | " + inAppPurchaseDataStr)
                    BackupExporter.onPurchaseSuccess(purchase)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 适配沉浸式全面屏
        enableEdgeToEdge()

        // The Compose content is set before any Huawei calls, so the UI appears on every device.
        setContent(content = MainActivityLambdas.Lambda2)

        // The update check and the silent sign-in run only when AppInfo.isHuaweiDevice() is true;
        // other devices skip both.
        if (AppInfo.isHuaweiDevice()) {
            JosApps.getAppUpdateClient(this).checkAppUpdate(this, UpdateCheckCallback(this))
        }

        // 华为登录
        if (AppInfo.isHuaweiDevice()) {
            // The params built with setId are wrapped again by a second helper before the service
            // is fetched; silentSignIn signs in without UI and returns a task.
            val req = AccountAuthParamsHelper().setId().createParams()
            val service = AccountAuthManager.getService(this, AccountAuthParamsHelper(req).createParams())
            val task = service.silentSignIn()
            task.addOnSuccessListener { authAccount ->
            }
            task.addOnFailureListener { ex ->
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        AppLogger.debug("common", "MainActivity onNewIntent")
    }

    override fun onPause() {
        super.onPause()
        AppLogger.debug("common", "MainActivity onPause")
        // The started flag is cleared before the listener is unregistered, and unregistering is
        // skipped when the sensor service is unavailable.
        if (OrientationManager.started) {
            OrientationManager.started = false
            val sensorManager = AppContext.context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
            AppLogger.debug("map", "OrientationManager stopSensor. sensorManager is null = ${sensorManager == null}")
            sensorManager?.unregisterListener(OrientationManager.sensorListener)
        }
        AppContext.isInitialized = false
    }

    override fun onResume() {
        super.onResume()
        AppLogger.debug("common", "MainActivity onResume")
        // The sensor restarts only after the user has agreed to the privacy terms, while the stop
        // in onPause happens regardless.
        if (UserAgreePrivacyManager.isAgreed()) {
            OrientationManager.startSensor()
        }
        WeChatAuth.flushPending()
        // Set last, after the sensor and WeChatAuth.flushPending, mirroring the false written at
        // the end of onPause.
        AppContext.isInitialized = true
    }

}
