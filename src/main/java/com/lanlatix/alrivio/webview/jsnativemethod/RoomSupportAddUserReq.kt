/*
 * Gson request body holding an optional list of uids, which is null by default.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class RoomSupportAddUserReq(
    @SerializedName("uidAlreadyAdded")
    @GsonNullable
    var uidAlreadyAdded: List<Long>? = null
)
