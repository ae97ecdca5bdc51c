/*
 * Holds the fields returned when placing a WeChat order: timestamp, nonce string, prepay id, trade
 * number and signature.
 */
package com.dalvoro.voyagerevealedandroid.http.model

data class WechatMakeOrderResponse(
    val timeStamp: String? = "",
    val nonceStr: String? = "",
    val prepayId: String? = "",
    val tradeNo: String? = "",
    val sign: String? = ""
)
