/*
 * Holds the user's privacy consent as a state flow and applies it. setAgreePrivacy grants consent
 * to the Tencent map and location SDKs and the Baidu map SDK and starts them, and only after those
 * calls return does it set agreedReady and PrivacyConsent.agreed.
 */
package com.dalvoro.voyagerevealedandroid.business.main.manager

import android.content.Context
import com.baidu.mapapi.CoordType
import com.baidu.mapapi.SDKInitializer
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer
import com.dalvoro.voyagerevealedandroid.manager.AppContext
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import kotlinx.coroutines.flow.MutableStateFlow
import privacy.PrivacyConsent

object UserAgreePrivacyManager {

    val agreedReady = MutableStateFlow<Boolean>(false)

    fun isAgreed() = agreedReady.value

    fun setAgreePrivacy(context: Context) {
        TencentMapInitializer.setAgreePrivacy(context, true)
        TencentMapInitializer.start(context)

        TencentLocationManager.setUserAgreePrivacy(true)

        // Baidu gets the application context from AppContext rather than the caller's context, and
        // its coordinate type is set to GCJ02 only after initialize.
        SDKInitializer.setAgreePrivacy(AppContext.getApplication(),true)
        SDKInitializer.initialize(AppContext.getApplication())
        SDKInitializer.setCoordType(CoordType.GCJ02)



        agreedReady.value = true
        PrivacyConsent.agreed = true

        AppLogger.logDebug("common", "UserAgreePrivacyManager setAgreePrivacy")
    }

}
