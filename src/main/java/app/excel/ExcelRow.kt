/*
 * Gson-mapped row pairing an integer read from key "type" with a string list from "data".
 */
package app.excel

import com.google.gson.annotations.SerializedName

data class ExcelRow(
    @SerializedName("type") val type: Int,
    @SerializedName("data") val data: List<String>,
)
