package playerconfig

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.youtube.data.PlayerLoadType

/**
 * How the YouTube player page is loaded, for the users it names by uid or country (neither: for
 * everyone). JSON names CHOSEN; an unknown type loads the official page.
 */
data class PlayerConfig(
    @SerializedName("loadType")
    private val type: String = PlayerLoadType.OFFICIAL_ORIGIN.type,
    @GsonNullable
    @SerializedName("customUrl")
    private val url: String? = null,
    @GsonNullable
    @SerializedName("uids")
    val uids: List<Long>? = null,
    @GsonNullable
    @SerializedName("countries")
    val countries: List<String>? = null,
) {
    fun loadType(): PlayerLoadType = PlayerLoadType.fromType(type) ?: PlayerLoadType.OFFICIAL_ORIGIN

    fun customUrl(): String? = url?.takeIf { it.isNotBlank() }
}
