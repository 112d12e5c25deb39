/*
 * Holds the game configuration that is fetched from the server and sent to the page as JSON. Each
 * SerializedName fixes the key Gson reads and writes for its field.
 */
package com.lanlatix.alrivio.webview.game

import com.google.gson.annotations.SerializedName

data class BSConfig(
    @SerializedName("appChannel") private var appChannel: String,
    @SerializedName("appId") private var appId: Long,
    @SerializedName("userId") private var userId: Long,
    @SerializedName("code") private var code: String,
    @SerializedName("roomId") private var roomId: String,
    @SerializedName("gameMode") private var gameMode: String,
    @SerializedName("language") private var language: String,
    @SerializedName("gsp") private var gsp: Int,
)
