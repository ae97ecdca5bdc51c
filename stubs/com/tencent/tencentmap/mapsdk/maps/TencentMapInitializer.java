// Stand-in for Tencent Map SDK's TencentMapInitializer (com.tencent.tencentmap.mapsdk.maps): accepts privacy
// consent and start-up and keeps them.
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;

public final class TencentMapInitializer {
    private static boolean agreePrivacy;
    private static boolean started;

    private TencentMapInitializer() {
    }

    public static void setAgreePrivacy(Context context, boolean agree) { agreePrivacy = agree; }

    public static void start(Context context) { started = true; }
}
