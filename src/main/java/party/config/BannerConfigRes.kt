/*
 * Gson response holding banner lists keyed by integer type under configs, marked @Must.
 */
package party.config

import com.lanlatix.alrivio.module.operation.banner.data.BannerInfo
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

internal class BannerConfigRes(
    @Must
    @SerializedName("configs")
    var configs: Map<Int, List<BannerInfo>>
) {

    /**
     * Equality and hash rest only on the configs map, so two separately parsed responses with the
     * same entries compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BannerConfigRes) return false

        return configs == other.configs
    }

    override fun hashCode(): Int {
        return configs.hashCode()
    }

    override fun toString(): String {
        return "BannerConfigRes(configs=$configs)"
    }
}
