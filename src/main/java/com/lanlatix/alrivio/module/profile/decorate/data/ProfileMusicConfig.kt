/*
 * Gson-mapped profile music track details.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

import com.google.gson.annotations.SerializedName

data class ProfileMusicConfig(
    @SerializedName("musicResourceUrl")
    val musicResourceUrl: String,
    @SerializedName("musicName")
    val musicName: String,
    @SerializedName("artist")
    val artist: String,
    @SerializedName("md5")
    val md5: String,
    @SerializedName("duration")
    val duration: Int
) {
    /**
     * True only when both the url and the name are non-empty; artist, md5 and duration are not
     * checked.
     */
    fun isAvailable() = musicResourceUrl.isNotEmpty() && musicName.isNotEmpty()
}
