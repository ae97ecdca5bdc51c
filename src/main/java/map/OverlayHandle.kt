package map

/** One overlay a map composition added (marker, circle, polygon, polyline); remove takes it off the map. */
fun interface OverlayHandle {
    fun remove()
}

/** Root of a map composition: it draws nothing itself. */
object MapRootNode : OverlayHandle {
    override fun remove() = Unit
}
