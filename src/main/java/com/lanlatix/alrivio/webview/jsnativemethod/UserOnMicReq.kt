/*
 * Gson request body carrying a set of user ids, so duplicate ids collapse into one.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class UserOnMicReq(
    @SerializedName("uidSet")
    var uidSet: Set<Long>
)
