/*
 * Request for the KVStorageSet bridge call; the value may be null and the scope is a raw string.
 */
package app.webview.bridge

import com.google.gson.annotations.SerializedName

data class KVStorageSetReq(
    @SerializedName("key")
    val key: String,
    @SerializedName("value")
    val value: String?,
    @SerializedName("scope")
    val scope: String
)
