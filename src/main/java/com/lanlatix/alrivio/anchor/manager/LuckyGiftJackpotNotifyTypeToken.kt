/*
 * Holds the full type of LuckyGiftJackpotNotify as a Gson TypeToken for deserialization.
 */
package com.lanlatix.alrivio.anchor.manager

import com.lanlatix.alrivio.module.gift.data.LuckyGiftJackpotNotify
import com.google.gson.reflect.TypeToken

class LuckyGiftJackpotNotifyTypeToken : TypeToken<LuckyGiftJackpotNotify>()
