/*
 * The API server stand-in's account area: sign-in by phone or email with a code the server sends (written to its log)
 * or with a password, the checks and resets around them, phone and email binding, token refresh, account deletion,
 * and the new user (unregistered until the profile area's user/updateUserInfo sets a gender). Google and Facebook
 * sign-ins are refused.
 */
package server.account

import com.google.gson.JsonObject
import java.util.UUID
import server.core.ApiError
import server.core.Area
import server.core.Call
import server.core.Codes
import server.core.Routes
import server.core.Server
import server.core.State
import server.core.User
import server.core.update
import server.profile.Profiles

/** The app's ServerCode.USER_BANNED. */
private const val USER_BANNED = 538

/** The account area's own state: codes sent, refresh tokens, the e-mail steps' temporary tokens, devices' e-mails. */
class Accounts(private val server: Server) {
    private val state: State get() = server.state
    /** The code last sent to each phone number or e-mail address; only it passes. */
    val codes = HashMap<String, String>()
    val refreshTokens = HashMap<String, Long>()
    /** A verified e-mail code's temporary token -> that e-mail address. */
    val tempTokens = HashMap<String, String>()
    /** Device id -> the e-mail addresses signed in from it. */
    val deviceMails = HashMap<String, MutableSet<String>>()

    /** Makes a fresh six-digit code for [to] and writes it to the server's log (the SMS or mail that would carry it). */
    fun sendCode(to: String, kind: String) {
        val code = (100000 + java.util.Random().nextInt(900000)).toString()
        codes[to] = code
        server.log("$kind code $code to $to")
    }

    /** Passes only the code last sent to [to]; [consume] spends it. */
    fun checkCode(to: String, code: String?, consume: Boolean) {
        if (code.isNullOrEmpty() || codes[to] != code) throw ApiError(Codes.INVALID_VERIFY_CODE, "wrong verify code")
        if (consume) codes.remove(to)
    }

    fun byPhone(phone: String): User? = state.users.values.firstOrNull { it.phone == phone }
    fun byMail(mail: String): User? = state.users.values.firstOrNull { it.email.equals(mail, ignoreCase = true) }

    /** A new user, unregistered (gender -1) until the registration steps are done, with the seed's starting state. */
    fun create(init: User.() -> Unit): User {
        val start = state.seedOf("account").getAsJsonObject("newUser") ?: JsonObject()
        val user = User(state.nextId(), gender = -1).apply {
            nickname = "User $uid"
            coins = start.get("coins")?.asLong ?: 0L
            diamonds = start.get("diamonds")?.asLong ?: 0L
            init()
        }
        state.users[user.uid] = user
        server.log("new user ${user.uid}")
        return user
    }

    /**
     * A session for [user]: the app's LoginResult (token, refresh token, UserInfo). It ends the user's earlier sessions;
     * a device still online with one is kicked (USER_LOGIN_KICK_NOTIFY, code 1: signed in elsewhere). A user the
     * profile area blocks (a super admin's 24-hour penalty) is refused with USER_BANNED while it lasts.
     */
    fun signIn(user: User): Map<String, Any?> {
        if (Profiles.of(state).of(user.uid).blockedUntil > System.currentTimeMillis()) throw ApiError(USER_BANNED, "account blocked")
        if (server.isOnline(user.uid)) {
            server.push(user.uid, "USER_LOGIN_KICK_NOTIFY", mapOf("uid" to user.uid, "fromUid" to user.uid, "code" to 1, "content" to ""))
        }
        signOutAll(user.uid)
        val token = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        state.tokens[token] = user.uid
        refreshTokens[refresh] = user.uid
        return linkedMapOf(
            "seqid" to System.currentTimeMillis(), "token" to token, "refreshToken" to refresh,
            "userInfo" to Profiles.userInfo(server, user), "reason" to "",
            "expire" to System.currentTimeMillis() + 7 * 24 * 3600_000L,
        )
    }

    /** Ends every session of [uid]. */
    fun signOutAll(uid: Long) {
        state.tokens.values.removeIf { it == uid }
        refreshTokens.values.removeIf { it == uid }
    }
}

object AccountArea : Area {
    override fun register(routes: Routes, server: Server) {
        val accounts = Accounts(server)
        seedUsers(server)
        phone(routes, accounts)
        MailRoutes.register(routes, accounts)
        session(routes, accounts, server)
    }

    /** The seed's other users ("users": their nicknames, genders...), registered. */
    private fun seedUsers(server: Server) {
        val state = server.state
        state.seedOf("account").getAsJsonArray("users")?.forEach { row ->
            val user = User(state.nextId(), registered = true)
            user.update(row.asJsonObject)
            row.asJsonObject.get("coins")?.let { user.coins = it.asLong }
            row.asJsonObject.get("phone")?.let { user.phone = it.asString }
            row.asJsonObject.get("password")?.let { user.password = it.asString }
            state.users[user.uid] = user
        }
    }

