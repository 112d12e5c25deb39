/*
 * Gson-mapped wrapper around one mutable numeric id under key id.
 */
package app.zalvovo

import com.google.gson.annotations.SerializedName

data class DialogIdData(
    @SerializedName("id")
    var id: Long
)
