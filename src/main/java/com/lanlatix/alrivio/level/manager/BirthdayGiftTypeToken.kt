/*
 * Captures the full generic type of a list of reward data so Gson can parse a JSON array into it.
 */
package com.lanlatix.alrivio.level.manager

import com.lanlatix.alrivio.module.level.data.UserLevelConfigRewardData
import com.google.gson.reflect.TypeToken

class BirthdayGiftTypeToken : TypeToken<List<UserLevelConfigRewardData>>()
