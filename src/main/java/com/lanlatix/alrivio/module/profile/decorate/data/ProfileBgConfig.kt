/*
 * Gson-mapped profile background: a resource id plus frame and screen resource urls, each read
 * from the JSON key of the same name.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

import com.google.gson.annotations.SerializedName

data class ProfileBgConfig(
    @SerializedName("resourceId")
    val resourceId: Int,
    @SerializedName("frameResourceUrl")
    val frameResourceUrl: String,
    @SerializedName("screenResourceUrl")
    val screenResourceUrl: String,
)
