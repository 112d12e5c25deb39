/*
 * Response mapping each Int config code to a list of strings; configs carries @Must and can be
 * reassigned.
 */
package app.room

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class GlobalRoomConfigRes(
        @SerializedName("configs") @Must var configs: Map<Int, List<String>>
) {
    override fun toString(): String {
        return "GlobalRoomConfigRes(configs=$configs)"
    }
}
