/*
 * Gson-mapped uid, proxy name and proxy alias, where only the alias is publicly readable.
 */
package anchor.data

import com.google.gson.annotations.SerializedName

data class AgencyManagerInfo(
    @SerializedName("uid")
    private val uid: Long,
    @SerializedName("proxyName")
    private val proxyName: String,
    @SerializedName("proxyAlias")
    val proxyAlias: String
)
