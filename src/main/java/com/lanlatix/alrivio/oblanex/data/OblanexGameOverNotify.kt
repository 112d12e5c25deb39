/*
 * Carries the end-of-game notice for one room: the game type, game id, room id and each player's
 * result. Gson fills it from the serialized names, and Android passes it between components as a
 * Parcelable.
 */
package com.lanlatix.alrivio.oblanex.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class OblanexGameOverNotify(
    @Must @SerializedName(value = "gameType") val game: Int,
    @Must @SerializedName(value = "gameId") val gameId: String,
    @Must @SerializedName("roomId") val roomId: Long,  // 房间id
    @SerializedName("players") val players: List<PlayerResult>
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields are written in a fixed order, and createFromParcel must read them back in exactly
     * this order, or later values come from the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(game)
        parcel.writeString(gameId)
        parcel.writeLong(roomId)
        // The count goes first so the reader knows how many nested records follow; for example, 3
        // players means the count 3, then three PlayerResult records.
        parcel.writeInt(players.size)
        players.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    class OblanexGameOverNotifyCreator : Parcelable.Creator<OblanexGameOverNotify> {
        override fun createFromParcel(parcel: Parcel): OblanexGameOverNotify {
            val game = parcel.readInt()
            // This throws if a null string was written, so gameId always comes back non-null.
            val gameId = parcel.readString()!!
            val roomId = parcel.readLong()
            val playerResultSize = parcel.readInt()
            val playerResultList = mutableListOf<PlayerResult>()
            repeat(playerResultSize) {
                playerResultList.add(PlayerResult.CREATOR.createFromParcel(parcel))
            }

            return OblanexGameOverNotify(game, gameId, roomId, playerResultList)
        }

        override fun newArray(size: Int): Array<OblanexGameOverNotify?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OblanexGameOverNotify> = OblanexGameOverNotifyCreator()
    }
}
