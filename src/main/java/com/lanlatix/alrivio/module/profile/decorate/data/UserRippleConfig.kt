/*
 * Holds a ripple effect url and scale ratio, both nullable and mutable, mapped by Gson through the
 * serialized names and compared by value.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

import com.google.gson.annotations.SerializedName

class UserRippleConfig {

    @SerializedName("url")
    var url: String? = null

    @SerializedName("scaleRatio")
    var scaleRatio: Float? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserRippleConfig) return false
        if (url != other.url) return false
        if (scaleRatio != other.scaleRatio) return false
        return true
    }

    override fun hashCode(): Int {
        // Null fields contribute 0; for example, url null and scaleRatio null give 31*0+0 = 0.
        var result = url?.hashCode() ?: 0
        result = 31 * result + (scaleRatio?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UserRippleConfig(url=$url, scaleRatio=$scaleRatio)"
    }
}
