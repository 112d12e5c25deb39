/*
 * Gson-mapped reply to an answer grab; credentialInfo is its only nullable field, marked
 * GsonNullable, and holds a nested GameCredentialInfo when present.
 */
package app.guessgame.result

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class GuessAnswerGrabRes(
    @SerializedName("isFirst") val isFirst: Boolean,
    @SerializedName("round") val round: Int,
    @SerializedName("gameId") val gameId: String,
    @SerializedName("credentialInfo") @GsonNullable
    val credentialInfo: GameCredentialInfo?
)
