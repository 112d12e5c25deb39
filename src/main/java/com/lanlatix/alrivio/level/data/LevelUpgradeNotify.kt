/*
 * Carries a user's level change from preLevel to curLevel, along with the user's info and any
 * rewards of the new level, as a Parcelable that can pass through a Parcel. writeToParcel flattens
 * the fields in a fixed order. LevelUpgradeNotifyCreator, exposed as CREATOR, rebuilds the object
 * by reading them back in that same order.
 */
package com.lanlatix.alrivio.level.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.alrivio.module.level.data.UserLevelConfigRewardData
import com.lanlatix.alrivio.profile.data.UserInfo

data class LevelUpgradeNotify(
    val uid: Long,
    val preLevel: Int,
    val curLevel: Int,
    /** The level-up hands out rewards (the push's level type 1); the dialogs read it. */
    val issueReward: Boolean = false,
    val userInfo: UserInfo?,
    /** The rewards of the new level, null when there are none. */
    val rewardItems: List<UserLevelConfigRewardData>? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match createFromParcel: uid, preLevel, curLevel, issueReward, userInfo,
     * then rewardItems.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(uid)
        dest.writeInt(preLevel)
        dest.writeInt(curLevel)
        // The Boolean goes as an Int, 1 or 0; createFromParcel treats only 1 as true.
        dest.writeInt(if (issueReward) 1 else 0)
        dest.writeParcelable(userInfo, flags)
        // A null list is written as null and read back as null, not as an empty list.
        dest.writeList(rewardItems)
    }

    class LevelUpgradeNotifyCreator : Parcelable.Creator<LevelUpgradeNotify> {

        override fun createFromParcel(source: Parcel): LevelUpgradeNotify {
            // Arguments are positional, so reading any field out of turn shifts every later value.
            return LevelUpgradeNotify(
                source.readLong(),
                source.readInt(),
                source.readInt(),
                source.readInt() == 1,
                source.readParcelable(LevelUpgradeNotify::class.java.classLoader),
                @Suppress("UNCHECKED_CAST", "DEPRECATION")
                (source.readArrayList(UserLevelConfigRewardData::class.java.classLoader) as List<UserLevelConfigRewardData>?)
            )
        }

        override fun newArray(size: Int): Array<LevelUpgradeNotify?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LevelUpgradeNotify> = LevelUpgradeNotifyCreator()
    }
}
