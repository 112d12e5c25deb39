/*
 * Holds one winner's entry, which Gson fills from JSON through the SerializedName keys and which
 * can be passed in a Parcel. writeToParcel writes the fields in a fixed sequence of long, string,
 * string, long, string. The creator reads them back in that same sequence to rebuild an equal
 * instance.
 */
package com.lanlatix.alrivio.module.room.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 中奖者信息
 */
data class TopWinnerInfo(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("avatar")
    val avatar : String = "",
    @SerializedName("name")
    val name : String = "",
    @SerializedName("drawAmount")
    val drawAmount: Long,
    @SerializedName("formattedDrawAmount")
    val formattedDrawAmount: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must match createFromParcel exactly; swapping two writes would shift every
     * later value, for instance reading a name into avatar.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(uid)
        dest.writeString(avatar)
        dest.writeString(name)
        dest.writeLong(drawAmount)
        dest.writeString(formattedDrawAmount)
    }

    class TopWinnerInfoCreator : Parcelable.Creator<TopWinnerInfo> {
        override fun createFromParcel(source: Parcel): TopWinnerInfo {
            // Each !! throws NullPointerException if the matching string was written as null.
            return TopWinnerInfo(
                uid = source.readLong(),
                avatar = source.readString()!!,
                name = source.readString()!!,
                drawAmount = source.readLong(),
                formattedDrawAmount = source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TopWinnerInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopWinnerInfo> = TopWinnerInfoCreator()
    }

}