    private fun phone(routes: Routes, accounts: Accounts) {
        // The countries a phone number can be registered in.
        routes.post("country/sms") {
            state.seedOf("account").getAsJsonArray("countries")?.map { row ->
                row.asJsonObject.deepCopy().apply { addProperty("flag", server.file("flag_${get("countryCode").asString}.png")) }
            }.orEmpty()
        }

        // Success: the number has an account (its password login follows); else NOT_REGISTER (sign-up by code).
        routes.get("account/checkPhoneRegisted") {
            accounts.byPhone(need("phoneNumber")) ?: throw ApiError(Codes.NOT_REGISTER, "not registered")
            null
        }

        // Sends a code by SMS; a password reset needs an account, a binding a number no one else has.
        routes.post("account/phoneVerifyCode") {
            val phone = need("phoneNumber")
            val owner = accounts.byPhone(phone)
            when (int("reasonCode")) {
                2 -> owner ?: throw ApiError(Codes.NOT_REGISTER, "not registered")
                3, 4 -> if (owner != null && owner.uid != uid) throw ApiError(Codes.COMMON_OP_ERROR, "phone number in use")
            }
            accounts.sendCode(phone, "sms")
            null
        }

        routes.post("account/phoneVerifyCode/check") {
            accounts.checkCode(need("phoneNumber"), str("verifyCode"), consume = false)
            null
        }

        // With `token` the SMS code (finds or creates the user), else with `code` the password of an account.
        routes.post("account/phonelogin") {
            val phone = need("phoneNumber")
            val smsCode = str("token").orEmpty()
            val user = if (smsCode.isNotEmpty()) {
                accounts.checkCode(phone, smsCode, consume = true)
                accounts.byPhone(phone) ?: accounts.create { this.phone = phone; country = str("countryCode").orEmpty() }
            } else {
                val user = accounts.byPhone(phone) ?: throw ApiError(Codes.NOT_REGISTER, "not registered")
                if (user.password.isEmpty() || user.password != str("code")) throw ApiError(Codes.PASSWORD_ERROR, "wrong password")
                user
            }
            accounts.signIn(user)
        }

        // Sets the password of the caller's own number (after a sign-in by code).
        routes.post("account/resetPhoneLoginPassword") {
            val me = me
            if (me.phone != need("phoneNumber")) throw ApiError(Codes.NO_PERMISSION, "not your phone number")
            me.password = need("password")
            null
        }

        routes.post("account/updatePhoneLoginPassword") {
            val me = me
            if (me.password != str("oldPassword")) throw ApiError(Codes.PASSWORD_ERROR, "wrong password")
            me.password = need("password")
            null
        }

        routes.post("account/password/check") {
            if (me.password.isEmpty() || me.password != str("password")) throw ApiError(Codes.PASSWORD_ERROR, "wrong password")
            null
        }

        // Binds (or moves) the caller's phone number: the code sent to it, the old password when one is set.
        routes.post("account/phone/bind") {
            val me = me
            val phone = need("phoneNumber")
            accounts.byPhone(phone)?.takeIf { it.uid != me.uid }?.let { throw ApiError(Codes.COMMON_OP_ERROR, "phone number in use") }
            str("oldPassword")?.takeIf { it.isNotEmpty() }?.let { if (it != me.password) throw ApiError(Codes.PASSWORD_ERROR, "wrong password") }
            accounts.checkCode(phone, str("verifyCode"), consume = true)
            me.phone = phone
            str("password")?.takeIf { it.isNotEmpty() }?.let { me.password = it }
            null
        }

        routes.get("account/bind/phone_number") { me.phone }
    }

    private fun session(routes: Routes, accounts: Accounts, server: Server) {
        // A new access token for a known refresh token; the old access token ends.
        routes.post("account/refreshToken") {
            val uid = accounts.refreshTokens[need("refreshToken")] ?: throw ApiError(Codes.TOKEN_EXPIRE, "refresh token expired")
            str("token")?.let { state.tokens.remove(it) }
            val token = UUID.randomUUID().toString()
            state.tokens[token] = uid
            token
        }

        // Deletes the caller's account and ends its sessions.
        routes.post("user/delUser") {
            val me = me
            accounts.signOutAll(me.uid)
            state.users.remove(me.uid)
            server.log("user ${me.uid} deleted")
            null
        }

        // user/updateUserInfo (the registration steps and profile edits) is the profile area's (UserHandlers).
    }

    /** The caller's e-mail handlers need the Call's headers (`uid`, `tempToken`, lower-cased by OkHttp). */
    internal fun Call.header(name: String): String? = headers[name.lowercase()]
}
