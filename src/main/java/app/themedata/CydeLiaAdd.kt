package app.themedata

import com.google.gson.annotations.SerializedName

/** Adds an uploaded room theme: its image url and, for a dynamic theme, the video url ([contentType]). JSON names CHOSEN. */
data class CydeLiaAdd(
    @SerializedName("themeUrl") val themeUrl: String,
    @SerializedName("contentType") val contentType: String,
)
