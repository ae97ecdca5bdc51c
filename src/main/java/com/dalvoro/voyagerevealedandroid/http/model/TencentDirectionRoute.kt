/*
 * Describes one route: its distance, defaulting to zero, and an optional flat list of polyline
 * numbers.
 */
package com.dalvoro.voyagerevealedandroid.http.model

data class TencentDirectionRoute(
    val distance: Double = 0.0,
    val polyline: List<Double>? = null,
)
