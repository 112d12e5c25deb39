/*
 * Maps each cached user-profile field to the code of the attribute group it belongs to, and uses
 * those codes to track which parts of a cached UserInfo are loaded. The init block fills
 * cacheEntries first and builds fieldToAttrCode from it last, so the lookup sees every entry.
 * fillAttrCodes records groups on a bean from the field names handled, isAttrComplete checks a
 * bean's groups against all codes or a requested subset, and mergeFrom folds a newer UserInfo into
 * a cached one group by group. Each bean's attrSet is shared state that these methods read and
 * rewrite in place.
 */
package com.lanlatix.alrivio.module.profile.data

import cache.CacheEntry
import cache.ICacheBeanHelper
import com.lanlatix.alrivio.profile.data.UserInfo

class UserInfoCacheHelper : ICacheBeanHelper<UserInfo> {
    /**
     * One entry per field name, pairing the field with its group code; fieldToAttrCode is derived
     * from this list.
     */
    @JvmField
    val cacheEntries = ArrayList<CacheEntry>()

    /**
     * Every group code used by cacheEntries, ten in all; isAttrComplete treats a bean holding this
     * many codes as fully loaded.
     */
    @JvmField
    val attrCodes = HashSet<String>()

    /**
     * Field name to group code lookup used by fillAttrCodes.
     */
    @JvmField
    val fieldToAttrCode = HashMap<String, String>()

    init {
        // 2:区域化信息
        // 3:VIP等级
        // 4: GoodID

        cacheEntries.add(CacheEntry("uid", "1", false)) //用户id
        cacheEntries.add(CacheEntry("sid", "1", false)) //用户sid
        cacheEntries.add(CacheEntry("name", "1", true)) //用户名
        cacheEntries.add(CacheEntry("avatarUrl", "1", true)) //头像url
        cacheEntries.add(CacheEntry("avatarDynamicUrl", "1", true)) //动态头像url
        cacheEntries.add(CacheEntry("birthday", "1", true)) //生日
        cacheEntries.add(CacheEntry("gender", "1", true)) //性别
        cacheEntries.add(CacheEntry("extraInfo", "1", false))
        cacheEntries.add(CacheEntry("profile", "1", true)) //个人资料
        cacheEntries.add(CacheEntry("country", "2", true)) //国籍
        cacheEntries.add(CacheEntry("flag", "2", true)) //旗帜
        cacheEntries.add(CacheEntry("photoWall", "1", true)) //照片墙
        cacheEntries.add(CacheEntry("isNew", "5", true)) //新用户
        cacheEntries.add(CacheEntry("role", "1", true))
        cacheEntries.add(CacheEntry("level", "1", true)) //用户等级
        cacheEntries.add(CacheEntry("vipLevel", "3", true)) //VIP相关信息
        cacheEntries.add(CacheEntry("sVipLevel", "15", true)) //SVIP相关信息
        cacheEntries.add(CacheEntry("userSvipConfigInfo", "15", false)) //svip权限
        cacheEntries.add(CacheEntry("goodIdInfo", "4", true)) //goodId
        cacheEntries.add(CacheEntry("goodIdInfo", "4", true)) //goodId
        cacheEntries.add(CacheEntry("showNewTag", "5", true)) //新用户标签
        cacheEntries.add(CacheEntry("highPotential", "7", true))
        cacheEntries.add(CacheEntry("currencySeller", "8", true))
        cacheEntries.add(CacheEntry("registerTs", "1", true)) //注册时间
        cacheEntries.add(CacheEntry("familyInfo", "9", true))
        cacheEntries.add(CacheEntry("constellation", "1", true)) //星座
        cacheEntries.add(CacheEntry("medalIds", "defaultAttr", true)) //勋章id列表
        cacheEntries.add(CacheEntry("medalItems", "defaultAttr", true)) //勋章列表
        cacheEntries.add(CacheEntry("tagIds", "defaultAttr", true)) //标签id列表
        cacheEntries.add(CacheEntry("personalCover", "defaultAttr", true))
        cacheEntries.add(CacheEntry("personalCoverList", "defaultAttr", true))
        cacheEntries.add(CacheEntry("region", "2", true)) //地区
        cacheEntries.add(CacheEntry("configType2ConfigInfoMap", "defaultAttr", true)) //配置信息
        cacheEntries.add(CacheEntry("homeTab", "defaultAttr", true))
        cacheEntries.add(CacheEntry("levelType2LevelInfoMap", "defaultAttr", true)) //等级相关
        cacheEntries.add(CacheEntry("wealthLevelInfo", "defaultAttr", true))

        // Each code added here also appears on some entry above, so a bean whose codes all come
        // from those entries reaches attrCodes.size only once it has every group.
        attrCodes.add("1")
        attrCodes.add("2")
        attrCodes.add("5")
        attrCodes.add("3")
        attrCodes.add("15")
        attrCodes.add("4")
        attrCodes.add("7")
        attrCodes.add("8")
        attrCodes.add("9")
        attrCodes.add("defaultAttr")

        // associateBy keeps the last entry for a repeated key, so a field listed twice maps to the
        // code of its final entry.
        fieldToAttrCode.putAll(cacheEntries.associateBy({ it.key }, { it.value }))
    }

    override fun getAttrCodes(): Set<String> {
        return attrCodes
    }

