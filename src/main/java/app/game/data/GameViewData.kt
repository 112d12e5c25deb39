/*
 * Gson model of view settings with snake_case keys: a sound flag, a language code, the view size
 * and a safe area.
 */
package app.game.data

import com.google.gson.annotations.SerializedName

data class GameViewData(
    @SerializedName("sound_open")
    val soundOpen: Boolean,
    @SerializedName("lang_code")
    val langCode: String,
    @SerializedName("view_size")
    val viewSize: ViewSize,
    @SerializedName("safe_area")
    val safeArea: SafeArea
)
