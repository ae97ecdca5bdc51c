package app.gps

/** Sizes of the revealed-point stamps drawn by FogRenderer. */
object FogSizes {
    /** Point radius in pixels per map zoom level 0..24, interpolated between levels. */
    val zoomRadii = doubleArrayOf(
        1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.2, 1.5,
        2.0, 3.0, 5.0, 8.0, 14.0, 26.0, 50.0, 100.0, 200.0, 400.0, 800.0, 1600.0,
    )

    /** Radius factor per fog thickness setting (index 5 is the default). */
    val thicknessScales = doubleArrayOf(0.5, 0.6, 0.7, 0.8, 0.9, 1.0, 1.2, 1.4, 1.6, 1.8)
}
