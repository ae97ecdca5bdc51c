package app.gps

/** Sizes of the revealed dots FogRenderer draws. */
object FogSizes {
    /**
     * Dot radius in pixels per zoom level (index = zoom). Below zoom 15 a revealed block is at most
     * a pixel or two, so dots keep a small size; from there one 9.55 m cell doubles with each level.
     */
    val zoomRadii = doubleArrayOf(
        1.5, 1.5, 1.5, 1.5, 1.5, 1.5, 1.5, 1.5, 1.5, 1.5, 1.5, 1.5, 1.5, 1.5, 1.5,
        2.4, 4.8, 9.6, 19.2, 38.4, 76.8, 153.6, 307.2, 614.4, 1228.8
    )

    /** Dot scale per fog thickness index (the fog style setting; 5 is the default). */
    val thicknessScales = doubleArrayOf(0.5, 0.6, 0.7, 0.8, 0.9, 1.0, 1.1, 1.2, 1.3, 1.4, 1.5)
}
