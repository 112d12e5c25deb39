package medal

/** A medal by its pictures (the user's medals, a wealth level's medal); [name] when it has one. */
data class MedalItem(
    override val url: String,
    override val dynamicUrl: String?,
    val name: String = "",
) : MedalInfo
