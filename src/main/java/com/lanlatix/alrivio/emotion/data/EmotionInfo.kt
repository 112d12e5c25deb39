/*
 * Holds one emotion entry that is parsed from JSON and passed between Android components as a
 * Parcel. writeToParcel fixes the value order that EmotionInfoCreator reads back, so the two must
 * change together. resultDuration, downloadStatus and downloadProgress are var, so they change in
 * place on whichever instance holds them.
 */
package com.lanlatix.alrivio.emotion.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class EmotionInfo(
    @Expose
    @SerializedName("iconUrl")
    val iconUrl: String = "", // 表情icon
    @Expose
    @SerializedName("name")
    val name: String = "", // 表情名称
    @Expose
    @SerializedName("packageUrl")
    val packageUrl: String = "", // 表情包地址
    @SerializedName("randomBegin")
    val randomBegin: Int? = null,
    @SerializedName("randomEnd")
    val randomEnd: Int? = null,
    @Expose
    @SerializedName("resourceId")
    val id: Int = 0, // 表情 ID
    @Expose
    @SerializedName("sort")
    val sort: Int = 0, // 排序
    @Expose
    @SerializedName("status")
    val status: Int = 0, // 状态
    @Expose
    @SerializedName("type")
    val type: Int = 0, // 类别 参考 EmotionType(1:svga 2:老虎机)
    @Expose
    @SerializedName("version")
    val version: Int = 0, // 版本号
    @Expose
    @SerializedName("resultDuration")
    var resultDuration: Int = 0, // 表情播放时长
    // 下载状态
    @SerializedName("downloadStatus")
    var downloadStatus: Int = 0,
    // 下载进度
    @SerializedName("downloadProgress")
    var downloadProgress: Int = 0 // 下载进度
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in constructor order, and EmotionInfoCreator reads them by position, so
     * reordering either side corrupts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(iconUrl)
        dest.writeString(name)
        dest.writeString(packageUrl)
        // A nullable Int is written as a presence flag and then the value: randomBegin = 5 gives
        // 1, 5, while null gives only 0.
        if (randomBegin != null) {
            dest.writeInt(1)
            dest.writeInt(randomBegin)
        } else {
            dest.writeInt(0)
        }
        if (randomEnd != null) {
            dest.writeInt(1)
            dest.writeInt(randomEnd)
        } else {
            dest.writeInt(0)
        }
        // The remaining eight Ints cannot be null, so they are written without flags.
        dest.writeInt(id)
        dest.writeInt(sort)
        dest.writeInt(status)
        dest.writeInt(type)
        dest.writeInt(version)
        dest.writeInt(resultDuration)
        dest.writeInt(downloadStatus)
        dest.writeInt(downloadProgress)
    }

    /**
     * Android looks up this static field to unparcel.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmotionInfo> = EmotionInfoCreator()
    }
}
