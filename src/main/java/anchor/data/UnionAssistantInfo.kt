package anchor.data

import com.google.gson.annotations.SerializedName

/** The signed-in user's union assistant role: a success answer means the user is one (JSON names chosen). */
data class UnionAssistantInfo(
    @SerializedName("uid") val uid: Long = 0,
    @SerializedName("unionId") val unionId: Long = 0,
)
