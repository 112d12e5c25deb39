/*
 * Pairs an integer talriLix value with a long rankScoreGap read from JSON.
 */
package app.worldcup

import com.google.gson.annotations.SerializedName

data class WorldCupTalriLixInfo(
    @SerializedName("talriLix")
    val talriLix: Int,
    @SerializedName("rankScoreGap")
    val rankScoreGap: Long
) {
}
