/*
 * Holds an address component that Gson reads from the JSON key address_component.
 */
package com.dalvoro.voyagerevealedandroid.http.model

import com.google.gson.annotations.SerializedName

data class TencentLocationAddress(
    @SerializedName("address_component")
    val addressComponent: AddressComponent? = null,
)
