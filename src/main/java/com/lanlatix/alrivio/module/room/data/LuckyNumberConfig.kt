/*
 * Settings for special numbers, read from JSON by Gson: an enable flag, a maximum value, a base
 * price and the allowed prefix range. Through the no-argument constructor, any field missing from
 * the JSON keeps its default of false or 0.
 */
package com.lanlatix.alrivio.module.room.data

import com.google.gson.annotations.SerializedName

/**
 *
 * 靓号设置
 *
 * */
class LuckyNumberConfig {

    /** 是否开启 */
    @SerializedName("enableMax")
    var enableMax: Boolean = false

    @SerializedName("maxValue")
    var maxValue: Int = 0

    /** 基础开启了的靓号的收费价格 */
    @SerializedName("price")
    var price: Int = 0

    /** 可开启的靓号的号码前缀范围-最大值 */
    @SerializedName("rangeEnd")
    var rangeEnd: Int = 0

    /** 可开启的靓号的号码前缀范围-最小值 */
    @SerializedName("rangeStart")
    var rangeStart: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is LuckyNumberConfig) return false

        if (enableMax != other.enableMax) return false
        if (maxValue != other.maxValue) return false
        if (price != other.price) return false
        if (rangeEnd != other.rangeEnd) return false
        // Every field is a primitive, so equality is a plain value check, field by field.
        if (rangeStart != other.rangeStart) return false

        return true
    }

    override fun hashCode(): Int {
        // The Boolean gives its standard hash (1231 for true, 1237 for false). Each Int is then
        // folded in with the 31 multiplier.
        var result = enableMax.hashCode()
        result = 31 * result + maxValue
        result = 31 * result + price
        result = 31 * result + rangeEnd
        result = 31 * result + rangeStart
        return result
    }

    override fun toString(): String {
        return "LuckyNumberConfig(enableMax=$enableMax, maxValue=$maxValue, price=$price, rangeEnd=$rangeEnd, rangeStart=$rangeStart)"
    }
}
