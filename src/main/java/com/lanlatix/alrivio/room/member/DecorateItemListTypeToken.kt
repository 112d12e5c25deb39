/*
 * Captures List<TagConfigValue> as a Gson type so the list's element type survives at runtime.
 */
package com.lanlatix.alrivio.room.member

import com.lanlatix.alrivio.module.profile.decorate.data.TagConfigValue
import com.google.gson.reflect.TypeToken

class DecorateItemListTypeToken : TypeToken<List<TagConfigValue>>()
