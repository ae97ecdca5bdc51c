/*
 * Carries an account's order state: union id, order id, expiry time and an optional extra value.
 */
package com.dalvoro.voyagerevealedandroid.http.model

data class AccountOrderStatus(
    val unionId: String?,
    val expiresTime: Long,
    val orderId: String?,
    val value1: String? = null,
)
