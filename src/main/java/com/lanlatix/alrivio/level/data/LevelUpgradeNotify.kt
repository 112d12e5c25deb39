package com.lanlatix.alrivio.level.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.alrivio.profile.data.UserInfo

data class LevelUpgradeNotify(
    val uid: Long,
    val preLevel: Int,
    val curLevel: Int,
    val userInfo: UserInfo?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match createFromParcel: uid, preLevel, curLevel, then userInfo.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(uid)
        dest.writeInt(preLevel)
        dest.writeInt(curLevel)
        dest.writeParcelable(userInfo, flags)
    }

    class LevelUpgradeNotifyCreator : Parcelable.Creator<LevelUpgradeNotify> {

        /**
         * Reads in write order; a null userInfo round-trips as null.
         */
        override fun createFromParcel(source: Parcel): LevelUpgradeNotify {
            return LevelUpgradeNotify(
                source.readLong(),
                source.readInt(),
                source.readInt(),
                source.readParcelable(LevelUpgradeNotify::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<LevelUpgradeNotify?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android finds the creator through this static CREATOR field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LevelUpgradeNotify> = LevelUpgradeNotifyCreator()
    }
}
