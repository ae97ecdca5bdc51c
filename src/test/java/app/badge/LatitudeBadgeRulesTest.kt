/*
 * Checks the latitude and date-line badge functions at their edges: each returns its badge id for
 * a point on or just inside its line, and an empty string just outside it.
 */
package app.badge

import org.junit.Assert.assertEquals
import org.junit.Test

class LatitudeBadgeRulesTest {
    @Test
    fun circleAndEquatorBoundariesAreInclusive() {
        assertEquals("arctic_aurora", ArcticCircleBadge(66.5, 10.0))
        assertEquals("", ArcticCircleBadge(66.49, 10.0))
        assertEquals("antarctic_icebound", AntarcticCircleBadge(-66.5, 0.0))
        assertEquals("equator", EquatorLatitudeBadge(-0.01, 99.0))
        assertEquals("", EquatorLatitudeBadge(0.02, 99.0))
    }

    @Test
    fun dateLineIsMetWestOfItToo() {
        assertEquals("date_line", DateLineBadge(-16.0, -179.995))
    }
}
