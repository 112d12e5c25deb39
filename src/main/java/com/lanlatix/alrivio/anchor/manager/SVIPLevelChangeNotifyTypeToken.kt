/*
 * Holds the full type of SVIPLevelChangeNotify as a Gson TypeToken for deserialization.
 */
package com.lanlatix.alrivio.anchor.manager

import com.lanlatix.alrivio.module.level.data.SVIPLevelChangeNotify
import com.google.gson.reflect.TypeToken

class SVIPLevelChangeNotifyTypeToken : TypeToken<SVIPLevelChangeNotify>()
