/*
 * Gson request body for userRebateInviteNow, holding the invitation code that gets shared.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class UserRebateInviteReq(
    @SerializedName("invitationCode")
    @Must
    var invitationCode: String,
)
