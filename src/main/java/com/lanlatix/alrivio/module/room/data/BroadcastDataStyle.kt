/*
 * Describes one styled piece of dynamic text inside a system broadcast message, filled from JSON
 * by Gson. It holds a type, the base text with optional Chinese and Arabic variants, a color
 * string and a bold flag, and all six take part in equality and hashing.
 */
package com.lanlatix.alrivio.module.room.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * (消息系统动态文字的属性)
 */
class BroadcastDataStyle {
    /**
     * 类型
     */
    @SerializedName("dataType")
    var dataType: Int = 0

    /**
     * 动态文字，账号name/杜撰的文字/礼物name
     */
    @SerializedName("dataValue")
    lateinit var dataValue: String

    /**
     * 动态文字，账号name/杜撰的文字/礼物name， 中文文本内容
     */
    @GsonNullable
    @SerializedName("dataValueZh")
    var dataValueZh: String? = null

    /**
     * 动态文字，账号name/杜撰的文字/礼物name， 阿拉伯语文本内容
     */
    @GsonNullable
    @SerializedName("dataValueAr")
    var dataValueAr: String? = null

    /**
     * 动态文字，文字的颜色
     */
    @SerializedName("color")
    lateinit var color: String

    /**
     * 1：粗体; 0:细体
     */
    @SerializedName("bold")
    var bold: Int = 0

    /**
     * dataValue and color are lateinit, so equals, hashCode and toString throw if either one is
     * still unset.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BroadcastDataStyle) return false
        if (dataType != other.dataType) return false
        if (dataValue != other.dataValue) return false
        // The localized variants are nullable, so a missing translation is equal only to another
        // missing one.
        if (dataValueZh != other.dataValueZh) return false
        if (dataValueAr != other.dataValueAr) return false
        if (color != other.color) return false
        if (bold != other.bold) return false
        return true
    }

    override fun hashCode(): Int {
        var result = dataType
        result = 31 * result + dataValue.hashCode()
        // A null localized text adds 0 to the hash, which matches the null-tolerant comparison in
        // equals.
        result = 31 * result + (dataValueZh?.hashCode() ?: 0)
        result = 31 * result + (dataValueAr?.hashCode() ?: 0)
        result = 31 * result + color.hashCode()
        // bold is added as its raw Int, so 1 and 0 go straight into the hash.
        result = 31 * result + bold
        return result
    }

    override fun toString(): String {
        return "BroadcastDataStyle(dataType=$dataType, dataValue=$dataValue, dataValueZh=$dataValueZh, dataValueAr=$dataValueAr, color=$color, bold=$bold)"
    }
}
