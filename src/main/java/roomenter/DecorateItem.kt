package roomenter

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.module.profile.decorate.data.GoodsExtraConfig
import com.lanlatix.alrivio.module.room.data.RoomUserInfo

/**
 * One user's room entrance (a member of AUDIENCE_ENTER_ROOM_NOTIFY, keyed by uid): who entered, and the car
 * (entrance effect) they ride in. The car preview builds one from a store item and the user's own profile.
 * JSON names are the field names (CHOSEN), but for the VIP level ("svipLevel", as the online list reads it).
 */
data class DecorateItem(
    /** The car's effect file: played as is when no newer one is saved. */
    @SerializedName("dynamicResourceUrl") val dynamicResourceUrl: String = "",
    @GsonNullable @SerializedName("newDynamicResourceUrl") val newDynamicResourceUrl: String? = null,
    /** EffectAnimType value of [newDynamicResourceUrl]. */
    @SerializedName("newAnimType") val newAnimType: Int = 0,
    @SerializedName("userLevel") val userLevel: Long = 0L,
    @SerializedName("svipLevel") val userVipLevel: Long = 0L,
    @SerializedName("userNick") val userNick: String = "",
    @SerializedName("userImgUrl") val userImgUrl: String = "",
    @GsonNullable @SerializedName("extraConfig") val extraConfig: GoodsExtraConfig? = null,
    @GsonNullable @SerializedName("avatarDynamicUrl") val avatarDynamicUrl: String? = null,
    /** The room (its owner's uid) the user entered. */
    @SerializedName("roomId") val roomId: Long = 0L,
    @GsonNullable @SerializedName("roomUserInfo") val roomUserInfo: RoomUserInfo? = null,
    @SerializedName("showNewTag") val showNewTag: Boolean = false,
    @SerializedName("highPotential") val highPotential: Boolean = false,
    @SerializedName("currencySeller") val currencySeller: Boolean = false,
    @SerializedName("isRobot") val isRobot: Boolean = false,
    /** Entered with a couple partner: the couple banner shows. */
    @SerializedName("isCp") val isCp: Boolean = false,
    @SerializedName("coupleAvatarUrl") val coupleAvatarUrl: String = "",
    @SerializedName("coupleLevel") val coupleLevel: Int = 0,
    @SerializedName("bannerText") val bannerText: String = "",
) {
    /** The entering user: the notify's map key. */
    @SerializedName("uid") var uid: Long = 0L

    /** When the user entered: the notify's enter time. */
    @SerializedName("enterTime") var enterTime: Long = 0L
}
