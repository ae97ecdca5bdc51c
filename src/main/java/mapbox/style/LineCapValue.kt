package mapbox.style

import com.mapbox.bindgen.Value

/**
 * The display of line endings.
 *
 * @param value A raw [Value] representing the enumerated value.
 */
data class LineCapValue(public val value: Value) {
  /**
   * INITIAL and DEFAULT are markers, not line caps: one wraps a named string, the other a null
   * Value.
   */
  public companion object {

    /**
     * The LineCapValue.INITIAL value.
     */
    @JvmField
    public val INITIAL: LineCapValue =
        LineCapValue(Value.valueOf("LineCapValue.INITIAL"))

    /**
     * A value holding a null [Value].
     */
    @JvmField
    public val DEFAULT: LineCapValue = LineCapValue(Value.nullValue())

    /**
     * These wrap the style's line-cap strings; as a data class, equality follows the wrapped
     * Value.
     */
    @JvmField
    public val BUTT: LineCapValue = LineCapValue(Value("butt"))

    @JvmField
    public val ROUND: LineCapValue = LineCapValue(Value("round"))

    @JvmField
    public val SQUARE: LineCapValue = LineCapValue(Value("square"))
  }
}
