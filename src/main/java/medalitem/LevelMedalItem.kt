package medalitem

import medal.MedalInfo

/** The medal of a VIP level. */
data class LevelMedalItem(
    override val url: String,
    override val dynamicUrl: String?,
    val level: Int,
) : MedalInfo
