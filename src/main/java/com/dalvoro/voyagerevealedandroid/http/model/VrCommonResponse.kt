/*
 * Generic response envelope that carries typed data with an error code, a text message and a now
 * string.
 */
package com.dalvoro.voyagerevealedandroid.http.model

class VrCommonResponse<T>(
    val data: T,
    val errorCode: Int = 0,
    val text: String? = "",
    val now: String? = "",
)
