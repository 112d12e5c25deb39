/* The API server stand-in's games area: a user as the app's UserInfo reads it inside game and PK answers. */
package server.games

import server.core.State

/** The app's UserInfo fields that the games' answers carry (uid, name, url, gender, country, region, birthday). */
internal fun userInfo(state: State, uid: Long): Map<String, Any> {
    val u = state.users[uid]
    return mapOf(
        "uid" to uid, "name" to u?.nickname.orEmpty(), "url" to u?.avatar.orEmpty(), "gender" to (u?.gender ?: 0),
        "country" to u?.country.orEmpty(), "region" to u?.region.orEmpty(), "birthday" to u?.birthday.orEmpty(),
    )
}
