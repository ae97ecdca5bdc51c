/*
 * Serves as two different Compose callbacks in one function object, chosen by a type code that
 * each public constructor fixes. Type 0 is a graphics-layer block that copies alpha, scale and
 * transform origin from animated States. Type 1 is a disposable-effect body that registers an
 * activity-result contract and unregisters it on dispose. The five fields mean different things
 * for each type, so each cast in invoke depends on which constructor was used.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.passport.map

import androidx.activity.compose.ActivityResultLauncherHolder
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

@Suppress("UNCHECKED_CAST")
class MapAnimationLambda private constructor(
    private val type: Int,
    private val alphaState: State<*>,
    private val scaleXState: Any,
    private val scaleYState: Any,
    private val centerXState: Any,
    private val centerYState: Any
) : (Any?) -> Any? {

    constructor(alphaState: State<*>, scaleXState: State<*>, scaleYState: State<*>, centerXState: State<*>, centerYState: State<*>) : this(
        0, alphaState, scaleXState, scaleYState, centerXState, centerYState
    )

    /**
     * Type 1 stores the result-callback state in alphaState, the holder in scaleXState, the
     * registry in scaleYState, the key in centerXState and the contract in centerYState.
     */
    constructor(launcherHolder: ActivityResultLauncherHolder<*>, registry: ActivityResultRegistry, key: String, contract: ActivityResultContract<*, *>, onResultState: State<*>) : this(
        1, onResultState, launcherHolder, registry, key, contract
    )

    override fun invoke(`object`: Any?): Any? {
        return when (type) {
            0 ->{
                // 图层动画：透明度、缩放与变换原点
                `object` as GraphicsLayerScope
                `object`.alpha = (alphaState.value as Number).toFloat()
                `object`.scaleX = ((scaleXState as State<*>).value as Number).toFloat()
                `object`.scaleY = ((scaleYState as State<*>).value as Number).toFloat()
                `object`.transformOrigin = TransformOrigin(
                    ((centerXState as State<*>).value as Number).toFloat(),
                    ((centerYState as State<*>).value as Number).toFloat()
                )
                Unit
            }

            else -> {
                // 注册结果回调并保存启动器，释放时解注册
                `object` as DisposableEffectScope
                val launcherHolder = scaleXState as ActivityResultLauncherHolder<Any?>
                val contract = centerYState as ActivityResultContract<Any?, Any?>
                launcherHolder.launcher = (scaleYState as ActivityResultRegistry).register(
                    centerXState as String, contract
                ) { result ->
                    (alphaState.value as (Any?) -> Unit)(result)
                }
                // Returns the DisposableEffectResult that the effect needs.
                `object`.onDispose { launcherHolder.unregister() }
            }
        }
    }
}
