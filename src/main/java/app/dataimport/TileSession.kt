package app.dataimport

class TileSession(
    @JvmField val tileFiles: MutableList<Any> = ArrayList<Any>(),
    @JvmField val revealLogFiles: MutableList<Any> = ArrayList<Any>(),
    @JvmField val badgeInfos: MutableList<Any> = ArrayList<Any>(),
    @JvmField val markers: MutableList<Any> = ArrayList<Any>(),
    @JvmField val pointsList: MutableList<Any> = ArrayList<Any>(),
    @JvmField var opacity: Double = 0.0,
    @JvmField var tileCount: Int = 1,
    @JvmField var totalTiles: Int = 0,
)
