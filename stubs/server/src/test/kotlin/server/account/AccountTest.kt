/* Tests of the API server stand-in's account area: sign-in by code and password, registration, sessions, e-mail. */
package server.account

import com.google.gson.JsonObject
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import server.TestServer

class AccountTest {
    private val ts = TestServer()
    private val log = File.createTempFile("server", ".log").also { ts.server.logFile = it }

    @After fun stop() { ts.close(); log.delete() }

    /** The last code the server logged for [to] (as the SMS or mail would carry it). */
    private fun codeFor(to: String): String =
        log.readLines().last { it.endsWith(" to $to") }.substringAfter("code ").substringBefore(" ")

    private fun phoneLogin(phone: String, smsCode: String = "", password: String = "") =
        ts.post("account/phonelogin", mapOf("phoneNumber" to phone, "token" to smsCode, "code" to password, "countryCode" to "US"))

    private fun JsonObject.code() = get("code").asInt
    private fun JsonObject.data() = getAsJsonObject("data")

    @Test fun phoneSignInByCodeCreatesAnUnregisteredUserOnce() {
        val phone = "+12025550101"
        assertEquals(503, ts.get("account/checkPhoneRegisted", mapOf("phoneNumber" to phone, "deviceId" to "d")).code())
        assertEquals(0, ts.post("account/phoneVerifyCode", mapOf("phoneNumber" to phone, "reasonCode" to 1)).code())
        val code = codeFor(phone)
        assertEquals(920, phoneLogin(phone, smsCode = if (code == "111111") "222222" else "111111").code())

        val first = phoneLogin(phone, smsCode = code).data()
        val info = first.getAsJsonObject("userInfo")
        assertEquals(-1, info.get("gender").asInt)
        assertTrue(info.get("isNew").asBoolean)
        assertEquals(1000L, ts.state.users[info.get("uid").asLong]!!.coins)
        assertEquals(920, phoneLogin(phone, smsCode = code).code()) // the code is spent

        assertEquals(0, ts.get("account/checkPhoneRegisted", mapOf("phoneNumber" to phone, "deviceId" to "d")).code())
        ts.post("account/phoneVerifyCode", mapOf("phoneNumber" to phone, "reasonCode" to 1))
        val again = phoneLogin(phone, smsCode = codeFor(phone)).data()
        assertEquals(info.get("uid").asLong, again.getAsJsonObject("userInfo").get("uid").asLong)
    }

    @Test fun aSecondSignInKicksTheOnlineDevice() {
        ts.post("account/phoneVerifyCode", mapOf("phoneNumber" to "+12025550107", "reasonCode" to 1))
        val first = phoneLogin("+12025550107", smsCode = codeFor("+12025550107")).data().get("token").asString
        ts.socket(first).use { socket ->
            ts.post("account/phoneVerifyCode", mapOf("phoneNumber" to "+12025550107", "reasonCode" to 1))
            val second = phoneLogin("+12025550107", smsCode = codeFor("+12025550107")).data().get("token").asString
            assertEquals(1, socket.notify("USER_LOGIN_KICK_NOTIFY")!!.get("code").asInt)
            assertEquals(501, ts.get("account/bind/phone_number", token = first).code())
            assertEquals(0, ts.get("account/bind/phone_number", token = second).code())
        }
    }

    @Test fun registrationStepsSetGenderAndBirthday() {
        ts.post("account/phoneVerifyCode", mapOf("phoneNumber" to "+12025550102", "reasonCode" to 1))
        val token = phoneLogin("+12025550102", smsCode = codeFor("+12025550102")).data().get("token").asString
        assertEquals(506, ts.post("user/updateUserInfo", mapOf("gender" to 7), token).code())
        val user = ts.post("user/updateUserInfo", mapOf("gender" to 1), token).data()
        assertEquals(1, user.get("gender").asInt)
        // The birthday step sends the app's cached UserInfo, whose gender may still be -1 (not chosen): it stays 1.
        val dated = ts.post("user/updateUserInfo", mapOf("gender" to -1, "birthday" to 946684800000L), token).data()
        assertEquals(1, dated.get("gender").asInt)
        assertEquals(946684800000L, dated.get("birthday").asLong)
        assertEquals(false, dated.get("isNew").asBoolean)
    }

    @Test fun passwordSetAfterCodeSignInThenPasswordSignIn() {
        val phone = "+12025550103"
        assertEquals(503, phoneLogin(phone, password = "secret1").code())
        ts.post("account/phoneVerifyCode", mapOf("phoneNumber" to phone, "reasonCode" to 1))
        val byCode = phoneLogin(phone, smsCode = codeFor(phone)).data().get("token").asString
        assertEquals(502, ts.post("account/resetPhoneLoginPassword", mapOf("phoneNumber" to "+1999", "password" to "x"), byCode).code())
        assertEquals(0, ts.post("account/resetPhoneLoginPassword", mapOf("phoneNumber" to phone, "password" to "secret1"), byCode).code())

        assertEquals(922, phoneLogin(phone, password = "wrong").code())
        val token = phoneLogin(phone, password = "secret1").data().get("token").asString // the new session
        assertEquals(922, ts.post("account/password/check", mapOf("password" to "wrong"), token).code())
        assertEquals(922, ts.post("account/updatePhoneLoginPassword", mapOf("oldPassword" to "no", "password" to "p2", "phoneNumber" to phone), token).code())
        assertEquals(0, ts.post("account/updatePhoneLoginPassword", mapOf("oldPassword" to "secret1", "password" to "p2", "phoneNumber" to phone), token).code())
        assertEquals(0, phoneLogin(phone, password = "p2").code())
    }