    /**
     * Acts only when the bean has no recorded groups yet; field names without a mapping are
     * dropped. Example: {"name", "country", "unknown"} becomes {"1", "2"}.
     */
    override fun fillAttrCodes(cacheBean: UserInfo, handleNameSet: Set<String>) {
        if (cacheBean.attrSet.isNullOrEmpty()) {
            val set = handleNameSet.mapNotNull { fieldToAttrCode[it] }.toSet()
            cacheBean.attrSet.clear()
            cacheBean.attrSet.addAll(set)
        }
    }

    /**
     * Complete when the bean holds as many codes as attrCodes; otherwise only a non-empty
     * requested set fully contained in attrSet counts, and a null or empty set gives false.
     * Example: attrSet {"1", "2"} with set {"1"} is true, with {"3"} false.
     */
    override fun isAttrComplete(cacheBean: UserInfo, set: Set<String>?): Boolean {
        return if (cacheBean.attrSet.size == attrCodes.size) {
            true
        } else {
            if (set.isNullOrEmpty()) {
                false
            } else {
                cacheBean.attrSet.containsAll(set)
            }
        }
    }

    /**
     * Does nothing unless other is a UserInfo.
     */
    override fun mergeFrom(cacheBean: UserInfo, other: Any) {
        if (other is UserInfo) {
            // Union of both beans' groups, computed before any field is copied.
            val set = mutableSetOf<String>().apply {
                addAll(cacheBean.attrSet ?: setOf())
                addAll(other.attrSet ?: setOf())
            }
            // Clearing and refilling keeps the same set object on the cached bean instead of
            // assigning a new one.
            cacheBean.attrSet.clear()
            cacheBean.attrSet.addAll(set)

            // Each field is copied only when other carries that field's group, so fields of groups
            // other lacks keep their cached values.
            if (other.attrSet.contains("1")) {
                cacheBean.name = other.name
            }
            if (other.attrSet.contains("1")) {
                cacheBean.url = other.url
            }
            if (other.attrSet.contains("1")) {
                cacheBean.avatarDynamicUrl = other.avatarDynamicUrl
            }
            if (other.attrSet.contains("1")) {
                cacheBean.birthday = other.birthday
            }
            if (other.attrSet.contains("1")) {
                cacheBean.gender = other.gender
            }
            if (other.attrSet.contains("1")) {
                cacheBean.profile = other.profile
            }
            // Example: if other's attrSet is {"2"}, only country, flag and region are overwritten.
            if (other.attrSet.contains("2")) {
                cacheBean.country = other.country
            }
            if (other.attrSet.contains("2")) {
                cacheBean.flag = other.flag
            }
            if (other.attrSet.contains("1")) {
                cacheBean.photoWall = other.photoWall
            }
            if (other.attrSet.contains("5")) {
                cacheBean.isNew = other.isNew
            }
            if (other.attrSet.contains("1")) {
                cacheBean.role = other.role
            }
            if (other.attrSet.contains("1")) {
                cacheBean.level = other.level
            }
            if (other.attrSet.contains("3")) {
                cacheBean.vipLevel = other.vipLevel
            }
            if (other.attrSet.contains("15")) {
                cacheBean.sVipLevel = other.sVipLevel
            }
            if (other.attrSet.contains("4")) {
                cacheBean.goodIdInfo = other.goodIdInfo
            }
            if (other.attrSet.contains("4")) {
                cacheBean.goodIdInfo = other.goodIdInfo
            }
            if (other.attrSet.contains("5")) {
                cacheBean.showNewTag = other.showNewTag
            }
            if (other.attrSet.contains("7")) {
                cacheBean.highPotential = other.highPotential
            }
            if (other.attrSet.contains("8")) {
                cacheBean.currencySeller = other.currencySeller
            }
            if (other.attrSet.contains("1")) {
                cacheBean.registerTs = other.registerTs
            }
            if (other.attrSet.contains("9")) {
                cacheBean.familyInfo = other.familyInfo
            }
            if (other.attrSet.contains("1")) {
                cacheBean.constellation = other.constellation
            }
            // Medals, tags, covers, config and level maps all fall under defaultAttr and move
            // together.
            if (other.attrSet.contains("defaultAttr")) {
                cacheBean.medalIds = other.medalIds
            }
            if (other.attrSet.contains("defaultAttr")) {
                cacheBean.medalItems = other.medalItems
            }
            if (other.attrSet.contains("defaultAttr")) {
                cacheBean.tagIds = other.tagIds
            }
            if (other.attrSet.contains("defaultAttr")) {
                cacheBean.personalCover = other.personalCover
            }
            if (other.attrSet.contains("defaultAttr")) {
                cacheBean.personalCoverList = other.personalCoverList
            }
            if (other.attrSet.contains("2")) {
                cacheBean.region = other.region
            }
            if (other.attrSet.contains("defaultAttr")) {
                cacheBean.configType2ConfigInfoMap = other.configType2ConfigInfoMap
            }
            if (other.attrSet.contains("defaultAttr")) {
                cacheBean.homeTab = other.homeTab
            }
            if (other.attrSet.contains("defaultAttr")) {
                cacheBean.levelType2LevelInfoMap = other.levelType2LevelInfoMap
            }
            if (other.attrSet.contains("defaultAttr")) {
                cacheBean.wealthLevelInfo = other.wealthLevelInfo
            }
        }
    }
}
