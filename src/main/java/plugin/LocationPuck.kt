package plugin

/** The picture the Mapbox map draws at the user's location (see app.icon.IconImages). */
open class LocationPuck

/** What turns the location puck: the compass heading or the direction of travel. */
enum class CourseType {
    HEADING,
    COURSE,
}
