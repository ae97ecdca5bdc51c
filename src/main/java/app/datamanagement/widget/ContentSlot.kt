package app.datamanagement.widget

/**
 * How the import preview map draws the points: GPX and KML tracks as lines, the other formats as
 * single points.
 */
enum class ContentSlot {
    LINE,
    POINT,
}
