/*
 * Holds parsed WebSocket permessage-deflate parameters and flags any unknown values.
 */
package app.zip

data class WebSocketExtensions(
    val perMessageDeflate: Boolean,
    val clientMaxWindowBits: Int?,
    val clientNoContextTakeover: Boolean,
    val serverMaxWindowBits: Int?,
    val serverNoContextTakeover: Boolean,
    val unknownValues: Boolean,
) {
    companion object
}
