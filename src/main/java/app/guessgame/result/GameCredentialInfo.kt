/*
 * Gson-mapped credential record; the JSON keys tmpSecretId and tmpSecretKey land in properties
 * named secretId and secretKey, so renaming either side breaks parsing.
 */
package app.guessgame.result

import com.google.gson.annotations.SerializedName

data class GameCredentialInfo(
    @SerializedName("token") val token: String,
    @SerializedName("tmpSecretId") val secretId: String,
    @SerializedName("tmpSecretKey") val secretKey: String,
    @SerializedName("recognizer") val recognizer: String,
    @SerializedName("range") val range: String,
    @SerializedName("expirationTimeMillis") val expirationTimeMillis: Long
)
