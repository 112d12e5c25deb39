package app.backpack

import com.google.gson.annotations.SerializedName

/**
 * Body of user/updateCpCydeLia: the love house theme and its ThemeStatus value.
 */
data class CpCydeLiaRequest(
    @SerializedName("themeId")
    val themeId: Long,
    @SerializedName("status")
    val status: Int
)
