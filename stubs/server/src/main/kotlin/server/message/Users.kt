/*
 * The API server stand-in's message area: a user as the message, moment and emotion replies show it (the app's
 * UserInfo), as the profile area writes it for every area (level, medals, birthday in ms...).
 */
package server.message

import server.core.Server
import server.profile.Profiles

/** The UserInfo of [uid]; null when there is no such user. */
fun Server.userInfo(uid: Long?): Map<String, Any?>? = uid?.let { state.users[it] }?.let { Profiles.userInfo(this, it) }
