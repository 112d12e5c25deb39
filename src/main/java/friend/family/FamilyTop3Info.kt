package friend.family

/** The podium row of a family ranking: the first (up to) three families. */
data class FamilyTop3Info(val items: List<FamilyRankInfo>)
