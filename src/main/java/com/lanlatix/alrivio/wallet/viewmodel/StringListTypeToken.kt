/*
 * Subclasses Gson's TypeToken so that List<String> keeps its element type at runtime for
 * deserialization.
 */
package com.lanlatix.alrivio.wallet.viewmodel

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<String>>()
