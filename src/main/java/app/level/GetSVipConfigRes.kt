/*
 * Response holding level icons both as a map keyed by Int and as a list; only the map is public.
 */
package app.level

import com.lanlatix.alrivio.level.LevelIcon
import com.google.gson.annotations.SerializedName

data class GetSVipConfigRes(
    @SerializedName("seqid")
    private var seqId: Long,
    @SerializedName("svipConfigMap")
    var svipConfigMap: Map<Int, LevelIcon>,
    @SerializedName("svipConfigs")
    private var svipConfigs: List<LevelIcon>,
)
