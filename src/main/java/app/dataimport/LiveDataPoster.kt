/*
 * Adapts a one-argument callback so each value it receives is posted to the LiveData as an Int.
 */
package app.dataimport

import androidx.lifecycle.MutableLiveData

class LiveDataPoster(
    private val liveData: MutableLiveData<Int>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        liveData.postValue((value as Number).toInt())
    }
}
