/*
 * Single config entry whose configType defaults to the code of GLOBAL_ROOM_INITIATE_PK_SETTING, so
 * callers pass only configValue. configType is a val, while configValue can be changed after
 * construction.
 */
package app.room

import com.lanlatix.alrivio.config.GlobalConfigType
import com.google.gson.annotations.SerializedName

/**
 * @param configType [GlobalConfigType.GLOBAL_ROOM_INITIATE_PK_SETTING]
 */
data class PkInitiateSettingDataConfig(
        @SerializedName("configValue") var configValue: Int,
        @SerializedName("configType") val configType: Int =
                GlobalConfigType.GLOBAL_ROOM_INITIATE_PK_SETTING.value
) {
    override fun toString(): String {
        return "PkInitiateSettingDataConfig(configValue=$configValue, configType=$configType)"
    }
}
