package bannerdata

import sessiondata.CpRankResponse

/** Compares CP rank answers, so the banner is rebuilt only when what it shows changed. */
object CpRankUtils {
    /** Same rank and same partner avatar. */
    fun isSame(a: CpRankResponse, b: CpRankResponse): Boolean = a.rank == b.rank && a.avatarUrl == b.avatarUrl
}
