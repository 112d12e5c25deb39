/*
 * Holds the page's callback name, parsed from the getConfig argument.
 */
package com.lanlatix.alrivio.webview.game

import com.google.gson.annotations.SerializedName

data class BSParams(
    @SerializedName("jsCallback") var jsCallback: String,
)
