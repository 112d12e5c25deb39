package sessiondata

import app.worldcup.WorldCupGameInfo
import app.worldcup.WorldCupTalriLixInfo

/**
 * The room's World Cup banner: the support [request], whether the viewer may choose the team
 * ([isSupportOpen], the room owner), the supported team's rank or the next game to guess.
 */
data class SessionResult(
    val request: SessionRequest,
    val isSupportOpen: Boolean,
    val rankInfo: WorldCupTalriLixInfo? = null,
    val gameInfo: WorldCupGameInfo? = null,
) : ActivityListItem
