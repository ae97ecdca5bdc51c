/*
 * Checks the coordinate rules in location: conversion from WGS-84 to GCJ-02 and back inside China,
 * pass-through outside China, the China bounds, and the GPS accuracy classes.
 */
package location

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CoordRulesTest {
    @Test
    fun gcj02RoundTripsInsideChinaAndPassesThroughOutside() {
        val gcj = wgs84ToGcj02(39.9087, 116.3975)
        assertTrue(gcj[1] - 116.3975 > 0.005) // Beijing is shifted by some hundred metres
        val back = gcj02ToWgs84(gcj[0], gcj[1])
        // The reverse conversion is approximate, within 2e-5 degrees.
        assertEquals(39.9087, back[0], 2e-5)
        assertEquals(116.3975, back[1], 2e-5)
        assertEquals(48.8566, gcj02ToWgs84(48.8566, 2.3522)[0], 0.0)
        assertFalse(isOutOfChina(43.8, 87.6)) // Urumqi
        assertTrue(isOutOfChina(25.03, 121.56)) // Taipei
    }

    @Test
    fun accuracyClassesAreInclusiveUpTo120Metres() {
        // Bounds are inclusive: 30.0 m is still GOOD, 30.01 is NORMAL, 120.0 is BAD and 120.5 is
        // NONE.
        assertEquals(GpsState.GOOD, classify(30.0))
        assertEquals(GpsState.NORMAL, classify(30.01))
        assertEquals(GpsState.BAD, classify(120.0))
        assertEquals(GpsState.NONE, classify(120.5))
    }
}
