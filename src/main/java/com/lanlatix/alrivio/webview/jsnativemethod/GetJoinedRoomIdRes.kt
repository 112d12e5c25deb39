/*
 * Gson response body that carries a room id under the roomId key.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class GetJoinedRoomIdRes(
    @SerializedName("roomId") val roomId: Long,
)
