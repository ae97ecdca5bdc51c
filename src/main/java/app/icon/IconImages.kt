package app.icon

import com.mapbox.maps.ImageHolder
import plugin.LocationPuck

/** A flat location puck drawn from one image. */
class IconImages(val topImage: ImageHolder) : LocationPuck()
