package activitymessage

import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.reward.data.ProductTypeConstant
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

// 活动奖励包奖励项
class ActivityRewardItem {

    @SerializedName("issueToPackage")
    private var issueToPackage: Int = 0

    @SerializedName("num")
    private var num: Int = 0

    @GsonNullable
    @SerializedName("rewardDuration")
    private var rewardDuration: Long? = null

    @GsonNullable
    @SerializedName("rewardEffectTime")
    private var rewardEffectTime: Long? = null

    @GsonNullable
    @SerializedName("rewardNum")
    private var rewardNum: Long? = null

    @SerializedName("rewardResourceId")
    private var rewardResourceId: Int = 0

    @SerializedName("rewardResourceType")
    private var rewardResourceType: String = ""

    @SerializedName("rewardResourceUrl")
    var rewardResourceUrl: String = ""

    /**
     * 获取显示文本
     */
    fun getDisplayText(): String {
        // Branches are checked in order: an amount type shows its amount even when rewardDuration
        // is set. The type is a string, matched against each constant's numeric type in string
        // form. With no duration, num > 0 gives " xN" with a leading space; otherwise the text is
        // empty.
        return when {
            // 1. 按数量显示的类型
            rewardResourceType == ProductTypeConstant.EXP.type.toString()
                    || rewardResourceType == ProductTypeConstant.COIN.type.toString()
                    || rewardResourceType == ProductTypeConstant.DIAMOND.type.toString()
                    || rewardResourceType == ProductTypeConstant.GAME_COINS.type.toString()
                    || rewardResourceType == ProductTypeConstant.LUCKY_COINS.type.toString()
                    || rewardResourceType == ProductTypeConstant.SvipScoreReward.type.toString()
                    || rewardResourceType == ProductTypeConstant.wealthLevelScoreReward.type.toString()
                    || rewardResourceType == ProductTypeConstant.INTIMACY_EXP.type.toString() -> {

                // A null rewardNum shows as 0.
                var text = ResourceUtils.getString(R.string.commonui_count, rewardNum ?: 0L)

                // 多个时显示
                if (num > 1) {
                    // The suffix appears only for num above 1; num of 0 or 1 shows the bare
                    // amount.
                    text += " x$num"
                }

                text
            }

            // 2. 时间类型奖励（有 duration）
            rewardDuration != null -> {
                // The branch condition already rules out null; !! is needed because a mutable
                // property cannot be smart-cast. Duration -1 means permanent; any other value is
                // seconds, divided into whole days, e.g. 172800 gives 2, 100000 gives 1, and
                // anything under 86400 gives 0.
                val duration = rewardDuration!!

                // 永久
                if (duration == -1L) {
                    ResourceUtils.getString(R.string.common_expire_permanent)
                } else {
                    // 限时
                    val days = ResourceUtils.getString(R.string.commonui_x_days, duration / 86400)

                    // 多个时显示
                    if (num > 1) {
                        "$days x$num"
                    } else {
                        // Single items show only the day count, with no " x1" suffix.
                        days
                    }
                }
            }

            // 3. 有 num 但无 duration
            num > 0 -> {
                " x$num"
            }

            // 4. 其他类型
            else -> ""
        }
    }

    /**
     * All eight fields count, including the private ones and the nullable Longs, where null equals
     * only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivityRewardItem) return false

        if (issueToPackage != other.issueToPackage) return false
        if (num != other.num) return false
        if (rewardDuration != other.rewardDuration) return false
        if (rewardEffectTime != other.rewardEffectTime) return false
        if (rewardNum != other.rewardNum) return false
        if (rewardResourceId != other.rewardResourceId) return false
        if (rewardResourceType != other.rewardResourceType) return false
        if (rewardResourceUrl != other.rewardResourceUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = issueToPackage
        result = 31 * result + num
        result = 31 * result + (rewardDuration?.hashCode() ?: 0)
        result = 31 * result + (rewardEffectTime?.hashCode() ?: 0)
        result = 31 * result + (rewardNum?.hashCode() ?: 0)
        result = 31 * result + rewardResourceId
        result = 31 * result + rewardResourceType.hashCode()
        result = 31 * result + rewardResourceUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActivityRewardItem(issueToPackage=$issueToPackage, num=$num, rewardDuration=$rewardDuration, rewardEffectTime=$rewardEffectTime, rewardNum=$rewardNum, rewardResourceId=$rewardResourceId, rewardResourceType=$rewardResourceType, rewardResourceUrl=$rewardResourceUrl)"
    }

}
