/*
 * Gson-serialized request recommending a guild, with the guild's country, name and contact, a
 * level screenshot, an integer payonner value, the user's contact and the work app, each under its
 * @SerializedName key.
 */
package guild

import com.google.gson.annotations.SerializedName

data class UserRecommendGuildReq(
    @SerializedName("guildCountry")
    val guildCountry: String,
    @SerializedName("guildName")
    val guildName: String,
    @SerializedName("guildWhatsapp")
    val guildWhatsapp: String,
    @SerializedName("levelScreenshot")
    val levelScreenshot: String,
    @SerializedName("payonner")
    val payonner: Int,
    @SerializedName("userWhatsapp")
    val userWhatsapp: String,
    @SerializedName("workApp")
    val workApp: String
)
