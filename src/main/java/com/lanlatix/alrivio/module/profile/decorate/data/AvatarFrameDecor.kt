/*
 * Represents an avatar frame as a decor item and chooses which animation resource to play.
 * toEffect prefers the newer dynamic resource when it is present and the effect engine supports
 * it; otherwise it uses the plain url as SVGA. Content comparison looks only at the two urls,
 * while equals and hashCode cover every constructor field.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.tceffect.TCEffectManager
import com.lanlatix.alrivio.effect.EffectResource
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

class AvatarFrameDecor(
    val url: String,
    val ratio: Float,
    val extraConfig: GoodsExtraConfig?,
    @GsonNullable
    @SerializedName("newDynamicResourceUrl")
    private val newDynamicResourceUrl: String?,
    @SerializedName("newAnimType")
    private val newAnimType: Int
) : DecorItem(DecorType.AVATAR_FRAME) {

    /**
     * Both conditions must hold. A null or empty newDynamicResourceUrl, or
     * TCEffectManager.isSupported() returning false, falls back to url; for example, an empty
     * string takes the SVGA path even on a supported device.
     */
    fun toEffect(): EffectResource {
        return if (!newDynamicResourceUrl.isNullOrEmpty() && TCEffectManager.isSupported()) {
            EffectResource(newDynamicResourceUrl, newAnimType)
        } else {
            EffectResource(url, EffectAnimType.SVGA.type)
        }
    }

    override fun areContentsTheSame(newItem: DecorItem): Boolean {
        val otherItem = newItem as? AvatarFrameDecor
        return if (otherItem == null) {
            false
        } else {
            // Changes to ratio, extraConfig or newAnimType do not make the contents differ here,
            // though they do make equals return false.
            url == otherItem.url && newDynamicResourceUrl == otherItem.newDynamicResourceUrl
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AvatarFrameDecor) return false
        if (url != other.url) return false
        if (ratio.compareTo(other.ratio) != 0) return false
        if (extraConfig != other.extraConfig) return false
        if (newDynamicResourceUrl != other.newDynamicResourceUrl) return false
        return newAnimType == other.newAnimType
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + ratio.hashCode()
        result = 31 * result + (extraConfig?.hashCode() ?: 0)
        result = 31 * result + (newDynamicResourceUrl?.hashCode() ?: 0)
        result = 31 * result + newAnimType
        return result
    }

    override fun toString(): String {
        return "AvatarFrameDecor(url=$url, ratio=$ratio, extraConfig=$extraConfig, newDynamicResourceUrl=$newDynamicResourceUrl, newAnimType=$newAnimType)"
    }

}
