/*
 * Response that Gson fills with a user's backpack goods, kept as one UserGoodInfo list per goods
 * kind under the matching JSON key.
 */
package app.backpack.data

import com.lanlatix.alrivio.module.store.data.UserGoodInfo
import com.google.gson.annotations.SerializedName

/**
 * The lists are typed non-null, but Gson sets fields reflectively and ignores Kotlin nullability.
 * A key missing from the JSON therefore leaves that property null at runtime. The properties are
 * var, so callers can replace them after parsing.
 */
data class GetUserBackpackGoodsListRes(
    @SerializedName("carList")
    var carList: List<UserGoodInfo>,
    @SerializedName("photoFrameList")
    var photoFrameList: List<UserGoodInfo>,
    @SerializedName("themeList")
    var themeList: List<UserGoodInfo>,
    @SerializedName("ringList")
    var ringList: List<UserGoodInfo>,
    @SerializedName("chatBubblesList")
    var chatBubblesList: List<UserGoodInfo>,
    @SerializedName("momentBackList")
    var momentBackList: List<UserGoodInfo>,
    @SerializedName("entryEffectList")
    var entryEffectList: List<UserGoodInfo>,
    @SerializedName("informationCardList")
    var informationCardList: List<UserGoodInfo>,
    @SerializedName("homeDynamicList")
    var homeDynamicList: List<UserGoodInfo>,
    @SerializedName("redPacketCoverList")
    var redPacketCoverList: List<UserGoodInfo>,
    @SerializedName("micVoiceprintList")
    var micVoiceprintList: List<UserGoodInfo>,
    @SerializedName("micVoiceDynamicList")
    var micVoiceDynamicList: List<UserGoodInfo>,
    @SerializedName("redPacketRainSkinList")
    var redPacketRainSkinList: List<UserGoodInfo>,
)
