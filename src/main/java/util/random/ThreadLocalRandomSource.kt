package util.random

import com.tencent.mapsdk.internal.n3_2

import java.util.Random

/**
 * Класс, представляющий источник случайных чисел.
 */
class ThreadLocalRandomSource : CityCallback() {

    // Хранилище, из которого берётся экземпляр Random
    @JvmField
    val localRandom = n3_2(5)

    /**
     * Возвращает экземпляр Random из хранилища.
     */
    override fun random(): Random {
        // The cast assumes the holder only yields Random instances; anything else throws
        // ClassCastException.
        return localRandom.get() as Random
    }
}
