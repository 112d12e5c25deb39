/*
 * Gson-mapped intimacy gift data (max level, background image, lock status and an optional gift
 * list) with a hand-written Parcelable. writeToParcel and createFromParcel must keep the same
 * order: three scalar fields, then a presence flag, a size and each GiftInfo in turn.
 */
package com.lanlatix.alrivio.module.gift.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class UserInteractionGiftData(
    @SerializedName("curMaxLevel") val curMaxLevel: Int = 0, // 当前亲密最大等级
    @SerializedName("bgUrl") val bgUrl: String = "", // 背景图
    @SerializedName("lockStatus") val lockStatus: Int = 0, // 亲密关系是否已锁定
    @SerializedName("userInteractionGiftList") @GsonNullable val userInteractionGiftList: List<GiftInfo>? = null,
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInteractionGiftData> = object : Parcelable.Creator<UserInteractionGiftData> {
            override fun createFromParcel(parcel: Parcel): UserInteractionGiftData {
                return UserInteractionGiftData(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    if (parcel.readInt() == 0) {null} else {val size = parcel.readInt()
                        val objects = ArrayList<GiftInfo>(size)
                        // Items are rebuilt one after another through GiftInfo.CREATOR, so
                        // GiftInfo's own write and read must consume the same bytes.
                        for (i0 in 0 until size) {objects.add(GiftInfo.CREATOR.createFromParcel(parcel))}
                        objects}
                )
            }
            override fun newArray(size: Int): Array<UserInteractionGiftData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(curMaxLevel)
        out.writeString(bgUrl)
        out.writeInt(lockStatus)
        if (userInteractionGiftList == null) {out.writeInt(0)} else {out.writeInt(1)
            out.writeInt(userInteractionGiftList.size)
            for (item in userInteractionGiftList) {item.writeToParcel(out, flags)}}
    }
}
