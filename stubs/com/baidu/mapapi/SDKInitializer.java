// Stand-in for Baidu Map SDK's SDKInitializer (com.baidu.mapapi): accepts privacy consent, start-up and the
// coordinate type, and keeps them.
package com.baidu.mapapi;

import android.content.Context;

public final class SDKInitializer {
    private static boolean agreePrivacy;
    private static boolean initialized;
    private static CoordType coordType;

    private SDKInitializer() {
    }

    public static void setAgreePrivacy(Context context, boolean agree) { agreePrivacy = agree; }

    public static void initialize(Context context) { initialized = true; }

    public static void setCoordType(CoordType type) { coordType = type; }
}
