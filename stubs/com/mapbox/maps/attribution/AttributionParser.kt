// Stand-in for Mapbox Maps' AttributionParser (com.mapbox.maps.attribution): reads the (title, url) links out
// of the style's HTML attribution strings and adds the telemetry entry the options ask for. Its entries are
// the app's own copy of the SDK's Attribution class (attribution.Attribution).
package com.mapbox.maps.attribution

import android.content.Context
import attribution.Attribution

class AttributionParser private constructor(private val options: Options) {

    fun getAttributions(): LinkedHashSet<Attribution> {
        val result = LinkedHashSet<Attribution>()
        for (html in options.data) {
            for (link in LINK.findAll(html)) {
                val title = link.groupValues[2].replace("&copy;", "©").trim()
                if (title.isNotEmpty()) result.add(Attribution(title, link.groupValues[1]))
            }
        }
        if (options.telemetry) result.add(Attribution("Telemetry Settings", "https://www.mapbox.com/telemetry/"))
        return result
    }

    class Options(context: Context) {
        internal var telemetry = false
        internal var data: Array<out String> = emptyArray()

        fun withTelemetryAttribution(enabled: Boolean) = apply { telemetry = enabled }
        fun withAttributionData(vararg attributionData: String) = apply { data = attributionData }
        fun build() = AttributionParser(this)
    }

    private companion object {
        val LINK = Regex("<a[^>]*href=\"([^\"]*)\"[^>]*>(.*?)</a>")
    }
}
