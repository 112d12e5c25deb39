/*
 * Holds the single lazily created LoginManager and exposes it as a LoginService.
 */
package com.lanlatix.alrivio.account.login.manager

/**
 * The JvmName keeps the generated getter from clashing with getLoginManager().
 */
@get:JvmName("loginManagerValue")
val loginManager: LoginManager by lazy {
    LoginManager()
}

/**
 * 登录管理
 */
fun getLoginManager(): LoginService = loginManager
