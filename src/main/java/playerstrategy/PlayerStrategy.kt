package playerstrategy

import com.lanlatix.alrivio.youtube.data.PlayerLoadType
import com.lanlatix.alrivio.youtube.data.YoutubePlayerError
import com.lanlatix.alrivio.youtube.datasource.YoutubeLocalService
import playerconfig.PlayerConfig

/**
 * The player page's source: it starts with the config's load type; when a video fails with an
 * error that depends on the page hosting the player (HTML5, embedding refused, or an unknown code),
 * it loads the next source not yet tried for that video through [loadCallback]. The source a video
 * first plays from is kept in YoutubeLocalService.
 */
class PlayerStrategy(
    private val config: PlayerConfig,
    private val loadCallback: (PlayerLoadType, String?) -> Unit
) {
    private var current: PlayerLoadType = config.loadType()
    private val tried = mutableSetOf(current)
    private var errorVideoId: String? = null

    fun currentUrl(): String? = if (current == PlayerLoadType.CUSTOM) config.customUrl() else null

    fun onVideoPlaying(videoId: String) {
        tried.clear()
        tried.add(current)
        errorVideoId = null
        YoutubeLocalService.lastSuccessLoadType = current.type
        YoutubeLocalService.lastSuccessUrl = currentUrl().orEmpty()
    }

    /** true: another source is loading for this error; false: the error stands. */
    fun handleError(code: Int, videoId: String?): Boolean {
        if (code != 0 && SOURCE_ERRORS.none { it.code == code }) return false
        if (videoId != errorVideoId) {
            errorVideoId = videoId
            tried.clear()
            tried.add(current)
        }
        val next = PlayerLoadType.entries.firstOrNull {
            it !in tried && (it != PlayerLoadType.CUSTOM || config.customUrl() != null)
        } ?: return false
        tried.add(next)
        current = next
        loadCallback(next, currentUrl())
        return true
    }

    private companion object {
        val SOURCE_ERRORS = listOf(
            YoutubePlayerError.HTML5_ERROR,
            YoutubePlayerError.EMBEDDING_NOT_ALLOWED,
            YoutubePlayerError.EMBEDDING_NOT_ALLOWED_ALT
        )
    }
}
