package collections

/** A double-ended queue: the replay tool's pending points (DoubleArray [latitude, longitude]), taken from the front. */
class GpxPointList : java.util.ArrayDeque<Any?>()
