/*
 * Generic response envelope that pairs a typed result with a numeric status and a message.
 */
package com.dalvoro.voyagerevealedandroid.http.model

class TencentMapCommonResponse<T>(
    val result: T,
    val status: Int = 0,
    val message: String? = "",
)
