/*
 * Swaps an error carrying the NO_RANKING server code for a new NoRankingError; any other error is
 * returned as the same instance.
 */
package party.config

import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.alrivio.operation.data.NoRankingError
import com.lanlatix.frame.base.DownloadError

internal fun mapNoRankingError(error: DownloadError): DownloadError {
    return if (error.serverCode == ServerCode.NO_RANKING.code) {
        NoRankingError()
    } else {
        error
    }
}
