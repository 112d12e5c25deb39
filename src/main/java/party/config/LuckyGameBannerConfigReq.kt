/*
 * Gson request for lucky game banners by string types; the scene field keeps the bussinessScene
 * spelling on the wire, defaults to lucky_game_activity, and version defaults to 0.
 */
package party.config

import com.google.gson.annotations.SerializedName

internal data class LuckyGameBannerConfigReq(
    @SerializedName("bussinessScene")
    val bussinessScene: String = "lucky_game_activity",
    @SerializedName("strTypes")
    val strTypes: List<String>,
    @SerializedName("version")
    val version: Int = 0
) {
    override fun toString(): String {
        return "LuckyGameBannerConfigReq(bussinessScene=$bussinessScene, strTypes=$strTypes, version=$version)"
    }
}
