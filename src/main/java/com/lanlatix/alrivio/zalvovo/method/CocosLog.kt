/*
 * Gson-mapped log entry with a nullable tag and message plus an xlog flag.
 */
package com.lanlatix.alrivio.zalvovo.method

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class CocosLog(
    @GsonNullable @SerializedName("tag") var tag: String?,
    @GsonNullable @SerializedName("msg") var msg: String?,
    @SerializedName("xlog") var xlog: Boolean?
)
