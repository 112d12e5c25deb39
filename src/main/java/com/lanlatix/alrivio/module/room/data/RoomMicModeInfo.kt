/*
 * Describes a room's mic mode with optional per-game payloads, filled from JSON by Gson or built
 * locally as a request. writeToParcel writes roomId and micMode, then every nullable field except
 * gameInfo as an int flag (0 for null, 1 present) followed by its content, and CREATOR reads the
 * same sequence back. gameStarter is declared in the class body, so data-class equals, hashCode,
 * copy and toString ignore it.
 */
package com.lanlatix.alrivio.module.room.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.alrivio.module.brainstorm.data.BrainStormGameInfo
import com.lanlatix.alrivio.module.guessgame.data.GuessGameInfo
import com.lanlatix.alrivio.module.ludo.data.LudoGameInfo
import com.lanlatix.alrivio.module.youtube.data.YoutubeVideoInfo as VideoInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class RoomMicModeInfo(
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("micMode") val micMode: Int,
    @SerializedName("videoInfo") val videoInfo: VideoInfo? = null,
    @SerializedName("ludoGameInfo") val ludoGameInfo: LudoGameInfo? = null,
    @SerializedName("probabilityGameInfo")
    @GsonNullable
    val luckyGameInfo: LuckyGameInfo? = null,

    // 麦上用户最长未准备秒数
    @SerializedName("micUserMaxUnprepareSeconds")
    @GsonNullable
    val gameMaxUnPrepareSecond: Int? = null,

    @SerializedName("gameInfo")
    @GsonNullable
    val gameInfo: String? = null,

    @SerializedName("brainGameInfo")
    @GsonNullable
    val brainGameInfo: BrainStormGameInfo? = null,

    @SerializedName("guessAnswerGameInfo")
    val guessGameInfo: GuessGameInfo? = null
) : Parcelable {
    /** Who started the room's game (eldevia rooms); not parceled, the next mic seats info brings it. */
    @GsonNullable
    @SerializedName("gameStarter")
    var gameStarter: Long? = null

    companion object {
        @JvmStatic
        fun buildRoomMicLayoutReq(roomId: Long, micMode: Int): RoomMicModeInfo {
            return RoomMicModeInfo(roomId, micMode)
        }

        @JvmStatic
        fun buildRoomMicModeReq(roomId: Long, micMode: Int, luckyGameValue: Int?): RoomMicModeInfo {
            // Video mode always gets an empty VideoInfo and ignores luckyGameValue. Lucky-game
            // mode gets a LuckyGameInfo only when the value is non-null, so lucky mode with null
            // falls through to the plain request.
            return when {
                micMode == RoomMicMode.ROOM_MIC_VIDEO_ROOM.modeId -> RoomMicModeInfo(
                    roomId,
                    micMode,
                    videoInfo = VideoInfo(null)
                )

                micMode == RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM.modeId && luckyGameValue != null -> RoomMicModeInfo(
                    roomId,
                    micMode, luckyGameInfo = LuckyGameInfo(luckyGameValue)
                )

                else -> RoomMicModeInfo(roomId, micMode)
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<RoomMicModeInfo> {
            override fun createFromParcel(parcel: Parcel): RoomMicModeInfo {
                // Arguments are evaluated left to right, so each readInt() == 0 consumes a
                // presence flag right before its payload, mirroring writeToParcel's order field by
                // field.
                return RoomMicModeInfo(
                    parcel.readLong(), parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcelableCreator<VideoInfo>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<LudoGameInfo>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<LuckyGameInfo>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcelableCreator<BrainStormGameInfo>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<GuessGameInfo>().createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<RoomMicModeInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(roomId)
        out.writeInt(micMode)
        // A 0 flag means no payload bytes follow, so the reader must skip the nested read
        // entirely.
        if (videoInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            videoInfo.writeToParcel(out, flags)
        }
        if (ludoGameInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            ludoGameInfo.writeToParcel(out, flags)
        }
        if (luckyGameInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            luckyGameInfo.writeToParcel(out, flags)
        }
        if (gameMaxUnPrepareSecond == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(gameMaxUnPrepareSecond)
        }
        // Written without a flag because writeString stores null directly, matching the flagless
        // readString in CREATOR.
        out.writeString(gameInfo)

        if (brainGameInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            brainGameInfo.writeToParcel(out, flags)
        }

        if (guessGameInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            guessGameInfo.writeToParcel(out, flags)
        }
    }
}
