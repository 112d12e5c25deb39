/*
 * Gson payload for a new-session notice, pairing the updated session list item with its sequence
 * id.
 */
package com.lanlatix.alrivio.message.datasource

import activitymessage.SessionListItemData
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class MessageNotify(
        @Must
        @SerializedName("newSessionInfo") val newSessionInfo: SessionListItemData,
        @Must
        @SerializedName("seqId") val seqId: Long
)
