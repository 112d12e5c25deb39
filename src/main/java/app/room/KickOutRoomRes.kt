/*
 * Response to a kick request, holding a single Int VIP level for the kicked user.
 */
package app.room

import com.google.gson.annotations.SerializedName

data class KickOutRoomRes(
        @SerializedName("kickUserVipLevel") var kickUserVipLevel: Int
) {
    override fun toString(): String {
        return "KickOutRoomRes(kickUserVipLevel=$kickUserVipLevel)"
    }
}
