/* The API server stand-in's message area: a user as the message and moment replies show it (the app's UserInfo). */
package server.message

import server.core.State
import server.core.User

/** The UserInfo fields that the message, moment and match screens read (uid, name, avatar, gender, country). */
fun userInfo(user: User?): Map<String, Any?>? = user?.let {
    mapOf(
        "uid" to it.uid,
        "sid" to it.uid,
        "name" to it.nickname,
        "url" to it.avatar,
        "gender" to it.gender,
        "country" to it.country,
        "region" to it.region.ifEmpty { null },
        "registerTs" to it.createTime,
    )
}

fun State.userInfo(uid: Long?): Map<String, Any?>? = userInfo(uid?.let { users[it] })
