/*
 * Gson type token that keeps the Map<String, String> type at runtime.
 */
package com.lanlatix.alrivio.operation.userreturn.viewmodel

import com.google.gson.reflect.TypeToken

internal class RewardMapTypeToken : TypeToken<Map<String, String>>() {}
