package com.lanlatix.alrivio.zalvovo.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * One seat of a cocos game (ludo, uno, okey101, oblanex, ralsatra, guess and brain-storm rounds) as the
 * game's notifies carry it. An empty seat has playerId 0 (see [empty]); a player is the team's creator when
 * playerId equals creatorUid. The view models rewrite playerAvatarUrl (resized url) and playerAvatarPath
 * (the local file the game engine draws) after a player list arrives.
 */
@Parcelize
data class GamePlayerInfo(
    @SerializedName("playerId") val playerId: Long = 0L,
    @SerializedName("playerName") val playerName: String = "",
    @SerializedName("avatarUrl") val avatarUrl: String = "",
    @SerializedName("playerAvatarUrl") var playerAvatarUrl: String = "",
    @SerializedName("avatarDynamicUrl") val avatarDynamicUrl: String? = null,
    @SerializedName("creatorUid") val creatorUid: Long = 0L,
    @SerializedName("channel") val channel: Long = 0L,
    @SerializedName("rank") val rank: Int = 0,
    @SerializedName("score") val score: Int = 0,
    @SerializedName("exp") val exp: Int = 0,
    @SerializedName("reward") val reward: Int = 0,
    // The join code of the team this player leads, and when it expires (as PlayerGameInfo's; names CHOSEN).
    @SerializedName("teamCode") val teamCode: String = "",
    @SerializedName("codeExpireTime") val codeExpireTime: Long = 0L,
    // The room game's seat (mic index) the player sits on and whether the player is still in the
    // game (ExitStatus code), as the guess room's seats read them (names CHOSEN).
    @SerializedName("micIndex") val jaldeVik: Int = -1,
    @SerializedName("playerGameState") val playerGameState: Int = 1,
) : Parcelable {
    @IgnoredOnParcel
    @Transient
    var playerAvatarPath: String = ""

    /** Position in the room's player list, set by the room manager when a list arrives; -1 before. */
    @IgnoredOnParcel
    @Transient
    var index: Int = -1

    fun isEmpty(): Boolean = playerId == 0L

    fun isCreator(): Boolean = !isEmpty() && playerId == creatorUid

    fun isSelf(uid: Long): Boolean = !isEmpty() && playerId == uid

    companion object {
        fun empty(): GamePlayerInfo = GamePlayerInfo()
    }
}
