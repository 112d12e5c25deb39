/*
 * Gives Gson the full HashMap<String, Long> type at runtime.
 */
package com.lanlatix.alrivio.room.playcenter.manager

import com.google.gson.reflect.TypeToken

class LongMapTypeToken : TypeToken<HashMap<String, Long>>()
