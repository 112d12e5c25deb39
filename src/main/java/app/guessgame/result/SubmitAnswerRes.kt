/*
 * Answer-submission reply; matchResult maps String keys to Double values and may be null.
 */
package app.guessgame.result

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class SubmitAnswerRes(
    @SerializedName("matchResult") @GsonNullable
    val matchResult: Map<String, Double>?
)
