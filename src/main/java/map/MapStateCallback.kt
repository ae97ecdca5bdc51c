/*
 * Feeds map listener events into MapState: which 0 stores the new center and sets ready; any other
 * value records the selected marker id with the current time.
 */
package map

internal class MapStateCallback(private val which: Int, private val mapState: MapState) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (which) {
            0 -> {
                mapState.center.value = p1 as DoubleArray
                mapState.ready.value = true
            }
            else -> {
                mapState.selectedMarker.value = Pair(p1 as String, System.currentTimeMillis())
            }
        }
    }
}