    @Test fun theSeedsModeratorAndSuperAdminSignInWithTheirRoles() {
        assertEquals(2, phoneLogin("+12015550101", password = "secret1").data().getAsJsonObject("userInfo").get("role").asInt)
        assertEquals(3, phoneLogin("+12015550102", password = "secret1").data().getAsJsonObject("userInfo").get("role").asInt)
    }

    @Test fun bindPhoneNeedsTheCodeAndAFreeNumber() {
        val (_, token) = ts.newUser()
        val taken = ts.state.users.values.first { it.nickname == "User 1" }.apply { phone = "+12025550104" }
        assertEquals(500, ts.post("account/phoneVerifyCode", mapOf("phoneNumber" to taken.phone, "reasonCode" to 3), token).code())
        ts.post("account/phoneVerifyCode", mapOf("phoneNumber" to "+12025550105", "reasonCode" to 3), token)
        assertEquals(920, ts.post("account/phone/bind", mapOf("phoneNumber" to "+12025550105", "verifyCode" to "0"), token).code())
        val bind = mapOf("phoneNumber" to "+12025550105", "verifyCode" to codeFor("+12025550105"), "password" to "pw")
        assertEquals(0, ts.post("account/phone/bind", bind, token).code())
        assertEquals("+12025550105", ts.get("account/bind/phone_number", token = token).get("data").asString)
    }

    @Test fun refreshTokenAndDeleteAccountEndSessions() {
        ts.post("account/phoneVerifyCode", mapOf("phoneNumber" to "+12025550106", "reasonCode" to 1))
        val result = phoneLogin("+12025550106", smsCode = codeFor("+12025550106")).data()
        val old = result.get("token").asString
        assertEquals(501, ts.post("account/refreshToken", mapOf("token" to old, "refreshToken" to "nope")).code())
        val fresh = ts.post("account/refreshToken", mapOf("token" to old, "refreshToken" to result.get("refreshToken").asString)).get("data").asString
        assertNotEquals(old, fresh)
        assertEquals(501, ts.get("account/bind/phone_number", token = old).code())
        assertEquals(0, ts.post("user/delUser", token = fresh).code())
        assertEquals(501, ts.get("account/bind/phone_number", token = fresh).code())
        assertEquals(503, ts.get("account/checkPhoneRegisted", mapOf("phoneNumber" to "+12025550106", "deviceId" to "d")).code())
    }

    @Test fun mailCodeSignInBindAndPasswordSignIn() {
        val mail = "a@example.com"
        assertEquals(931, ts.post("account/mailVerifyCode", mapOf("mail" to mail, "accountRole" to 2)).code())
        ts.post("account/mailVerifyCode", mapOf("mail" to mail, "accountRole" to 3))
        val codeLogin = mapOf("mailAccount" to mail, "mailVerifyCode" to codeFor(mail), "thirdType" to "mail", "deviceId" to "dev1")
        val login = ts.post("account/login", codeLogin).data()
        val token = login.get("token").asString
        val uid = login.getAsJsonObject("userInfo").get("uid").asLong
        assertEquals(listOf(mail), ts.post("account/googleMailByDevice", mapOf("deviceId" to "dev1")).getAsJsonArray("data").map { it.asString })

        ts.post("account/mailVerifyCode", mapOf("mail" to mail, "accountRole" to 2))
        val verified = ts.post("account/validate/verifyCode", mapOf("mailAccount" to mail, "verifyCode" to codeFor(mail), "reasonCode" to 2)).data()
        assertEquals(931, ts.post("account/mailLogin", mapOf("mailAccount" to "b@example.com", "mailPassword" to "x")).code())
        val bind = mapOf("verifyCode" to "", "mailAccount" to mail, "mailPassword" to "pw1")
        assertEquals(920, postWithHeaders("account/updateMailUserInfo", bind, token, "uid" to "$uid", "tempToken" to "bad").code())
        assertEquals(0, postWithHeaders("account/updateMailUserInfo", bind, token, "uid" to "$uid", "tempToken" to verified.get("tempToken").asString).code())
        assertEquals(922, ts.post("account/mailLogin", mapOf("mailAccount" to mail, "mailPassword" to "x")).code())
        assertEquals(uid, ts.post("account/mailLogin", mapOf("mailAccount" to mail, "mailPassword" to "pw1")).data().getAsJsonObject("userInfo").get("uid").asLong)
        assertEquals(true, postWithHeaders("account/getUserMailStatus", JsonObject(), token, "uid" to "$uid").data().get("status").asBoolean)

        // Google and Facebook tokens are refused.
        assertEquals(932, ts.post("account/login", mapOf("thirdType" to "google", "token" to "t")).code())
        assertEquals(932, ts.post("account/get_third_associate_account", mapOf("thirdType" to "fb", "token" to "t")).code())
    }

    /** A POST with the extra headers some account calls carry (`uid`, `tempToken`). */
    private fun postWithHeaders(path: String, json: Any, token: String, vararg headers: Pair<String, String>): JsonObject {
        val body = ts.server.gson.toJson(json).toByteArray()
        val conn = java.net.URL(ts.server.baseUrl + path).openConnection() as java.net.HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        conn.setRequestProperty("token", token)
        headers.forEach { (k, v) -> conn.setRequestProperty(k, v) }
        conn.outputStream.use { it.write(body) }
        return com.google.gson.JsonParser.parseString(conn.inputStream.bufferedReader().readText()).asJsonObject
    }
}
