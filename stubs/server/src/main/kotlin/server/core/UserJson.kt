/*
 * The API server stand-in's one form of a user on the wire: the app's `profile.data.UserInfo` (sign-in results, profile
 * reads), and the fields of a UserInfo that an update (`user/updateUserInfo`) may change.
 */
package server.core

import com.google.gson.JsonObject

/** The user as the app's UserInfo (`uid`, `sid`, `name`, `url`, `birthday` in ms, `gender` -1 until chosen...). */
fun User.toJson(server: Server): JsonObject = JsonObject().apply {
    addProperty("uid", uid)
    addProperty("sid", uid)
    addProperty("name", nickname)
    addProperty("url", avatar.ifEmpty { server.file("avatar_$uid.png") })
    addProperty("birthday", birthday.toLongOrNull() ?: 0L)
    addProperty("gender", gender)
    addProperty("country", country)
    addProperty("region", region)
    addProperty("isNew", !registered)
    addProperty("registerTs", createTime)
}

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
