package com.lanlatix.alrivio.module.pk.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.profile.data.UserInfo
import kotlinx.parcelize.Parcelize

/**
 * A single (one to one) PK between two room owners (pk/getRoomUserPK, pk/getUserPKInfo, invite and
 * accept). [pkStatus] is a SinglePKStatus value, [endTime] the wall-clock end in ms, [joinedPK]
 * whether the self user is one of the two sides, [mySingleDalviTec] the self user's result (win,
 * lose or draw code), [nextGaldeToInfo] the PK that follows this one in the room, if any.
 */
@Parcelize
data class SinglePKInfo(
    @SerializedName("pkId")
    val pkId: String,
    @SerializedName("pkStatus")
    val pkStatus: Int,
    @SerializedName("pkCreator")
    val pkCreator: UserInfo,
    @SerializedName("pkAcceptor")
    val pkAcceptor: UserInfo? = null,
    @SerializedName("leftPKUserInfo")
    val leftPKUserInfo: SinglePKUserInfo,
    @SerializedName("rightPKUserInfo")
    val rightPKUserInfo: SinglePKUserInfo,
    @SerializedName("joinedPK")
    val joinedPK: Boolean = false,
    @SerializedName("endTime")
    val endTime: Long = 0L,
    @SerializedName("startMatchingTime")
    var startMatchingTime: Long = 0L,
    @SerializedName("mySingleResult")
    val mySingleDalviTec: Int = 0,
    @SerializedName("nextPKInfo")
    val nextGaldeToInfo: SinglePKInfo? = null,
    // A finished PK of the history (pk/getUserHistoryPKRecords): each side's final value and the
    // winner's uid (null: a draw).
    @SerializedName("creatorPKValue")
    val creatorPKValue: Long = 0L,
    @SerializedName("acceptorPKValue")
    val acceptorPKValue: Long = 0L,
    @SerializedName("pkWinner")
    val pkWinner: Long? = null
) : Parcelable {

    /** Whether [uid] is one of the two sides: the creator or the one who accepted. */
    fun isInRoom(uid: Long): Boolean = pkCreator.uid == uid || pkAcceptor?.uid == uid

    /** The same PK in the same state: what a widget shows would not change. */
    fun isSame(other: SinglePKInfo): Boolean = this == other
}
