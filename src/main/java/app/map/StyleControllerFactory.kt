/*
 * A factory that, on each call, creates a new FeatureBuilder for the key with the item already
 * attached.
 */
package app.map

import feature.FeatureWrapper
import ui.compose.lambda.FeatureBuilder

class StyleControllerFactory(
    private val key: String,
    private val item: FeatureWrapper,
    private val kind: Int
) : () -> FeatureBuilder {
    override fun invoke(): FeatureBuilder {
        // Every kind value, including unlisted ones, produces the same builder setup.
        return when (kind) {
            0 -> FeatureBuilder(key).apply { attach(item) }
            1 -> FeatureBuilder(key).apply { attach(item) }
            else -> FeatureBuilder(key).apply { attach(item) }
        }
    }
}
