package collections

/** A double-ended queue: the replay tool's pending points (DoubleArray) and the KML parser's tag stack. */
class GpxPointList : java.util.ArrayDeque<Any?>()
