package com.lanlatix.alrivio.module.room.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * 婚礼红包升级方案
 */
data class WeddingRedPacketInfo(
    @SerializedName("showRedPackageTime")
    val showRedPackageTime: Int,//显示时间
    @SerializedName("currLevel")
    val currLevel: Int,//用户当前的等级
    @SerializedName("currValue")
    val currValue: Long,//用户当前的等级的宝石
    @SerializedName("isShow")
    val isShow: Boolean,//是否显示红包

    /**
     * 升级的档位数列
     */
    @SerializedName("levelInfo")
    @GsonNullable
    val levelInfo: List<RedPacketLevelInfo>?,

    @SerializedName("rewardInfo")
    @GsonNullable
    val rewardInfo: List<Any>?
)
