/*
 * Holds an optional game style from JSON key "gameStyle", where 0 is the lucky game and 1 is the
 * casual game. It is parceled behind a presence flag so that null survives the trip. isLuckyGame
 * is true only when the style is 0, and a null style gives false.
 */
package com.lanlatix.alrivio.zalvovo.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class SwitchSoundOpData(
    @GsonNullable
    @SerializedName("gameStyle")
    val gameStyle: Int?
) : GameToNativeOpData() {
    class SwitchSoundOpCreator : Parcelable.Creator<SwitchSoundOpData> {
        override fun createFromParcel(parcel: Parcel): SwitchSoundOpData {
            // A flag of 0 means null. Any other flag reads the next int as the style; for example,
            // flag 1 followed by 0 yields the lucky style.
            return SwitchSoundOpData(if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<SwitchSoundOpData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SwitchSoundOpData> = SwitchSoundOpCreator()

        // 0 -- 幸运游戏
        const val STYLE_GAME_LUCKY = 0
        // 1 -- 娱乐游戏
        const val STYLE_GAME_CASUAL = 1
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (gameStyle == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(gameStyle)
        }
    }

    // true -- 幸运游戏
    // false -- 娱乐游戏
    fun isLuckyGame() = gameStyle == STYLE_GAME_LUCKY
}
