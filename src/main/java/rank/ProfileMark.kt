package rank

/**
 * A rank mark on a user's profile: the board's period ([id], what RankResources.getRankPeriodName takes),
 * the board's kind ([eventType]) and the place reached ([rankLevel], a Top value). `rank.RankMark` is the same.
 */
data class ProfileMark(
    val id: Int,
    val eventType: Int,
    val rankLevel: Int,
)
