/*
 * Gson-mapped room member info card images: sub-resource url, url and scale ratio, each nullable.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

import com.google.gson.annotations.SerializedName

data class RoomMemberInfoCardConfig(
    @SerializedName("subResourceUrl")
    val subResourceUrl: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("scaleRatio")
    val scaleRatio: Float?,
)
