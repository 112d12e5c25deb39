/*
 * Holds one ranked entry (position, user and diamond count) and writes it into a Parcel by hand,
 * so it can pass between Android components.
 */
package com.lanlatix.alrivio.module.game.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.alrivio.profile.data.UserInfo

data class NorsaRaDalviTec(
    /**
     * 排名
     */
    val rank: Int,
    val user: UserInfo,
    val diamonds: Long
) : Parcelable {

    /**
     * The write order must match createFromParcel: the int rank, then the user's parcel data
     * inline, then the long diamonds. Reordering either side misreads every field after the
     * change.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(rank)
        user.writeToParcel(dest, flags)
        dest.writeLong(diamonds)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<NorsaRaDalviTec> {
        override fun createFromParcel(parcel: Parcel): NorsaRaDalviTec {
            return NorsaRaDalviTec(
                parcel.readInt(),
                parcelableCreator<UserInfo>().createFromParcel(parcel),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<NorsaRaDalviTec?> {
            return arrayOfNulls(size)
        }
    }
}
