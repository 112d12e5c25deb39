package com.lanlatix.alrivio.room.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * A room's detail as the server gives it on join and for the own room (WPRoomInfo adds the list
 * and mic fields). Room info update notifies change it in place through the update methods.
 */
open class RoomInfo {
    @SerializedName("roomId")
    var roomId: Long = 0L

    @SerializedName("name")
    var roomName: String = ""

    @SerializedName("picurl")
    var roomCover: String = ""

    @SerializedName("notice")
    var roomNotice: String = ""

    @SerializedName("ownerUid")
    var ownerUid: Long = 0L

    /** The room has a password. */
    @SerializedName("locked")
    var isLocked: Boolean = false

    @GsonNullable
    @SerializedName("adminList")
    var adminUids: List<Long>? = null

    @GsonNullable
    @SerializedName("themeImg")
    var themeImg: String? = null

    @GsonNullable
    @SerializedName("themeDynamicResource")
    var themeDynamicResource: String? = null

    @GsonNullable
    @SerializedName("themeExtraConfigInfo")
    var themeExtraConfigInfo: String? = null

    /** elapsedRealtime when this user entered the room; 0 until the join completes. */
    @Transient
    private var enterTime: Long = 0L

    fun setServerTime(elapsedRealtime: Long) {
        enterTime = elapsedRealtime
    }

    fun getEnterTime(): Long = enterTime

    fun updateName(name: String) {
        roomName = name
    }

    fun updatePicUrl(picUrl: String) {
        roomCover = picUrl
    }

    fun updateNotice(notice: String) {
        roomNotice = notice
    }

    fun updateLocked(locked: Boolean) {
        isLocked = locked
    }

    fun updateThemeImg(img: String?) {
        themeImg = img
    }

    fun updateThemeDynamicResource(resource: String?) {
        themeDynamicResource = resource
    }

    fun updateAdminList(uids: List<Long>?) {
        adminUids = uids
    }
}
