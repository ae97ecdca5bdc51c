/*
 * A suspending task that attaches its stored feature to its builder when run.
 */
package app.map

import feature.FeatureWrapper
import ui.compose.lambda.FeatureBuilder

class StyleApplyLambdaA(private val controller: FeatureBuilder, private val item: FeatureWrapper) {
    suspend fun run() {
        controller.attach(item)
    }
}
