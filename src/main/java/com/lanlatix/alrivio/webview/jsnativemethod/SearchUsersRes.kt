/*
 * Gson reply listing the selected user ids as uidList.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class SearchUsersRes(
    @SerializedName("uidList")
    var uidList: List<Long>
)
