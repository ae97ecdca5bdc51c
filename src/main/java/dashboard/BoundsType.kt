package dashboard

/** Shape of a trace eraser area: the rectangle framed on screen, or the circle inscribed in it. */
enum class BoundsType {
    RECTANGLE,
    CIRCLE,
}
