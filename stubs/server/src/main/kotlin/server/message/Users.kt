/*
 * The API server stand-in's message area: a user as the message, moment and emotion replies show it (the app's
 * UserInfo), with the fields and forms that core's user JSON gives (uid, sid, name, url, birthday ms, gender...).
 */
package server.message

import server.core.Server

/** The UserInfo of [uid]; null when there is no such user. */
fun Server.userInfo(uid: Long?): Map<String, Any?>? = uid?.let { state.users[it] }?.let {
    mapOf(
        "uid" to it.uid,
        "sid" to it.uid,
        "name" to it.nickname,
        "url" to it.avatar.ifEmpty { file("avatar_${it.uid}.png") },
        "birthday" to (it.birthday.toLongOrNull() ?: 0L),
        "gender" to it.gender,
        "country" to it.country,
        "region" to it.region,
        "isNew" to !it.registered,
        "registerTs" to it.createTime,
    )
}
