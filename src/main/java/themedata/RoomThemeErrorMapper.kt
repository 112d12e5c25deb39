package themedata

import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.alrivio.theme.data.AddThemeTimeLimitError
import com.lanlatix.frame.base.DownloadError

/** Maps the server's theme errors to the theme module's own (the message the user sees). */
object RoomThemeErrorMapper {
    /** Any other code gives back the same error. */
    fun map(error: DownloadError): DownloadError = when (error.serverCode) {
        ServerCode.ADD_THEME_TIME_LIMIT.code -> AddThemeTimeLimitError()
        else -> error
    }
}
