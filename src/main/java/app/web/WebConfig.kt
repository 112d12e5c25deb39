/*
 * Gson model of web settings: a Must-annotated clear_cache_version string and an integer
 * loader_type.
 */
package app.web

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class WebConfig(
    @SerializedName("clear_cache_version") @Must() var clearCacheVersion: String,
    @SerializedName("loader_type") var loaderType: Int
)
