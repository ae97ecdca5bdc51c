package com.dalvoro.voyagerevealedandroid.manager

object AppInfo {
    /** 用户可见的版本名称【Major.Minor.Patch】 */
    var versionName: String = "1.0.0"

    /** 构建号 */
    var buildNumber: Long = 0L

    var isInternal: Boolean = false

    var scale: Float = 0.0f

    /** 包名 */
    var packageName: String = "com.example.voyagerevealedandroid"

    /** 品牌 */
    var brand: String = ""

    fun getFullVersion() = "$versionName.$buildNumber $brand"

    /**
     * Exact, case-sensitive match on lowercase "huawei".
     */
    fun isHuaweiDevice() = !isInternal && brand == "huawei"
}
