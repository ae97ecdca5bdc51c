package mapbox.style

import com.mapbox.bindgen.Value

/**
 * The display of lines when joining.
 *
 * @param value A raw [Value] representing the enumerated value.
 */
data class LineJoinValue(public val value: Value) {
  /**
   * INITIAL wraps a named string and DEFAULT a null Value; neither is an actual line join.
   */
  public companion object {

    /**
     * The LineJoinValue.INITIAL value.
     */
    @JvmField
    public val INITIAL: LineJoinValue =
        LineJoinValue(Value.valueOf("LineJoinValue.INITIAL"))

    /**
     * A value holding a null [Value].
     */
    @JvmField
    public val DEFAULT: LineJoinValue = LineJoinValue(Value.nullValue())

    /**
     * These wrap the style's line-join strings; equality follows the wrapped Value, so two
     * separately built instances compare equal.
     */
    @JvmField
    public val BEVEL: LineJoinValue = LineJoinValue(Value("bevel"))

    @JvmField
    public val ROUND: LineJoinValue = LineJoinValue(Value("round"))

    @JvmField
    public val MITER: LineJoinValue = LineJoinValue(Value("miter"))

    @JvmField
    public val NONE: LineJoinValue = LineJoinValue(Value("none"))
  }
}
