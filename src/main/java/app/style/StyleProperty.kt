package app.style

import com.mapbox.bindgen.Value
import app.color.ValueConverter

/**
 * Represents a style property with name and value.
 * Value can be of any type supported by converter.
 * Throws an error if value type is not supported by converter.
 */
class StyleProperty(
    /**
     * Property name.
     */
    val name: String,
    /**
     * Property value.
     */
    val value: Any?
) {
    /**
     * Converted native [Value] of style property value.
     */
    val nativeValue: Value

    /**
     * Creates a Style property
     *
     * @throws IllegalArgumentException If the StyleProperty value type is not supported.
     */
    init {
        // A null value raises an IllegalArgumentException, which this catch wraps.
        nativeValue = try {
            ValueConverter.convertToNativeValue(requireNotNull(value) { "value is null" })
        } catch (e: IllegalArgumentException) {
            // The message gains the property name, but the new exception's cause is e.cause, not
            // e.
            throw IllegalArgumentException(
                "Incorrect property value for $name: " +
                        "${e.message}", e.cause
            )
        }
    }

    override fun toString(): String {
        // Uses the default locale. For example, "opacity" with 0.5 gives "opacity: 0.5", and a
        // null value prints "null".
        return String.format("%s: %s", name, value)
    }
}
