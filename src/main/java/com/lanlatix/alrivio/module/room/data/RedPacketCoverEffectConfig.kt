/*
 * Holds the cover, animation, frame and optional countdown, falling and preview-video image URLs
 * for a red packet cover effect. Gson reads it from JSON, and it crosses Android components as a
 * Parcelable. writeToParcel and the nested creator must agree on one field order: goodsId, four
 * required strings, expireTime, then the three optional strings.
 */
package com.lanlatix.alrivio.module.room.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class RedPacketCoverEffectConfig(
    @SerializedName("goodsId") val goodsId: Long,
    @SerializedName("goodsName") val goodsName: String,//物品名称
    @SerializedName("url") val url: String,//封面
    @SerializedName("dynamicResourceUrl") val dynamicResourceUrl: String,//动效
    @SerializedName("frameUrl") val frameUrl: String,//边框图
    @SerializedName("expireTime") val expireTime: Int,//过期时间
    @SerializedName("countdownImageUrl") @GsonNullable val countdownImageUrl: String? = null,//倒计时图片
    @SerializedName("fallingImageUrl") @GsonNullable val fallingImageUrl: String? = null,//落地图片
    @SerializedName("previewVideoUrl") @GsonNullable val previewVideoUrl: String? = null,//预览视频
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RedPacketCoverEffectConfig> = RedPacketCoverEffectConfigCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in exactly the order createFromParcel reads them, so reordering or adding a
     * field on only one side shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(goodsId)
        out.writeString(goodsName)
        out.writeString(url)
        out.writeString(dynamicResourceUrl)
        out.writeString(frameUrl)
        out.writeInt(expireTime)
        out.writeString(countdownImageUrl)
        out.writeString(fallingImageUrl)
        out.writeString(previewVideoUrl)
    }

    class RedPacketCoverEffectConfigCreator : Parcelable.Creator<RedPacketCoverEffectConfig> {
        override fun createFromParcel(parcel: Parcel): RedPacketCoverEffectConfig {
            // The four required strings are asserted with !!, so a parcel carrying null in any of
            // them throws here, while the last three strings may come back null.
            return RedPacketCoverEffectConfig(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RedPacketCoverEffectConfig?> {
            return arrayOfNulls(size)
        }
    }
}
