// Stand-in for Tencent Map SDK's TencentMapOptions (com.tencent.tencentmap.mapsdk.maps): start settings (none used).
package com.tencent.tencentmap.mapsdk.maps;

public final class TencentMapOptions {
}
