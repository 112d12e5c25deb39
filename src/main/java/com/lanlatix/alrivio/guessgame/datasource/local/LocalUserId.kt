package com.lanlatix.alrivio.guessgame.datasource.local

import com.lanlatix.alrivio.module.account.AccountModule

/**
 * 当前登录用户 ID 的字符串形式。
 */
private val LocalUserId: String
    get() = AccountModule.getUid().toString()
