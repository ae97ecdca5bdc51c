/*
 * Lets code without a Context read strings and convert dp; resources must be assigned before any
 * call.
 */
package com.dalvoro.voyagerevealedandroid.manager

import android.content.res.Resources
import androidx.annotation.StringRes

object ResourceHelper {

    lateinit var resources: Resources

    fun getString2(@StringRes resId: Int): String {
        return resources.getString(resId)
    }

    fun getFormattedString(@StringRes id: Int, vararg args: Any): String {
        return resources.getString(id, *args)
    }

    /**
     * Truncates toward zero: 2.5dp at density 3 gives 7.
     */
    fun dpToPx(dp: Float): Int {
        // density：屏幕密度缩放比例，如 3f 代表 @xxhdpi 屏幕
        val density = resources.displayMetrics.density
        // 计算像素值（向下取整）
        return (dp * density).toInt()
    }

}
