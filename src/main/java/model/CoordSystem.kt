package model

import androidx.annotation.StringRes
import com.dalvoro.voyagerevealedandroid.R

/**
 * The coordinate system an imported file was recorded in; the import converts GCJ-02 and BD-09
 * points to WGS-84 (DEFAULT).
 */
enum class CoordSystem(@StringRes val labelRes: Int) {
    DEFAULT(R.string.import_coord_system_default),
    GCJ02(R.string.import_coord_system_gcj02),
    BD09(R.string.import_coord_system_bd09),
}
