/*
 * Maps an access-token response onto Kotlin fields, with Gson annotations binding the JSON keys
 * access_token and unionid to camelCase property names.
 */
package com.dalvoro.voyagerevealedandroid.http.model

import com.google.gson.annotations.SerializedName

data class TencentOauthAccessResponse(
    @SerializedName("access_token")
    val accessToken: String? = "",
    @SerializedName("unionid")
    val unionId: String? = "",
    @SerializedName("openId")
    val openId: String? = "",
    val errcode: String? = "",
)
