package mapbox.style

import com.mapbox.bindgen.Value

/**
 * Text variable anchor list value.
 *
 * @param value A raw [Value] representing the enumerated value.
 */
data class TextVariableAnchorListValue(public val value: Value) {
  /**
   * Only the INITIAL and DEFAULT markers exist; any real anchor list must be wrapped from a Value
   * directly.
   */
  public companion object {

    /**
     * The TextVariableAnchorListValue.INITIAL value.
     */
    @JvmField
    public val INITIAL: TextVariableAnchorListValue =
        TextVariableAnchorListValue(Value.valueOf("TextVariableAnchorListValue.INITIAL"))

    /**
     * A value holding a null [Value].
     */
    @JvmField
    public val DEFAULT: TextVariableAnchorListValue = TextVariableAnchorListValue(Value.nullValue())
  }
}
