/*
 * Acts as a Function0 for lazy: each call builds a new Handler, on the main looper for MAIN or on
 * the looper of the shared GeoJsonSource parser thread for PARSER.
 */
package app.geojson

import android.os.Handler
import android.os.Looper

/**
 * 通用 Handler 提供器（使用伴生对象）
 */
internal class HandlerProvider private constructor(
    private val handlerType: HandlerType
) : Function0<Handler> {

    override fun invoke(): Handler = when (handlerType) {
        HandlerType.MAIN -> Handler(Looper.getMainLooper())
        HandlerType.PARSER -> Handler(GeoJsonSource.parserThread.looper)
    }

    private enum class HandlerType {
        MAIN, PARSER
    }

    companion object {
        val MainHandlerProvider = HandlerProvider(HandlerType.MAIN)
        val ParserHandlerProvider = HandlerProvider(HandlerType.PARSER)
    }
}
