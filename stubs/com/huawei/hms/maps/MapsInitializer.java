// Stand-in for Huawei Maps' com.huawei.hms.maps.MapsInitializer (not served here; the real map is
// a native renderer backed by HMS Core). Nothing needs setting up.
package com.huawei.hms.maps;

import android.content.Context;

public class MapsInitializer {
    public static void initialize(Context context) {
    }
}
