// Stand-in for Mapbox Maps' AttributionParser (com.mapbox.maps.attribution): reads the (title, url) links out
// of the style's HTML attribution strings and adds the telemetry and privacy-policy entries the options ask
// for. Its entries are the app's own copy of the SDK's Attribution class (attribution.Attribution).
package com.mapbox.maps.attribution

import android.content.Context
import attribution.Attribution

class AttributionParser private constructor(private val options: Options) {

    fun getAttributions(): LinkedHashSet<Attribution> {
        val result = LinkedHashSet<Attribution>()
        for (html in options.data) {
            for (link in LINK.findAll(html)) {
                val url = link.groupValues[1]
                var title = link.groupValues[2].replace("&copy;", "©").trim()
                if (!options.improveMap && url.contains("feedback")) continue
                if (!options.mapboxAttribution && url.contains("mapbox.com/about/maps")) continue
                if (!options.copyrightSign) title = title.removePrefix("©").trim()
                if (title.isNotEmpty()) result.add(Attribution(title, url))
            }
        }
        if (options.telemetry) result.add(Attribution("Telemetry Settings", "https://www.mapbox.com/telemetry/"))
        if (options.privacyPolicy) {
            result.add(Attribution("Mapbox Privacy Policy", "https://www.mapbox.com/legal/privacy/"))
        }
        return result
    }

    class Options(private val context: Context) {
        internal var copyrightSign = true
        internal var improveMap = true
        internal var telemetry = false
        internal var mapboxAttribution = true
        internal var privacyPolicy = false
        internal var data: Array<out String> = emptyArray()

        fun withCopyrightSign(enabled: Boolean) = apply { copyrightSign = enabled }
        fun withImproveMap(enabled: Boolean) = apply { improveMap = enabled }
        fun withTelemetryAttribution(enabled: Boolean) = apply { telemetry = enabled }
        fun withMapboxAttribution(enabled: Boolean) = apply { mapboxAttribution = enabled }
        fun withMapboxPrivacyPolicy(enabled: Boolean) = apply { privacyPolicy = enabled }
        fun withAttributionData(vararg attributionData: String) = apply { data = attributionData }
        fun build() = AttributionParser(this)
    }

    private companion object {
        val LINK = Regex("<a[^>]*href=\"([^\"]*)\"[^>]*>(.*?)</a>")
    }
}
