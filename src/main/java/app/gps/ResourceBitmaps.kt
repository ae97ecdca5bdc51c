package app.gps

import android.graphics.BitmapFactory
import com.dalvoro.voyagerevealedandroid.manager.ResourceHelper

/**
 * Initializer functions.
 * Each object wraps one computation in a lambda and runs it on [invoke].
 */
class ResourceBitmaps private constructor(private val initializer: () -> Any) : () -> Any {

    /**
     * Runs the lambda on every call, so resourceIds decodes all its bitmaps again each time.
     */
    override fun invoke(): Any {
        return initializer()
    }

    companion object {
        @JvmField
        val resourceIds = ResourceBitmaps {
            ResourceIdList.ids.map { id ->
                BitmapFactory.decodeResource(ResourceHelper.resources, id)
            }
        }

        @JvmField
        val defaultValue = ResourceBitmaps { 3 }
    }
}
