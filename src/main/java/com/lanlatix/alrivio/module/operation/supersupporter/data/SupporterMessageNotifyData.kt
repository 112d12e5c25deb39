package com.lanlatix.alrivio.module.operation.supersupporter.data

import android.os.Parcelable
import app.support.MessageBodyInfo
import com.google.gson.annotations.SerializedName
import com.lanlatix.frame.data.json.gson
import kotlinx.parcelize.Parcelize

/**
 * An anchor message notify (ANCHOR_MESSAGE_NOTIFY, the same JSON as anchor.data.AnchorMessage) as the
 * super supporter's WhatsApp notice reads it: [messageBody] is a JSON string holding the notice's text
 * and title.
 */
@Parcelize
data class SupporterMessageNotifyData(
    @SerializedName("messageId") val messageId: Long,
    @SerializedName("messageType") val messageType: Int,
    @SerializedName("messageBody") val messageBody: String? = null,
) : Parcelable {
    /** The body's text and title; null when there is no body or it does not parse. */
    val messageBodyInfo: MessageBodyInfo?
        get() = runCatching { gson.fromJson(messageBody, MessageBodyInfo::class.java) }.getOrNull()
}
