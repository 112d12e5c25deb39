/*
 * Stat request payload: a required event id and a required string map of event parameters.
 */
package app.webview.bridge

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class StatReqData(
    @Must
    @SerializedName("event_id")
    val eventId: String,
    @Must
    @SerializedName("events")
    val events: Map<String, String>
)
