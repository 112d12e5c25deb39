/*
 * Gson response mapping integer config keys to string lists, marked @Must; equals and hashCode
 * compare only configs, so two instances with equal maps are equal.
 */
package party.config

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

internal class GlobalRoomConfigRes(
    @Must
    @SerializedName("configs")
    var configs: Map<Int, List<String>>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GlobalRoomConfigRes) return false

        return configs == other.configs
    }

    override fun hashCode(): Int {
        return configs.hashCode()
    }

    override fun toString(): String {
        return "GlobalRoomConfigRes(configs=$configs)"
    }
}
