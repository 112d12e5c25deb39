/*
 * Gson model for stat requests, where "event_id" names the event and "events" holds its string
 * parameters, both marked @Must.
 */
package com.lanlatix.alrivio.zalvovo.method

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class StatReq (
    @SerializedName("event_id")
    @Must
    val eventId: String,
    @SerializedName("events")
    @Must
    val events: Map<String, String>
)
