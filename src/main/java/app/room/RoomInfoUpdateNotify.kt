/*
 * Gson model of a room info update. Only roomId is annotated Must; every other field is nullable
 * and marked GsonNullable, so a notice may carry any subset of them. toRoomInfo copies those
 * optional fields into a RoomInfo2 for use elsewhere.
 */
package app.room

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.lanlatix.frame.room.data.RoomInfo2

data class RoomInfoUpdateNotify(
    @Must @SerializedName("roomId") var roomId: Long,
    @GsonNullable @SerializedName("name") var name: String?,
    @GsonNullable @SerializedName("picurl") var picUrl: String?,
    @GsonNullable @SerializedName("notice") var notice: String?,
    @GsonNullable @SerializedName("password") var password: String?,
    @GsonNullable @SerializedName("themeImg") var themeImg: String?,
    @GsonNullable @SerializedName("themeDynamicResource") var themeDynamicResource: String?,
    @GsonNullable @SerializedName("adminList") var adminList: List<Long>?,
    @GsonNullable @SerializedName("themeExtraConfigInfo") var themeExtraConfigInfo: String?
) {

    /**
     * roomId is not copied into the result. Null fields are passed through unchanged, so an absent
     * name, for example, stays null in the RoomInfo2.
     */
    fun toRoomInfo(): RoomInfo2 {
        // Arguments are positional, so this order must match RoomInfo2's parameters. adminList
        // comes after themeExtraConfigInfo here.
        return RoomInfo2(
            name,
            picUrl,
            notice,
            password,
            themeImg,
            themeDynamicResource,
            themeExtraConfigInfo,
            adminList
        )
    }
}
