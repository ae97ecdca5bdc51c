/*
 * Holds the nation, province and city of an address, each defaulting to an empty string.
 */
package com.dalvoro.voyagerevealedandroid.http.model

data class AddressComponent(
    val nation: String? = "",
    val province: String? = "",
    val city: String? = "",
)
