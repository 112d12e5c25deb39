/*
 * Turns a DownloadError whose serverCode equals NO_CHANCE_TO_MATCH's code into a fresh
 * GuessNoMatchingChanceError; every other error is returned as the same instance.
 */
package app.guessgame.result

import com.lanlatix.alrivio.module.guessgame.data.GuessNoMatchingChanceError
import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.frame.base.DownloadError

object GuessErrorMapper {

    fun mapNoMatchingChanceError(error: DownloadError): DownloadError {
        return if (error.serverCode == ServerCode.NO_CHANCE_TO_MATCH.code) {
            GuessNoMatchingChanceError()
        } else {
            error
        }
    }
}
