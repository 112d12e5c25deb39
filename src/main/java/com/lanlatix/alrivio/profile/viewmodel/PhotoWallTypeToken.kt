/*
 * Captures the generic type List<String> so Gson can deserialize the photo-wall JSON array.
 */
package com.lanlatix.alrivio.profile.viewmodel

import com.google.gson.reflect.TypeToken

class PhotoWallTypeToken : TypeToken<List<String>>()
