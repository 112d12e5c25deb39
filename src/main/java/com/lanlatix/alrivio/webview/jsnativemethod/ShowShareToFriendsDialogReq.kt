/*
 * Gson request body for showShareToFriendsDialog: imInfos maps language codes to share content,
 * extInfo optionally overrides it, and the isInviteNew key is read into isInvite.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import com.lanlatix.alrivio.module.message.datasource.ShareActivityInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class ShowShareToFriendsDialogReq(
    @SerializedName("type") val type: Int = 0,
    @GsonNullable @SerializedName("imInfos") val imInfos: Map<String, ShareActivityInfo>? = null,
    @GsonNullable @SerializedName("extInfo") val extInfo: ShareActivityInfo? = null,
    @SerializedName("isInviteNew") val isInvite: Boolean = false,
)
