/*
 * Wraps a nullable list of direction routes, which defaults to null.
 */
package com.dalvoro.voyagerevealedandroid.http.model

data class TencentDirection(
    val routes: List<TencentDirectionRoute>? = null,
)
