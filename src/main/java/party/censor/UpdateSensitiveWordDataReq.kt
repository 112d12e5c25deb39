/*
 * Gson request body for adding censor words; the word list goes out as addCensorwords, with a flag
 * for whether private messages are affected.
 */
package party.censor

import com.google.gson.annotations.SerializedName

internal data class UpdateSensitiveWordDataReq(
    @SerializedName("addCensorwords") val word: List<String>,
    @SerializedName("impactOnPrivateMessage") val impactOnPrivateMessage: Boolean,
) {
    override fun toString(): String {
        return "UpdateSensitiveWordDataReq(word=$word, impactOnPrivateMessage=$impactOnPrivateMessage)"
    }
}
