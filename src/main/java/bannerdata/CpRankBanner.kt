package bannerdata

import sessiondata.ActivityListItem
import sessiondata.CpRankResponse

/**
 * The CP rank page of the room's activity banner: the viewer's couple rank [info] (rank and partner's
 * avatar), shown while the CP board activity runs; a tap opens the couple rank page.
 */
class CpRankBanner(val info: CpRankResponse) : ActivityListItem {
    fun getRankInfo(): CpRankResponse = info
}
