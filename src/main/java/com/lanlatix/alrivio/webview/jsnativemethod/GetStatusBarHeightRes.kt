/*
 * Gson response body for getStatusBarHeight, holding one height field.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class GetStatusBarHeightRes(@SerializedName("height") val height: Int)
