/*
 * AbstractMessage subtype carrying one sound flag under the key sound_open.
 */
package app.zalvovo

import com.google.gson.annotations.SerializedName

data class OpLuckyGameMusicStatusData(
    @SerializedName("sound_open") val soundOpen: Boolean
) : AbstractMessage()
