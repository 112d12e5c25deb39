/*
 * The API server stand-in's account area: e-mail sign-in (by code or password), the e-mail code steps (verify, bind,
 * reset the password, unbind), and the refused third-party sign-ins (Google, Facebook: their tokens are not checked here).
 */
package server.account

import java.util.UUID
import server.account.AccountArea.header
import server.core.ApiError
import server.core.Codes
import server.core.Routes
import server.core.User

internal object MailRoutes {
    /** Why a mail code is asked for (the app's EmailReason). */
    private const val BIND_EMAIL = 1
    private const val RESET_PWD = 2

    fun register(routes: Routes, accounts: Accounts) {
        // Sends a code to the address: a reset needs an account there, a binding an address no one else has.
        routes.post("account/mailVerifyCode") {
            val mail = need("mail")
            val owner = accounts.byMail(mail)
            when (int("accountRole")) {
                RESET_PWD -> owner ?: throw ApiError(Codes.EMAIL_UNREGISTER, "e-mail not registered")
                BIND_EMAIL -> if (owner != null && owner.uid != uid) throw ApiError(Codes.COMMON_OP_ERROR, "e-mail in use")
            }
            accounts.sendCode(mail, "mail")
            null
        }

        // A right code gives a temporary token for the next step (bind or reset), as the app's EmailCodeResult.
        routes.post("account/validate/verifyCode") {
            val mail = need("mailAccount")
            val code = need("verifyCode")
            accounts.checkCode(mail, code, consume = true)
            val temp = UUID.randomUUID().toString()
            accounts.tempTokens[temp] = mail
            mapOf("mailAccount" to mail, "verifyCode" to code, "tempToken" to temp)
        }

        // Binds a verified address to the user of the `uid` header (the caller) with its password.
        routes.post("account/updateMailUserInfo") {
            val mail = need("mailAccount")
            val user = headerUser(header("uid"))
            if (user.uid != me.uid) throw ApiError(Codes.NO_PERMISSION, "not your account")
            takeTemp(accounts, header("tempToken"), mail)
            accounts.byMail(mail)?.takeIf { it.uid != user.uid }?.let { throw ApiError(Codes.COMMON_OP_ERROR, "e-mail in use") }
            user.email = mail
            user.password = need("mailPassword")
            true
        }

        // A new password for the account of a verified address.
        routes.post("account/mail/resetPassword") {
            val mail = need("email")
            takeTemp(accounts, header("tempToken"), mail)
            val user = accounts.byMail(mail) ?: throw ApiError(Codes.EMAIL_UNREGISTER, "e-mail not registered")
            user.password = need("password")
            true
        }

        routes.post("account/getUserMailStatus") {
            val user = headerUser(header("uid"))
            mapOf("status" to user.email.isNotEmpty(), "mailAccount" to user.email)
        }

        routes.post("account/unbindMail") {
            val user = headerUser(header("uid"))
            if (user.uid != me.uid) throw ApiError(Codes.NO_PERMISSION, "not your account")
            user.email = ""
            true
        }

        // The addresses that signed in from this device.
        routes.post("account/googleMailByDevice") {
            listOf(str("deviceId"), str("newDeviceId")).flatMap { accounts.deviceMails[it].orEmpty() }.distinct()
        }

        // Password sign-in of an e-mail account.
        routes.post("account/mailLogin") {
            val mail = need("mailAccount")
            val user = accounts.byMail(mail) ?: throw ApiError(Codes.EMAIL_UNREGISTER, "e-mail not registered")
            if (user.password.isEmpty() || user.password != str("mailPassword")) throw ApiError(Codes.PASSWORD_ERROR, "wrong password")
            remember(accounts, str("deviceId"), mail)
            accounts.signIn(user)
        }

        // Sign-in by e-mail code (finds or creates the user); a third-party token (Google, Facebook) is refused.
        routes.post("account/login") {
            val mail = str("mailAccount")
            if (str("thirdType") != "mail" || mail.isNullOrEmpty()) {
                throw ApiError(Codes.GOOGLE_AUTHOR_FAILED, "third-party sign-in is not available")
            }
            accounts.checkCode(mail, str("mailVerifyCode"), consume = true)
            val user = accounts.byMail(mail) ?: accounts.create { email = mail }
            remember(accounts, str("deviceId"), mail)
            accounts.signIn(user)
        }

        routes.post("account/get_third_associate_account") {
            throw ApiError(Codes.GOOGLE_AUTHOR_FAILED, "third-party sign-in is not available")
        }
    }

    private fun server.core.Call.headerUser(uid: String?): User =
        uid?.toLongOrNull()?.let { state.users[it] } ?: throw ApiError(Codes.INVALID_UID, "no such user")

    /** Spends the temporary token of a verified code; it must be for [mail]. */
    private fun takeTemp(accounts: Accounts, temp: String?, mail: String) {
        if (temp == null || !accounts.tempTokens[temp].equals(mail, ignoreCase = true)) {
            throw ApiError(Codes.INVALID_VERIFY_CODE, "e-mail not verified")
        }
        accounts.tempTokens.remove(temp)
    }

    private fun remember(accounts: Accounts, device: String?, mail: String) {
        if (!device.isNullOrEmpty()) accounts.deviceMails.getOrPut(device) { mutableSetOf() }.add(mail)
    }
}
