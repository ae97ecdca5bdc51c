/*
 * Supplies a fresh, empty MutableLiveData of RegionLevel each time it is invoked; the three shared
 * instances differ only in their type number, which every branch treats alike.
 */
package app.badge2

import androidx.lifecycle.MutableLiveData

class LiveDataSupplier private constructor(private val type: Int) : Function0<MutableLiveData<*>> {

    override fun invoke(): MutableLiveData<*> =
        when (type) {
            0 -> MutableLiveData<RegionLevel>()
            1 -> MutableLiveData<RegionLevel>()
            else -> MutableLiveData<RegionLevel>()
        }
    companion object
    {
        val typeZero:LiveDataSupplier = LiveDataSupplier(0)
        val typeOne:LiveDataSupplier = LiveDataSupplier(1)
        val typeTwo:LiveDataSupplier = LiveDataSupplier(2)
    }


}
