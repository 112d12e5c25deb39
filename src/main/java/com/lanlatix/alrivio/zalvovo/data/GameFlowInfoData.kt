package com.lanlatix.alrivio.zalvovo.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** A lucky game's round reached the step [gameFlow] (a GameFlow value) in round [round]. */
data class GameFlowInfoData(
    @SerializedName("game_flow")
    val gameFlow: Int,
    @SerializedName("round")
    val round: Int
) : GameToNativeInfoData() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameFlowInfoData> = object : Parcelable.Creator<GameFlowInfoData> {
            override fun createFromParcel(parcel: Parcel): GameFlowInfoData = GameFlowInfoData(parcel.readInt(), parcel.readInt())

            override fun newArray(size: Int): Array<GameFlowInfoData?> = arrayOfNulls(size)
        }

        /** The steps of a round, in order (CHOSEN values). */
        enum class GameFlow(val flow: Int) {
            ROUND_START(1),
            ROUND_BET_END(2),
            ROUND_END(3),
            ROUND_RESULT(4),
            ROUND_RANK(5)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(gameFlow)
        out.writeInt(round)
    }
}
