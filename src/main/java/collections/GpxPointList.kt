package collections

import java.util.ArrayDeque

/** Queue of [latitude, longitude] points, taken from the front one at a time (debug replay). */
class GpxPointList : ArrayDeque<DoubleArray>()
