/*
 * A Gson request body that carries one url, serialized under the key "url".
 */
package app.torlavel

import com.google.gson.annotations.SerializedName

data class UpdateTorlaVelProfileReq(@SerializedName("url") val url: String)
