/*
 * Response holding a private sequence id and a public list of level configs.
 */
package app.level

import leveldata.LevelConfig
import com.google.gson.annotations.SerializedName

data class GetVipConfigRes(
    @SerializedName("seqid")
    private var seqId: Long,
    @SerializedName("vipConfigs")
    var vipConfigs: List<LevelConfig>,
)
