/*
 * The API server stand-in's reading of a user from a UserInfo (the app's `profile.data.UserInfo`, as the seed's users
 * are written); the user on the wire is the profile area's `Profiles.userInfo`.
 */
package server.core

import com.google.gson.JsonObject

/** Takes the fields of a UserInfo that a user may change; absent ones stay as they are. */
fun User.update(info: JsonObject) {
    fun str(name: String) = info.get(name)?.takeIf { it.isJsonPrimitive }?.asString
    str("name")?.let { nickname = it }
    str("url")?.let { avatar = it }
    str("birthday")?.toLongOrNull()?.let { birthday = it.toString() }
    // -1 is "not chosen": a client sending its cached UserInfo back keeps the gender already set.
    str("gender")?.toIntOrNull()?.takeIf { it != -1 }?.let { gender = it }
    str("country")?.let { country = it }
    str("region")?.let { region = it }
}
