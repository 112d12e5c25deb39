package com.lanlatix.alrivio.commonui.text.span

import com.google.gson.annotations.SerializedName

/**
 * The kinds of structured span a text message carries ("spanType" in its JSON; CHOSEN values).
 */
enum class DataBindingSpanType {
    /** A mention of a user (AtUserSpan). */
    @SerializedName("at_user")
    AT_USER,
}
