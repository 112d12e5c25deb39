/*
 * Pairs a room id with one PK initiate config entry; Gson nests configInfo as an object under its
 * configInfo key.
 */
package app.room

import com.google.gson.annotations.SerializedName

/**
 * @param configInfo [PkInitiateSettingDataConfig]
 */
data class PkInitiateSettingData(
        @SerializedName("roomId") var roomId: Long,
        @SerializedName("configInfo") var configInfo: PkInitiateSettingDataConfig
) {
    override fun toString(): String {
        return "PkInitiateSettingData(roomId=$roomId, configInfo=$configInfo)"
    }
}
