package com.lanlatix.alrivio.module.room.data

import com.lanlatix.alrivio.module.reward.data.RewardDetailData
import diff.DiffCallback
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.lanlatix.frame.data.json.fromJsonType
import com.lanlatix.frame.data.json.toJson2

/**
 * One ranked user of a wedding red packet's reward notify (WeddingRedPacketRewardNotify.rankInfo):
 * rank 1-3 are shown on the podium, the rest in the list. CHOSEN JSON names. Parcel layout: uid,
 * rank, avatar, name, then the rewards as their JSON (null stays null).
 */
data class RedPacketRankRewardInfo(
    @SerializedName("uid") val uid: Long,
    @SerializedName("rank") val rank: Int,
    @GsonNullable @SerializedName("avatar") val avatar: String?,
    @GsonNullable @SerializedName("name") val name: String?,
    @GsonNullable @SerializedName("rewards") val rewards: List<RewardDetailData>?
) : Parcelable, DiffCallback {

    override fun areItemsTheSame(newItem: Any): Boolean = newItem is RedPacketRankRewardInfo && newItem.uid == uid

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(uid)
        out.writeInt(rank)
        out.writeString(avatar)
        out.writeString(name)
        out.writeString(rewards?.toJson2())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RedPacketRankRewardInfo> = object : Parcelable.Creator<RedPacketRankRewardInfo> {
            override fun createFromParcel(parcel: Parcel): RedPacketRankRewardInfo = RedPacketRankRewardInfo(
                uid = parcel.readLong(),
                rank = parcel.readInt(),
                avatar = parcel.readString(),
                name = parcel.readString(),
                rewards = parcel.readString().fromJsonType(object : TypeToken<List<RewardDetailData>>() {}.type)
            )

            override fun newArray(size: Int): Array<RedPacketRankRewardInfo?> = arrayOfNulls(size)
        }
    }
}
