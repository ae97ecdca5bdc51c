/*
 * Default for the map-state composition locals; invoking it throws IllegalStateException carrying
 * the name of the missing local.
 */
package map

// 缺少 CompositionLocal 提供者时抛出异常
internal class MissingLocalProvider(private val msg: String) : () -> Unit {
    override fun invoke() = error(msg)

    companion object {
        val MISSING_IMPORT = MissingLocalProvider("CompositionLocal LocalImportMapState not present")
        val MISSING_VR     = MissingLocalProvider("CompositionLocal LocalVrMapState not present")
    }
}
