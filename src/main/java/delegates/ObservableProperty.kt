package delegates

import delegates.d_2
import kotlin.reflect.KProperty

/**
 * Property delegate that calls [beforeChange] before and [afterChange] after
 * every change of the property value.
 *
 * @property value current property value
 */
abstract class ObservableProperty(
    private var value: kotlin.Any?
) : d_2
{

    /**
     * Callback method that is called before property change.
     *
     * @param property reference of property being changed
     * @param oldValue current value of property
     * @param newValue value of property after change
     * @return should change be applied
     */
    open fun beforeChange(
        property: KProperty<*>,
        oldValue: kotlin.Any?,
        newValue: kotlin.Any?
    ): kotlin.Boolean = true

    /**
     * Callback method that is called after property change.
     *
     * @param property reference of property being changed
     * @param oldValue value of property before change
     * @param newValue new property value
     */
    abstract fun afterChange(
        property: KProperty<*>,
        oldValue: kotlin.Any?,
        newValue: kotlin.Any?
    )

    override fun setValue(thisRef: kotlin.Any?, property: KProperty<*>, value: kotlin.Any?) {
        val oldValue = this.value
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        this.value = value
        afterChange(property, oldValue, value)
    }

    override fun getValue(thisRef: kotlin.Any?, property: KProperty<*>): kotlin.Any? = value

    override fun toString(): kotlin.String =
        "ObservableProperty(value=$value)"

}
