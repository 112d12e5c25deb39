/*
 * Holds one reward item as sent in JSON and turns it into display text for reward lists. Gson
 * fills the constructor fields, and the methods derive labels from them: a count or duration text,
 * a localized name parsed from the JSON held in rewardResourceName, a fallback name chosen by
 * rewardResourceType, and an extra-info object parsed on request. The list diff hooks decide when
 * two items are the same entry. Parcel writing and CREATOR reading must keep the same field order
 * so an item can travel between Android components.
 */
package com.lanlatix.alrivio.module.reward.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.locale.language.data.MultiLanguageString
import com.lanlatix.frame.locale.language.getLanguageManager
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.alrivio.R
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import diff.DiffCallback
import base.LogProvider
import org.json.JSONObject
import app.view.ResourceUtils
import kotlin.math.max

/**
 * rewardDuration is in seconds, as the day math below shows (divided by 3600 and 24, or multiplied
 * by 1000 before toDays). A value of -1 means permanent and a value above 0 means time-limited.
 * num multiplies the amount, and anything below 1 counts as 1 in getCountDesc. issueToPackage ==
 * -1 together with carveUpNum > 0 selects the carve-up (分包) texts.
 */
data class RewardDetailData(
    @SerializedName("rewardResourceType") val rewardResourceType: Int = 0,
    @SerializedName("rewardResourceId") val rewardResourceId: Long = 0,
    @SerializedName("rewardResourceName") val rewardResourceName: String = "", // 可能是json字符串
    @SerializedName("rewardResourceUrl") val rewardResourceUrl: String = "",
    @SerializedName("dynamicResourceUrl") val dynamicResourceUrl: String = "",
    @SerializedName("scaleRatio") val scaleRatio: Double? = null, // 可能为null
    @SerializedName("rewardNum") var rewardNum: Int = 0,
    @SerializedName("rewardEffectTime") val rewardEffectTime: Long = 0,
    @SerializedName("rewardDuration") val rewardDuration: Long = 0L,
    @SerializedName("num") val num: Long = 0,
    @SerializedName("issueToPackage") val issueToPackage: Int = 0,
    @SerializedName("carveUpNum") val carveUpNum: Long = 0,
    @SerializedName("total") val total: Long = 0,
    @SerializedName("current") val current: Long = 0,
    @SerializedName("goodIdLengthType") val goodIdLengthType: Int = -1,
    @SerializedName("showExtra") val showExtra: Int = 0,
    @SerializedName("id") val id: Long,
    @SerializedName("jumpId") val jumpId: Long,
    @SerializedName("status") var status: Int,
    @GsonNullable @SerializedName("extraInfo") val extraInfo: String? = null, // 可能为null
) : Parcelable, DiffCallback {

    /**
     * Caches the parsed form of rewardResourceName for getResourceName. It is declared in the
     * body, so the data class leaves it out of equals, hashCode and copy, and it is not written to
     * the Parcel. A restored or copied item parses the name again.
     */
    private var rewardResourceNameString: MultiLanguageString? = null

    /**
     * Uses the DiffCallback default behaviour unchanged.
     */
    override fun getChangePayload(oldItem: Any, newItem: Any) = super.getChangePayload(oldItem, newItem)

    override fun areContentsTheSame(newItem: Any) = super.areContentsTheSame(newItem)

    /**
     * An item counts as the same entry when its resource, amount, timing and package fields match.
     * id, jumpId, status, URLs other than rewardResourceUrl, and extraInfo are not compared, so
     * two rewards with different ids but equal contents match. Any object that is not a
     * RewardDetailData gives false.
     */
    override fun areItemsTheSame(newItem: Any): Boolean {
        val newData = newItem as? RewardDetailData ?: return false
        return rewardResourceType == newData.rewardResourceType &&
                rewardResourceId == newData.rewardResourceId &&
                rewardResourceName == newData.rewardResourceName &&
                rewardResourceUrl == newData.rewardResourceUrl &&
                this.rewardNum == newData.rewardNum &&
                rewardEffectTime == newData.rewardEffectTime &&
                rewardDuration == newData.rewardDuration &&
                num == newData.num &&
                issueToPackage == newData.issueToPackage &&
                carveUpNum == newData.carveUpNum
    }

    /**
     * A null or empty extraInfo gives null without calling Gson. The result is not cached, so each
     * call parses the string again.
     */
    fun extraInfoData(): ExtraInfo? {
        extraInfo?.let { if (it.isEmpty()) return null }
        return extraInfo?.let {
            try {
                gson.fromJson<ExtraInfo>(it, ExtraInfoTypeToken().type)
            } catch (e: Exception) {
                // Malformed JSON is logged and turned into null, so callers only have to handle a
                // missing value.
                LogProvider.logger().error("tag_gson", "froJsonErrorNull, e:$e")
                null
            }
        }
    }

    /**
     * The lucky form prefixes the type name from getResourceTypeName() and returns "" when that
     * name is null. Both forms check carve-up first, then time-limited, then plain count. Example:
     * rewardDuration 604800 and num 3 give 7 days times 3, so 21 is formatted. rewardNum 5 and num
     * 0 give 5 times max(1, 0), which is 5.
     */
    fun getCountDesc(isLucky: Boolean = false): String {
        if (isLucky) {
            return getResourceTypeName()?.let { name ->
                if (issueToPackage == -1 && carveUpNum > 0) {
                    // 分包
                    ResourceUtils.getString(R.string.commonui_carveUp_name_num, name, carveUpNum.toString())
                } else if (isExpiredReward()) {
                    // 限时
                    ResourceUtils.getString(R.string.commonui_name_x_days, name, (TimeUtils.toDays(rewardDuration * 1000) * max(num, 1)).toString())
                } else {
                    // In the lucky branch a rewardNum of 0 still produces a count text showing 0.
                    ResourceUtils.getString(R.string.commonui_name_count, name, (rewardNum * max(1, num)).toString())
                }
            }.orEmpty()
        } else {
            // Outside the lucky branch, carve-up wins even when rewardDuration is also positive.
            if (issueToPackage == -1 && carveUpNum > 0) {
                // 分包
                return ResourceUtils.getString(R.string.commonui_carveUp_num, carveUpNum.toString())
            }
            if (isExpiredReward()) {
                // 限时
                return ResourceUtils.getString(R.string.commonui_x_days, (TimeUtils.toDays(rewardDuration * 1000) * max(num, 1)).toString())
            } else if (rewardNum != 0) {
                // Only a non-zero rewardNum gets a count here. Otherwise the method falls through
                // to the empty string.
                return ResourceUtils.getString(R.string.commonui_count, (rewardNum * max(1, num)).toString())
            }
        }
        return ""
    }

    /**
     * An empty rewardResourceName returns "" and leaves the cache untouched. Otherwise the first
     * call parses the JSON once and caches it. If parsing fails or yields null, an empty
     * MultiLanguageString is cached instead, so bad input is not parsed again. Later calls only
     * look up the requested language in the cached value.
     */
    fun getResourceName(language: String): String {
        if (rewardResourceName.isEmpty()) {
            return ""
        }
        return (rewardResourceNameString
            ?: let {
                (try {
                    gson.fromJson<MultiLanguageString>(rewardResourceName, MultiLanguageStringTypeToken().type)
                } catch (e: Exception) {
                    LogProvider.logger().error("tag_gson", "froJsonErrorNull, e:$e")
                    null
                }) ?: MultiLanguageString()
            }.also { rewardResourceNameString = it })
            .getString(language)
    }

    /**
     * Returns null when ProductTypeConstant has no name for this type, and getCountDesc(true) then
     * gives "".
     */
    fun getResourceTypeName(): String? = ProductTypeConstant.getNameBy(rewardResourceType)

    /**
     * First looks for the current language as a key in the name JSON. If the name is not valid
     * JSON or lacks that key, the error is swallowed and a fixed resource string is chosen by
     * rewardResourceType. Unmatched types, and good IDs with an unknown length type, give "".
     */
    fun getRewardNameWithLocalString(currentLocaleStr: String? = getLanguageManager().getLanguageCode(), levelId: Int? = null): String {
        try {
            val jsonObject = JSONObject(rewardResourceName)
            if (jsonObject.has(currentLocaleStr)) {
                return jsonObject.optString(currentLocaleStr)
            }
        } catch (ignore: Exception) {
            // 数据错误
        }
        if (rewardResourceType == ProductTypeConstant.GOOD_ID.type) {
            // goodIdLengthType defaults to -1, which matches none of these branches and so gives
            // "".
            return when (goodIdLengthType) {
                GoodIdLengthType.GoodId3.type -> ResourceUtils.getString(R.string.reward_resource_name_good_id_3)
                GoodIdLengthType.GoodId4.type -> ResourceUtils.getString(R.string.reward_resource_name_good_id_4)
                GoodIdLengthType.GoodId5.type -> ResourceUtils.getString(R.string.reward_resource_name_good_id_5)
                GoodIdLengthType.GoodId6.type -> ResourceUtils.getString(R.string.reward_resource_name_good_id_6)
                GoodIdLengthType.GoodId7_8.type -> ResourceUtils.getString(R.string.reward_resource_name_good_id_7_8)
                else -> ""
            }
        } else if (rewardResourceType == ProductTypeConstant.CUSTOM_THEME.type) {
            return ResourceUtils.getString(R.string.reward_resource_name_custom_room_themes)
        } else if (rewardResourceType == ProductTypeConstant.MEDAL.type) {
            // With a levelId the text is the level label, a space, then the medal name. Without
            // one it is just the medal name. The vehicle and avatar-frame branches below follow
            // the same pattern.
            return levelId?.let { "${ResourceUtils.getString(R.string.level_user_level, it)} ${ResourceUtils.getString(R.string.reward_resource_name_medal)}" } ?: ResourceUtils.getString(R.string.reward_resource_name_medal)
        } else if (rewardResourceType == ProductTypeConstant.CAR.type) {
            return levelId?.let { "${ResourceUtils.getString(R.string.level_user_level, it)} ${ResourceUtils.getString(R.string.reward_resource_name_vehicle)}" } ?: ResourceUtils.getString(R.string.reward_resource_name_vehicle)
        } else if (rewardResourceType == ProductTypeConstant.VIP4.type || rewardResourceType == ProductTypeConstant.VIP5.type || rewardResourceType == ProductTypeConstant.VIP6.type
        ) {
            return ResourceUtils.getString(R.string.reward_resource_name_aristocracy)
        } else if (rewardResourceType == ProductTypeConstant.CUSTOM_PROFILE_BG.type) {
            return ResourceUtils.getString(R.string.reward_resource_name_custom_profile_card)
        } else if (rewardResourceType == ProductTypeConstant.CUSTOM_PROFILE_MULTIPLE_PIC.type) {
            return ResourceUtils.getString(R.string.reward_resource_name_multiple_profile_card)
        } else if (rewardResourceType == ProductTypeConstant.CUSTOM_PROFILE_GIF_PIC.type) {
            return ResourceUtils.getString(R.string.reward_resource_name_gif_profile_card)
        } else if (rewardResourceType == ProductTypeConstant.AVATAR_FRAME.type) {
            return levelId?.let { "${ResourceUtils.getString(R.string.level_user_level, it)} ${ResourceUtils.getString(R.string.reward_resource_name_frame)}" } ?: ResourceUtils.getString(R.string.reward_resource_name_frame)
        } else if (rewardResourceType == ProductTypeConstant.CHAT_BUBBLE.type) {
            return ResourceUtils.getString(R.string.reward_resource_name_bubble)
        } else if (rewardResourceType == ProductTypeConstant.RED_PACKET_COVER.type) {
            return ResourceUtils.getString(R.string.reward_resource_name_lucky_packet_cover)
        } else if (rewardResourceType == ProductTypeConstant.MOMENT_BG.type) {
            return ResourceUtils.getString(R.string.reward_resource_name_moment_card)
        } else if (rewardResourceType == ProductTypeConstant.COIN.type) {
            return ResourceUtils.getString(R.string.reward_resource_name_coins)
        } else if (rewardResourceType == ProductTypeConstant.LEVEL_EFFECT_LABEL.type) {
            return ResourceUtils.getString(R.string.reward_resource_name_label_effect)
        } else if (rewardResourceType == ProductTypeConstant.EXP.type) {
            return ResourceUtils.getString(R.string.reward_resource_name_exp)
        } else if (rewardResourceType == ProductTypeConstant.SUPER_MIC.type) {
            return ResourceUtils.getString(R.string.reward_resource_name_deluxe_mic)
        } else if (rewardResourceType == ProductTypeConstant.OFFICIAL_UPGRADE_FULL_SERVICE.type) {
            return ResourceUtils.getString(R.string.reward_resource_name_upgrade_banner)
        } else if (rewardResourceType == ProductTypeConstant.CUSTOM_GIFT.type) {
            return ResourceUtils.getString(R.string.reward_resource_name_custom_gift)
        } else if (rewardResourceType == ProductTypeConstant.ID_SKIN.type) {
            return ResourceUtils.getString(R.string.reward_resource_name_id_skin)
        } else if (rewardResourceType == ProductTypeConstant.ROOM_CURTAIN.type) {
            return ResourceUtils.getString(R.string.reward_resource_name_curtain)
        } else if (rewardResourceType == ProductTypeConstant.ROOM_DECORATION_CLUB.type || rewardResourceType == ProductTypeConstant.ROOM_DECORATION_ROYAL.type) {
            return ResourceUtils.getString(R.string.reward_resource_name_mic_honor_decoration)
        }
        return ""
    }

    /**
     * Currency-like types show the amount without the leading x. Example: if the count string is
     * "x100" and num is 3, the result is "100 x3". Permanent items show the permanent text.
     * Positive durations show whole days, so 172800 seconds gives 2 days. Any other item shows
     * only " x$num", with a leading space, when num > 0.
     */
    fun getRewardNumberWithoutXPrefix(): String {
        return if (rewardResourceType == ProductTypeConstant.EXP.type ||
            rewardResourceType == ProductTypeConstant.COIN.type ||
            rewardResourceType == ProductTypeConstant.DIAMOND.type ||
            rewardResourceType == ProductTypeConstant.GAME_COINS.type ||
            rewardResourceType == ProductTypeConstant.LUCKY_COINS.type ||
            rewardResourceType == ProductTypeConstant.SvipScoreReward.type ||
            rewardResourceType == ProductTypeConstant.wealthLevelScoreReward.type
        ) {
            var countString = ResourceUtils.getString(R.string.commonui_count, rewardNum)
            // Only a single leading "x" is removed here, while the day text below removes "x "
            // with its space. The two string resources differ in that prefix.
            countString = if (countString.startsWith("x")) {
                countString.substring(1, countString.length)
            } else {
                countString
            }
            // 如果有num, 拼xnum
            if (num > 1) {
                "$countString x$num"
            } else {
                countString
            }
        } else if (rewardDuration == -1L) {
            ResourceUtils.getString(R.string.common_expire_permanent)
        } else if (rewardDuration > 0) {
            // Integer division drops partial days, so 100000 seconds shows as 1 day.
            val days = rewardDuration / 3600 / 24
            var result = ResourceUtils.getString(R.string.commonui_x_days, days)
            // 如果有x,去掉
            if (result.startsWith("x ")) {
                result = result.substring(2, result.length)
            }
            // 如果有num, 拼xnum
            if (num > 1) {
                "$result x$num"
            } else {
                result
            }
        } else {
            if (num > 0) {
                " x$num"
            } else {
                ""
            }
        }
    }

    /**
     * Unlike getCountDesc, this ignores num and carve-up. A positive duration gives days, -1 gives
     * permanent, and anything else gives the rewardNum count, even when that is 0.
     */
    fun getVehicleDesc(): String {
        return if (isExpiredReward()) {
            ResourceUtils.getString(R.string.commonui_x_days, TimeUtils.toDays(rewardDuration * 1000).toString())
        } else if (rewardDuration == -1L) {
            ResourceUtils.getString(R.string.common_expire_permanent)
        } else {
            ResourceUtils.getString(R.string.commonui_count, rewardNum.toString())
        }
    }

    /**
     * True for any positive duration, meaning the reward is time-limited. It is false both for 0
     * and for the permanent value -1.
     */
    fun isExpiredReward(): Boolean {
        return rewardDuration > 0
    }

    override fun describeContents() = 0

    /**
     * Fields are written in constructor order, and createFromParcel reads them back in exactly
     * this order and with the same types. Adding, removing or reordering a field on one side only
     * shifts every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(rewardResourceType)
            writeLong(rewardResourceId)
            writeString(rewardResourceName)
            writeString(rewardResourceUrl)
            writeString(dynamicResourceUrl)
            // A flag int marks whether scaleRatio is present, so null survives the trip. The
            // reader checks the flag before reading the double.
            if (scaleRatio == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(scaleRatio)
            }
            writeInt(rewardNum)
            writeLong(rewardEffectTime)
            writeLong(rewardDuration)
            writeLong(num)
            writeInt(issueToPackage)
            writeLong(carveUpNum)
            writeLong(total)
            writeLong(current)
            writeInt(goodIdLengthType)
            writeInt(showExtra)
            writeLong(id)
            writeLong(jumpId)
            writeInt(status)
            // extraInfo is the only nullable string. The reader takes it as is, while the three
            // earlier strings are read with !!.
            writeString(extraInfo)
        }
    }

    /**
     * These subclasses keep the generic type at runtime so Gson knows the target class.
     */
    private class MultiLanguageStringTypeToken : TypeToken<MultiLanguageString>()

    private class ExtraInfoTypeToken : TypeToken<ExtraInfo>()

    companion object CREATOR : Parcelable.Creator<RewardDetailData> {
        /**
         * Arguments are positional and must match the order in writeToParcel. The cached name is
         * not restored and is rebuilt on the next getResourceName call.
         */
        override fun createFromParcel(parcel: Parcel): RewardDetailData {
            with(parcel) {
                return RewardDetailData(
                    readInt(),
                    readLong(),
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    if (readInt() == 0) null else readDouble(),
                    readInt(),
                    readLong(),
                    readLong(),
                    readLong(),
                    readInt(),
                    readLong(),
                    readLong(),
                    readLong(),
                    readInt(),
                    readInt(),
                    readLong(),
                    readLong(),
                    readInt(),
                    readString()
                )
            }
        }

        /**
         * Parcelable.Creator requires this to return an array of the given size with every slot
         * null.
         */
        override fun newArray(size: Int): Array<RewardDetailData?> {
            return arrayOfNulls(size)
        }
    }
}
