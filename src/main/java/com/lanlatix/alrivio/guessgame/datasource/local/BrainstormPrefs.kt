package com.lanlatix.alrivio.guessgame.datasource.local

import android.content.Context
import android.content.SharedPreferences
import com.lanlatix.frame.util.AppUtil

/**
 * 脑洞相关的 SharedPreferences。
 */
private val BrainstormPrefs: SharedPreferences
    get() = AppUtil.getContext().getSharedPreferences("pref_brainstorm", Context.MODE_PRIVATE)
