/* The API server stand-in's games area: a user as the app's UserInfo reads it inside game and PK answers (the profile area's shape). */
package server.games

import server.core.Server
import server.core.State
import server.profile.Profiles

/** The app's UserInfo of [uid] as the profile area writes it (level, VIP, birthday in ms...). */
internal fun userInfo(state: State, uid: Long): Map<String, Any?> {
    val server = Stores.of<Server>(state, "server") { error("games area not registered") }
    return Profiles.userInfo(server, uid)
}
