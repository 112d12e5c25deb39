/*
 * Carries a parsed avatar frame: image url, scale ratio, optional extra config, and an optional
 * newer dynamic resource with its animation type. Equality and hashing cover all five fields, so
 * equal objects hash alike.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

class AvatarFrameData(
    @Must
    @SerializedName("url")
    val url: String,
    @Must
    @SerializedName("scaleRatio")
    val scaleRatio: Float,
    @GsonNullable
    @SerializedName("extraConfig")
    val extraConfig: GoodsExtraConfig?,
    @GsonNullable
    @SerializedName("newDynamicResourceUrl")
    val newDynamicResourceUrl: String?,
    @SerializedName("newAnimType")
    val newAnimType: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AvatarFrameData) return false
        if (url != other.url) return false
        // Float.compareTo is used rather than ==, so NaN matches NaN and 0.0 differs from -0.0,
        // which agrees with the Float.hashCode used below.
        if (scaleRatio.compareTo(other.scaleRatio) != 0) return false
        if (extraConfig != other.extraConfig) return false
        if (newDynamicResourceUrl != other.newDynamicResourceUrl) return false
        return newAnimType == other.newAnimType
    }

    override fun hashCode(): Int {
        // This is a 31-multiplier fold where null optionals contribute 0 and newAnimType is added
        // as its raw Int value.
        var result = url.hashCode()
        result = 31 * result + scaleRatio.hashCode()
        result = 31 * result + (extraConfig?.hashCode() ?: 0)
        result = 31 * result + (newDynamicResourceUrl?.hashCode() ?: 0)
        result = 31 * result + newAnimType
        return result
    }

    override fun toString(): String {
        return "AvatarFrame(url=$url, scaleRatio=$scaleRatio, extraConfig=$extraConfig, newDynamicResourceUrl=$newDynamicResourceUrl, newAnimType=$newAnimType)"
    }
}
