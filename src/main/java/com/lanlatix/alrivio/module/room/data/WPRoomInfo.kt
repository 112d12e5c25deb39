/*
 * A room-list entry that extends RoomInfo with Gson-read display fields, such as member count, PK
 * flags, owner details, game mode, mic layout, lucky-game info and an optional rank mark.
 * areItemsTheSame decides whether a list item's shown content has changed, and toString gives a
 * log view of the subclass fields.
 */
package com.lanlatix.alrivio.module.room.data

import app.eldevia.data.MicSeatsInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.room.data.RoomInfo
import rank.ProfileMark

data class WPRoomInfo(
    @SerializedName("persons")
    val memberCount: Long,
    @SerializedName("playingSolnoTo")
    val playingSolnoTo: Boolean,
    @SerializedName("pkIcon")
    val pkIcon: Boolean,
    @SerializedName("roomRocketUrl")
    val roomRocketUrl: String,
    @SerializedName("familyCoverBorder")
    val familyCoverBorder: String,
    @SerializedName("gamePkIcon")
    val gamePkIcon: Boolean,
    @SerializedName("giftPkRaceType")
    @GsonNullable
    val giftPkRaceType: Int?,
    @SerializedName("ownerFlag")
    val ownerFlag: String,
    @SerializedName("ownerName")
    val ownerName: String,
    @SerializedName("ownerGender")
    val ownerGender: Int,
    @SerializedName("gameMode")
    val gameMode: Int,
    @SerializedName("cpPartyLevel")
    val cpPartyLevel: Int,
    @SerializedName("roomMicInfo")
    @GsonNullable
    val roomMicInfo: MicSeatsInfo?,
    @SerializedName("probabilityRoomInfo")
    @GsonNullable
    val probabilityRoomInfo: LuckyGameInfo?,
    /** The rank mark shown on the room's card (RoomListAdapter). */
    @SerializedName("markInfo")
    @GsonNullable
    val markInfo: ProfileMark? = null
): RoomInfo(), RoomNotifyMarker {
    /**
     * Casts newItem to WPRoomInfo, so any other type throws ClassCastException. It compares the
     * inherited roomId, roomName, roomCover, ownerUid and roomNotice, then the subclass fields.
     * familyCoverBorder and markInfo are left out, so two items that differ only there count as
     * the same. Mic layouts are compared with RoomMicModeInfoUtils.isSameMicModeInfo on each
     * side's mode info, and the safe calls pass null when roomMicInfo or micModeInfo is null.
     * probabilityRoomInfo uses LuckyGameInfo equality.
     */
    override fun areItemsTheSame(newItem: Any) = roomId == (newItem as WPRoomInfo).roomId && roomName == newItem.roomName && roomCover == newItem.roomCover && ownerUid == newItem.ownerUid && roomNotice == newItem.roomNotice&&
            memberCount == newItem.memberCount &&
            playingSolnoTo == newItem.playingSolnoTo &&
            pkIcon == newItem.pkIcon &&
            roomRocketUrl == newItem.roomRocketUrl &&
            gamePkIcon == newItem.gamePkIcon &&
            giftPkRaceType == newItem.giftPkRaceType &&
            ownerFlag == newItem.ownerFlag &&
            ownerName == newItem.ownerName &&
            ownerGender == newItem.ownerGender &&
            gameMode == newItem.gameMode &&
            cpPartyLevel == newItem.cpPartyLevel &&
            RoomMicModeInfoUtils.isSameMicModeInfo(roomMicInfo?.micModeInfo?.getModeInfo(),newItem.roomMicInfo?.micModeInfo?.getModeInfo())&&
            probabilityRoomInfo == newItem.probabilityRoomInfo

    /**
     * Replaces the toString the data class would generate. It lists only the subclass fields
     * except markInfo, and none of the inherited RoomInfo fields.
     */
    override fun toString(): String {
        // In the output, roomRocketUrl is labelled rocketUrl and probabilityRoomInfo is labelled
        // luckyGameInfo.
        return "WPRoomInfo(memberCount=$memberCount, playingSolnoTo=$playingSolnoTo, pkIcon=$pkIcon, rocketUrl=$roomRocketUrl, familyCoverBorder=$familyCoverBorder, gamePkIcon=$gamePkIcon, giftPkRaceType=$giftPkRaceType, ownerFlag=$ownerFlag, ownerName=$ownerName, ownerGender=$ownerGender, gameMode=$gameMode, cpPartyLevel=$cpPartyLevel, roomMicInfo=$roomMicInfo, luckyGameInfo=$probabilityRoomInfo)"
    }
}
