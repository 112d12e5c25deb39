package friend.family

/** The season stars row of the family detail page; the placeholder holds none until they load. */
data class FamilySeasonStarsItem(val stars: List<FamilyMedalItem>) {
    companion object {
        fun placeholder(): FamilySeasonStarsItem = FamilySeasonStarsItem(emptyList())
    }
}
