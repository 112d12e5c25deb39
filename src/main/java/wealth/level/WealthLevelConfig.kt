/*
 * Holds one wealth level's configuration as parsed by Gson, with each JSON key bound to its
 * property through @SerializedName. Most features come as a triple of a static URL, a dynamic URL
 * and a Boolean flag, for example avatarFrameUrl, avatarFrameDynamicUrl and avatarFrame. Some
 * flags such as profilePlayMusic, listSort and strGoodId stand alone without URLs. The level field
 * is a Long, while WealthLevelView2 looks configs up by Int level.
 */
package wealth.level

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default of 0, an empty string or false, so Kotlin generates a no-argument
 * constructor. Gson can build through it, which makes a missing key keep its default. A key sent
 * as an explicit null can still leave a String property null, because Gson assigns fields by
 * reflection.
 */
data class WealthLevelConfig(
    @SerializedName("level")
    val level: Long = 0,
    @SerializedName("region")
    val region: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("score")
    val score: Long = 0,
    @SerializedName("period")
    val period: Long = 0,
    @SerializedName("medalUrl")
    val medalUrl: String = "",
    @SerializedName("medalDynamicUrl")
    val medalDynamicUrl: String = "",
    @SerializedName("medalShow")
    val medalShow: Boolean = false,
    @SerializedName("labelUrl")
    val labelUrl: String = "",
    @SerializedName("listSort")
    val listSort: Boolean = false,
    @SerializedName("micUpRequestListSort")
    val micUpRequestListSort: Boolean = false,
    @SerializedName("roomSendGiftFrameUrl")
    val roomSendGiftFrameUrl: String = "",
    @SerializedName("roomSendGiftFrameDynamicUrl")
    val roomSendGiftFrameDynamicUrl: String = "",
    @SerializedName("roomSendGiftFrame")
    val roomSendGiftFrame: Boolean = false,
    @SerializedName("avatarFrameUrl")
    val avatarFrameUrl: String = "",
    @SerializedName("avatarFrameDynamicUrl")
    val avatarFrameDynamicUrl: String = "",
    @SerializedName("avatarFrame")
    val avatarFrame: Boolean = false,
    @SerializedName("globalSendGiftFrameUrl")
    val globalSendGiftFrameUrl: String = "",
    @SerializedName("globalSendGiftFrameDynamicUrl")
    val globalSendGiftFrameDynamicUrl: String = "",
    @SerializedName("globalSendGiftFrame")
    val globalSendGiftFrame: Boolean = false,
    @SerializedName("globalLevelUpNotifyFrameUrl")
    val globalLevelUpNotifyFrameUrl: String = "",
    @SerializedName("globalLevelUpNotifyFrameDynamicUrl")
    val globalLevelUpNotifyFrameDynamicUrl: String = "",
    @SerializedName("globalLevelUpNotifyFrame")
    val globalLevelUpNotifyFrame: Boolean = false,
    @SerializedName("micVoiceEffectUrl")
    val micVoiceEffectUrl: String = "",
    @SerializedName("micVoiceEffectDynamicUrl")
    val micVoiceEffectDynamicUrl: String = "",
    @SerializedName("voiceEffect")
    val voiceEffect: Boolean = false,
    @SerializedName("homepageEffectUrl")
    val homepageEffectUrl: String = "",
    @SerializedName("homepageEffectDynamicUrl")
    val homepageEffectDynamicUrl: String = "",
    @SerializedName("homepageEffect")
    val homepageEffect: Boolean = false,
    @SerializedName("profilePlayMusic")
    val profilePlayMusic: Boolean = false,
    @SerializedName("redPacketCoverUrl")
    val redPacketCoverUrl: String = "",
    @SerializedName("redPacketCoverDynamicUrl")
    val redPacketCoverDynamicUrl: String = "",
    @SerializedName("redPacketCover")
    val redPacketCover: Boolean = false,
    @SerializedName("roomChatTextColour")
    val roomChatTextColour: Boolean = false,
    @SerializedName("strGoodId")
    val strGoodId: Boolean = false,
    @SerializedName("probabilityGameRoom")
    val probabilityGameRoom: Boolean = false,
)
