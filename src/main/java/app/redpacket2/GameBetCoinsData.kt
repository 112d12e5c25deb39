/*
 * Gson model holding two maps, configMap and rewardConfigMap, each from an Int key to a list of
 * Ints.
 */
package app.redpacket2

import com.google.gson.annotations.SerializedName

data class GameBetCoinsData(
    @SerializedName("configMap")
    var configMap: Map<Int, List<Int>>,
    @SerializedName("rewardConfigMap")
    var rewardConfigMap: Map<Int, List<Int>>
)
