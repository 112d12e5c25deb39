package app.backpack

import com.google.gson.annotations.SerializedName

/**
 * The wedding room's bless tip config (global config GLOBAL_ROOM_WEDDING_BLESSING_CONFIG, its first entry as JSON):
 * the award a blessing brings, shown in the tip.
 */
data class WeddingBlessConfig(
    @SerializedName("blessAward") val blessAward: Int = DEFAULT_BLESS_AWARD
) {
    companion object {
        private const val DEFAULT_BLESS_AWARD = 10

        /** The award the tip shows while the server sends no config. */
        fun defaultBlessAward(): Int = DEFAULT_BLESS_AWARD
    }
}
