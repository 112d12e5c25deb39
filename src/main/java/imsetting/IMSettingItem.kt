package imsetting

import com.lanlatix.alrivio.module.setting.data.IMSettingType

/** One row of the message settings list: the setting and whether it is on. */
data class IMSettingItem(val type: IMSettingType, val enabled: Boolean)
