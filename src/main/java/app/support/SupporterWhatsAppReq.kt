/*
 * Gson request body linking a user id with a WhatsApp contact string.
 */
package app.support

import com.google.gson.annotations.SerializedName

data class SupporterWhatsAppReq(
    @SerializedName("uid") val uid: Long,
    @SerializedName("whatsapp") val whatsapp: String
)
