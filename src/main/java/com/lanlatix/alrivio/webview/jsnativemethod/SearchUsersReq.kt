/*
 * Gson request for searchUsers giving a scene number and an optional tip.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class SearchUsersReq(
    @SerializedName("scene")
    var scene: Int,
    @SerializedName("tip")
    var tip: String?
) {
    /**
     * Replaces the data-class toString, printing both fields under its own label.
     */
    override fun toString(): String {
        return "SearchUsesReq(scene=$scene, tip=$tip)"
    }
}
