/*
 * Describes one gift as received from JSON and moves it between Android components as a
 * Parcelable. The constructor fields carry the serialized data; the query methods derive flags
 * from them, such as gift category, visibility, lock state and whether it is new. Two methods
 * build display input: getGiftEffectInfo picks which animation resource to play, and
 * getSVGAGiftDynamicEntity turns dynamicEntities into SVGA image and text replacements.
 * regionPrice looks up a per-region price for the signed-in user and falls back to the base price.
 * writeToParcel and GiftInfoCreator.createFromParcel must write and read the fields in exactly the
 * same order and format.
 */
package com.lanlatix.alrivio.module.gift.data

import android.graphics.Color
import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import android.text.TextPaint
import app.AppHolder
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.tceffect.TCEffectManager
import com.lanlatix.alrivio.effect.EffectResource
import com.lanlatix.alrivio.effect.EffectSaveResource
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.opensource.svgaplayer.SVGADynamicEntity

/**
 * Every field has a default, so a JSON object missing a key still produces an instance. The Kotlin
 * name differs from the JSON key for several fields: resourceUrl is packageUrl, giftGroupId is
 * interactionObjectId, unLockNum is conditionSendNum, lockStatus is lockStats, levelDesc is
 * descLang.
 */
data class GiftInfo(
    @Must
    @SerializedName("resourceId")
    val id: Long = 0, // 礼物id
    @Must
    @SerializedName("price")
    val price: Int = 0, // 礼物金额
    @Must
    @SerializedName("type")
    var type: Int = 0, // 礼物类型
    @Must
    @SerializedName("version")
    val version: Long = 0, // 礼物版本号
    @Must
    @SerializedName("name")
    val name: String = "",
    @Must
    @SerializedName("status")
    val status: Int = 0,
    @Must
    @SerializedName("iconUrl")
    var iconUrl: String = "",
    @Must
    @SerializedName("animType")
    val animType: Int = 0,
    @Must
    @SerializedName("level")
    val level: Int = 0, // 礼物等级
    @Must
    @SerializedName("sort")
    val sort: Long = 0,
    @SerializedName("packageUrl")
    var resourceUrl: String = "",
    @SerializedName("cornerMarkUrl")
    val cornerMarkUrl: String = "", // 角标icon
    @GsonNullable
    @SerializedName("multiCornerMarkUrl")
    val multiCornerMarkUrl: List<String>? = null,
    @GsonNullable
    @SerializedName("horizontalMarks")
    val horizontalMarks: List<String>? = null, // 礼物横角标
    @GsonNullable
    @SerializedName("verticalMarks")
    val verticalMarks: List<String>? = null, // 礼物竖角标
    @SerializedName("instruction")
    val instruction: List<GiftInstruction> = ArrayList(),
    @SerializedName("vipType")
    val vipType: Int = 0, //vip类型
    @GsonNullable
    @SerializedName("expireTime")
    val expireTime: Long = 0, //过期时间
    @GsonNullable
    @SerializedName("updateNum")
    val updateNum: Long = 0, //更新数量
    @SerializedName("uid")
    @GsonNullable
    val uid: Long = 0, //所属uid
    @SerializedName("intimacyId")
    @GsonNullable
    val intimacyId: String? = null,
    @SerializedName("dynamicEntities")
    @GsonNullable
    val dynamicEntities: List<GiftDynamicEntity>? = null, // 动态效果
    @SerializedName("giftAddTime")
    val giftAddTime: Long = 0, // 礼物上线时间
    @SerializedName("visibleInGiftPanel")
    @GsonNullable
    var visibleInGiftPanel: Int? = 1, // 是否在礼物面板展示 0 不展示 1 展示(默认)
    @SerializedName("region")
    @GsonNullable
    val region: String? = null,   // 区域定价
    @SerializedName("invisibleToUser")
    val invisibleToUser: Int? = null, // 1，C端隐藏 默认对C端可见
    @SerializedName("isComboGift")
    val isComboGift: Int = 0, // 是否是连击礼物
    @SerializedName("frameUrl")
    @GsonNullable
    val frameUrl: String? = null, // 特效框资源链接
    @SerializedName("frameExpireTime")
    @GsonNullable
    val frameExpireTime: Long? = null, // 特效框过期时间
    @SerializedName("newAnimType")
    val newAnimType: Int = 0, // 新增特效类型
    @SerializedName("newPackageUrl")
    @GsonNullable
    val newResourceUrl: String? = null, // 新增特效资源链接
    @SerializedName("jackpotPool")
    @GsonNullable
    val jackpotPool: Long? = null, // 奖池金额
    @SerializedName("subTitleMsg")
    @GsonNullable
    val subTitleMsg: List<GiftSubTitleMsg>? = null, // 子标题配置
    @SerializedName("interactionType")
    @GsonNullable
    val interactionType: Int? = 0, // 礼物交互类型
    @SerializedName("interactionObjectId")
    @GsonNullable
    val giftGroupId: Int = 0, // 同一链条礼物交互组
    @SerializedName("curSendNum")
    @GsonNullable
    var curSendNum: Int = 0,     // 当前数量
    @SerializedName("conditionSendNum")
    @GsonNullable
    var unLockNum: Int = 0,      // 升级所需数量
    @SerializedName("lockStats")
    @GsonNullable
    var lockStatus: Int = 0,     // 锁定状态
    @SerializedName("descLang")
    @GsonNullable
    val levelDesc: String = "",   // 升级描述
    @SerializedName("curConditionUnLock")
    @GsonNullable
    val curConditionUnLock: Boolean = false,   // 当前等级是否解锁(true: 解锁, false: 未解锁)
) : Parcelable {
    // These three properties are declared in the class body, so the data-class equals, hashCode,
    // copy and toString ignore them. writeToParcel does not write them either, so after parceling
    // they are back to null and 0.
    @GsonNullable
    @Transient
    var effectSaveResource: EffectSaveResource? = null

    // 加倍倍数
    var expAddMultiple: Long = 0

    // 限时礼物过期时间
    var limitTimeGiftExpireTime: Long = 0

    // Only the value 1 counts as a combo gift; any other number, including 2, does not.
    fun canCombo(): Boolean {
        return isComboGift == 1
    }

    // The new resource is used only when newResourceUrl is non-empty and TCEffectManager.canUse()
    // is true. Otherwise the legacy pair is used. For example, a gift with newResourceUrl "x" and
    // newAnimType 3 on a device where canUse() is false plays resourceUrl with animType.
    fun getGiftEffectInfo(): EffectResource {
        return if (!newResourceUrl.isNullOrEmpty() && TCEffectManager.canUse()) {
            EffectResource(newResourceUrl, newAnimType)
        } else {
            EffectResource(resourceUrl, animType)
        }
    }

    // The region string is parsed again on every read, and nothing is cached. If the user has no
    // region, the JSON is malformed, or no entry matches, the base price is returned.
    val regionPrice: Int get() {
        val userRegion = ProfileModule.instance.getSelfUserInfo()?.region
        if (userRegion != null) {
            val giftRegion = region
            val regionPrices: List<GiftRegionPrice>? = try {
                getGson().fromJson<List<GiftRegionPrice>>(giftRegion, object : TypeToken<List<GiftRegionPrice>>() {}.type)
            } catch (e: Exception) {
                // A parse failure is only logged and treated as "no regional prices", so the
                // getter never throws because of bad region JSON.
                AppHolder.getLog().e("tag_gson", "froJsonErrorNull, e:$e")
                null
            }
            // The first entry whose region equals the user's wins, and later duplicates for the
            // same region are ignored.
            regionPrices?.forEach {
                if (it.region == userRegion) {
                    return it.price
                }
            }
        }
        return price
    }

    // Returns null when dynamicEntities is null or empty. Otherwise it returns an entity even if
    // no item has a known type, in which case the entity carries no replacements.
    fun getSVGAGiftDynamicEntity(): SVGADynamicEntity? {
        val svgaEntities = dynamicEntities
        if (!svgaEntities.isNullOrEmpty()) {
            val dynamicItem = SVGADynamicEntity()
            svgaEntities.forEach {
                // Only picture URLs and texts are applied, each under its key. Any type that
                // findByType maps to another value is skipped.
                when(DynamicEntityType.findByType(it.type)) {
                    DynamicEntityType.PictureUrl -> dynamicItem.setDynamicImage(it.value, it.key)
                    DynamicEntityType.Text -> dynamicItem.setDynamicText(
                        if (it.value.length > 8) {
                            "${it.value.substring(0, 8)}..."
                        } else {
                            it.value
                        },
                        TextPaint().apply {
                            // Every dynamic text gets the same style: 20f size, fake bold, white
                            // and centered. None of it comes from the entity data.
                            textSize = 20f
                            isFakeBoldText = true
                            color = Color.WHITE
                            textAlign = Paint.Align.CENTER
                        },
                        it.key)
                    else -> {}
                }
            }
            return dynamicItem
        }
        return null
    }

    // True for either the lucky type or the jackpot type.
    fun isAnyLuckyGift(): Boolean {
        return isLuckyGift() || isJackpotGift()
    }

    fun isCPCustomGift(): Boolean {
        // A null intimacyId is treated like an empty one, so only a non-empty id marks a CP custom
        // gift.
        val customIntimacyId = intimacyId.orEmpty()
        return customIntimacyId.isNotEmpty()
    }

    fun isCustomGift(): Boolean {
        // A gift counts as custom either by its type or by having an intimacy id, even when its
        // type is something else.
        return type == GiftType.CUSTOM.type || isCPCustomGift()
    }

    fun isEffectGift(): Boolean {
        // Either effect URL is enough. A gift with only newResourceUrl still counts as an effect
        // gift, even when getGiftEffectInfo would fall back to the empty resourceUrl.
        return resourceUrl.isNotEmpty() || !newResourceUrl.isNullOrEmpty()
    }

    fun isEmotionGift(): Boolean {
        return interactionType == InteractionGiftType.EMOTION_UNLOCK.type
    }

    val isExclusiveGift get() = type == GiftType.EXCLUSIVE.type

    fun isFlagGift() = type == GiftType.FLAG.type

    // Two status values count as valid: ONLINE and APPROVED.
    fun isGiftValid() = status == GiftStatus.ONLINE.status || status == GiftStatus.APPROVED.status

    fun isJackpotGift() = type == GiftType.JACKPOT.type

    val isLimitTimeGift get() = type == GiftType.LIMIT_TIME.type

    val isLockedGift: Boolean get() {
        // Only upgradable gifts can be locked, and level 1 never is. For example, an upgradable
        // gift at level 2 with curConditionUnLock false is locked, while the same gift at level 1
        // is not. The lockStatus field plays no part here.
        return if (isUpgradableGift) {
            level > 1 && !curConditionUnLock
        } else {
           false
        }
    }

    fun isLuckyGift() = type == GiftType.LUCKY.type

    fun isMp4Gift(): Boolean {
        return animType == EffectAnimType.MP4.type
    }

    // The window is 5 days, which is 432,000,000 ms. A giftAddTime of 0 is never new, and a
    // giftAddTime in the future gives a negative difference, so that gift counts as new.
    fun isNewGift() = System.currentTimeMillis() - giftAddTime < 1000L * 60 * 60 * 24 * 5

    fun isNormalGift(): Boolean {
        // Normal and VIP gifts are both gold-coin type and differ only by vipType, 0 versus
        // greater than 0. A negative vipType is neither.
        return vipType == 0 && type == GiftType.GOLD_COIN.type
    }

    fun isTrickGift() = type == GiftType.TRICK.type

    val isUpgradableGift: Boolean get() {
        return interactionType == InteractionGiftType.UPGRADEABLE.type
    }

    fun isVipGift(): Boolean {
        return vipType > 0 && type == GiftType.GOLD_COIN.type
    }

    val isVisibleInGiftPanel: Boolean get() {
        // Only exactly 1 is visible. Null, 0 or any other value hides the gift, even though the
        // constructor default is 1.
        return visibleInGiftPanel == 1
    }

    // The gift is hidden only when invisibleToUser is exactly 1. Null and every other value leave
    // it visible.
    fun isVisibleToUser() = invisibleToUser == null || invisibleToUser != 1

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GiftInfo> = GiftInfoCreator()
    }

    override fun describeContents() = 0

    // Each write here has a matching read at the same position in createFromParcel. Adding,
    // removing or reordering a field on one side only shifts every later read.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeInt(price)
        out.writeInt(type)
        out.writeLong(version)
        out.writeString(name)
        out.writeInt(status)
        out.writeString(iconUrl)
        out.writeInt(animType)
        out.writeInt(level)
        out.writeLong(sort)
        out.writeString(resourceUrl)
        out.writeString(cornerMarkUrl)
        // writeStringList keeps null distinct from an empty list, and createStringArrayList on the
        // read side turns it back into null.
        out.writeStringList(multiCornerMarkUrl)
        out.writeStringList(horizontalMarks)
        out.writeStringList(verticalMarks)
        // The instruction list is written as a count followed by each element's own parcel data.
        out.writeInt(instruction.size)
        instruction.forEach { it.writeToParcel(out, flags) }
        out.writeInt(vipType)
        out.writeLong(expireTime)
        out.writeLong(updateNum)
        out.writeLong(uid)
        out.writeString(intimacyId)

        // Nullable lists use a presence flag first: 0 means null and nothing follows; 1 means a
        // size and that many elements follow.
        dynamicEntities.let { list ->
            if (list == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(list.size)
                list.forEach { it.writeToParcel(out, flags) }
            }
        }
        out.writeLong(giftAddTime)

        // Nullable boxed numbers use the same scheme: the flag 0 means null, and the flag 1 is
        // followed by the value.
        visibleInGiftPanel.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }

        out.writeString(region)

        invisibleToUser.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }

        out.writeInt(isComboGift)

        out.writeString(frameUrl)

        frameExpireTime.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeLong(it)
            }
        }
        out.writeInt(newAnimType)
        out.writeString(newResourceUrl)

        jackpotPool.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeLong(it)
            }
        }

        subTitleMsg.let { list ->
            if (list == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(list.size)
                list.forEach { it.writeToParcel(out, flags) }
            }
        }

        interactionType.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }
        out.writeInt(giftGroupId)
        out.writeInt(curSendNum)
        out.writeInt(unLockNum)
        out.writeInt(lockStatus)
        out.writeString(levelDesc)
        // The Boolean is stored as an Int: 1 for true, 0 for false.
        out.writeInt(if (curConditionUnLock) 1 else 0)
    }

    // Reads the parcel in the same order writeToParcel wrote it, and passes every value to the
    // constructor by name.
    class GiftInfoCreator: Parcelable.Creator<GiftInfo> {
        override fun createFromParcel(parcel: Parcel): GiftInfo {
            return GiftInfo(
                id = parcel.readLong(),
                price = parcel.readInt(),
                type = parcel.readInt(),
                version = parcel.readLong(),
                name = parcel.readString()!!,
                status = parcel.readInt(),
                iconUrl = parcel.readString()!!,
                animType = parcel.readInt(),
                level = parcel.readInt(),
                sort = parcel.readLong(),
                resourceUrl = parcel.readString()!!,
                cornerMarkUrl = parcel.readString()!!,
                multiCornerMarkUrl = parcel.createStringArrayList(),
                horizontalMarks = parcel.createStringArrayList(),
                verticalMarks = parcel.createStringArrayList(),
                instruction = (0 until parcel.readInt()).map { GiftInstruction.CREATOR.createFromParcel(parcel)},
                vipType = parcel.readInt(),
                expireTime = parcel.readLong(),
                updateNum = parcel.readLong(),
                uid = parcel.readLong(),
                intimacyId = parcel.readString(),
                dynamicEntities = if (parcel.readInt() == 0) {
                    null
                } else {
                    (0 until parcel.readInt()).map { GiftDynamicEntity.CREATOR.createFromParcel(parcel) }
                },
                giftAddTime = parcel.readLong(),
                visibleInGiftPanel = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                region = parcel.readString(),
                invisibleToUser = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                isComboGift = parcel.readInt(),
                frameUrl = parcel.readString(),
                frameExpireTime = if (parcel.readInt() == 0) null else parcel.readLong(),
                newAnimType = parcel.readInt(),
                newResourceUrl = parcel.readString(),
                jackpotPool = if (parcel.readInt() == 0) null else parcel.readLong(),
                subTitleMsg = if (parcel.readInt() == 0) {
                    null
                } else {
                    (0 until parcel.readInt()).map { GiftSubTitleMsg.CREATOR.createFromParcel(parcel) }
                },
                interactionType = if (parcel.readInt() == 0) null else parcel.readInt(),
                giftGroupId = parcel.readInt(),
                curSendNum = parcel.readInt(),
                unLockNum = parcel.readInt(),
                lockStatus = parcel.readInt(),
                levelDesc = parcel.readString()!!,
                curConditionUnLock = parcel.readInt() != 0,
            )
        }

        /**
         * Returns an array of the requested size with every slot null, as the Parcelable.Creator
         * contract expects.
         */
        override fun newArray(size: Int): Array<GiftInfo?> {
            return arrayOfNulls(size)
        }

    }
}
