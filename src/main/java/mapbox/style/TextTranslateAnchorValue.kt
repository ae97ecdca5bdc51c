package mapbox.style

import com.mapbox.bindgen.Value

/**
 * Controls the translation reference point.
 *
 * @param value A raw [Value] representing the enumerated value.
 */
data class TextTranslateAnchorValue(public val value: Value) {
  /**
   * INITIAL wraps a named string and DEFAULT a null Value; neither is an anchor.
   */
  public companion object {

    /**
     * The TextTranslateAnchorValue.INITIAL value.
     */
    @JvmField
    public val INITIAL: TextTranslateAnchorValue =
        TextTranslateAnchorValue(Value.valueOf("TextTranslateAnchorValue.INITIAL"))

    /**
     * A value holding a null [Value].
     */
    @JvmField
    public val DEFAULT: TextTranslateAnchorValue = TextTranslateAnchorValue(Value.nullValue())

    /**
     * MAP and VIEWPORT wrap the raw strings; equality compares the wrapped Value, since this is a
     * data class.
     */
    @JvmField
    public val MAP: TextTranslateAnchorValue = TextTranslateAnchorValue(Value("map"))

    @JvmField
    public val VIEWPORT: TextTranslateAnchorValue = TextTranslateAnchorValue(Value("viewport"))
  }
}
