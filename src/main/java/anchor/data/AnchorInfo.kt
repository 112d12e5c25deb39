/*
 * Gson-mapped anchor record with id, name, URL, type and proxy names. Every property except
 * proxyAlias is private, so proxyAlias is the only one other code reads directly.
 */
package anchor.data

import com.google.gson.annotations.SerializedName

data class AnchorInfo(
    @SerializedName("anchorId")
    private val anchorId: Long,
    @SerializedName("proxyName")
    private val proxyName: String,
    @SerializedName("proxyAlias")
    val proxyAlias: String,
    @SerializedName("anchorName")
    private val anchorName: String,
    @SerializedName("anchorUrl")
    private val anchorUrl: String,
    @SerializedName("anchorType")
    private val anchorType: Long
)
