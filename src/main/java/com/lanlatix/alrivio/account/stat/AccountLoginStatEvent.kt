/*
 * Defines the account_login statistics event: the action is chosen at construction, and callers
 * fill in the named parameters for login and sign-up steps. The nested enums supply the string
 * values that callers report, and each of them implements EventAction. Type is reached from a
 * ThirdType through getLoginTypeStatValue.
 */
package com.lanlatix.alrivio.account.stat

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

/**
 * Login and sign-up steps: screens shown, buttons, third-party auth and the server login with its
 * result, error and timing.
 */
class AccountLoginStatEvent(override val action: EventAction) : StatisticsEvent("account_login") {

    /**
     * Each parameter is reported under the key string given here, so renaming a key changes what
     * the event carries.
     */
    val page = EventParam("page")
    val btn = EventParam("btn")
    val type = EventParam("type")
    val loginType = EventParam("login_type")
    val loginParams = EventParam("login_params")
    val thirdType = EventParam("third_type")
    val source = EventParam("source")
    val launchedSource = EventParam("launched_source")
    val loginSource = EventParam("login_source")
    val statParams = EventParam("stat_params")
    val reason = EventParam("reason")
    val reasonType = EventParam("reason_type")
    val actionResult = EventParam("action_result")
    val resultType = EventParam("result_type")
    val errorCode = EventParam("error_code")
    val errorMsg = EventParam("error_msg")
    val costTime = EventParam("cost_time")
    val minTime = EventParam("min_time")
    val maxTime = EventParam("max_time")
    val phone = EventParam("phone")
    val countryCode = EventParam("country_code")

    /**
     * SERVER_LOGIN is the only action defined in this enum.
     */
    enum class Action(override val value: String) : EventAction {
        SERVER_LOGIN("server_login")
    }

    /** The way the user logs in. */
    enum class Type(override val value: String) : EventAction {
        /**
         * Exactly one value per ThirdType, which keeps the when in getLoginTypeStatValue
         * exhaustive.
         */
        FB("fb"),
        GOOGLE("google"),
        PHONE("phone"),
        EMAIL("email")
    }

    /** Where the login or code flow was started from. */
    enum class Source(override val value: String) : EventAction {
        LOGIN("login"),
        REGISTER("register"),
        BIND_PHONE("bind_phone"),
        CHANGE_BIND_PHONE("change_bind_phone")
    }

    /** What a verify code is asked for. */
    enum class Reason(override val value: String) : EventAction {
        LOGIN("login"),
        REGISTER("register"),
        RESET_PASSWORD("reset_password")
    }

    enum class Page(override val value: String) : EventAction {
        SIGN_UP_LOG_IN("sign_up_log_in"),
        VERIFY_CODE("verify_code")
    }

    enum class Btn(override val value: String) : EventAction {
        SIGN_UP_LOG_IN("sign_up_log_in"),
        LOG_IN("log_in"),
        GET_VERIFY_CODE("get_verify_code"),
        SET_PASSWORD("set_password"),
        FORGET_PASSWORD("forget_password")
    }
}
