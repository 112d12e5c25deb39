/*
 * Gson type token that carries the full List<GiftInfo> type for deserialization.
 */
package com.lanlatix.alrivio.gift.manager

import com.lanlatix.alrivio.module.gift.data.GiftInfo
import com.google.gson.reflect.TypeToken

class GiftInfoListTypeToken : TypeToken<List<GiftInfo>>()
